/*
 * Holds a single public content string for an article's details.
 */
package com.melbelia.feitengguest.dto;

public class ArticleDetailDto {

    public String content;
}
