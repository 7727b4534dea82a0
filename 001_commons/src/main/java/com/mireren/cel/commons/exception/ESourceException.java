/*
 * Empty marker annotation placed on the base exception classes beside it.
 */
package com.mireren.cel.commons.exception;

public @interface ESourceException {

}
