/*
 * Pairs a long id with a name string.
 */
package com.melbelia.feitengguest.dto;

public class HelpCenterDto {

    public long id;
    public String name;


}
