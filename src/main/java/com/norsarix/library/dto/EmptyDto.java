package com.norsarix.library.dto;

/**
 * Data of a response that carries nothing the app reads.
 */
public class EmptyDto {
}
