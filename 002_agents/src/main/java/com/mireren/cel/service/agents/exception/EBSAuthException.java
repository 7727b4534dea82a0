/*
 * Checked exception for authentication failures that keeps an error code alongside the message and
 * the underlying cause.
 */
package com.mireren.cel.service.agents.exception;

public class EBSAuthException extends Exception {

	private final String errorCode;

	public EBSAuthException(String errorCode, String errorMessage, Throwable e) {
		super(errorMessage, e);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

}
