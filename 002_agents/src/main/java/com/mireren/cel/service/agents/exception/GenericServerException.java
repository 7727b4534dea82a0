/*
 * Checked exception that carries an error code and a message, with no cause attached.
 */
package com.mireren.cel.service.agents.exception;

public class GenericServerException extends Exception {

	private final String errorCode;

	public GenericServerException(String errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

}
