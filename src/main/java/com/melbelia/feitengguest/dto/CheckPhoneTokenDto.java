/*
 * Holds a single public token string.
 */
package com.melbelia.feitengguest.dto;

public class CheckPhoneTokenDto {

    public String token;

}
