/*
 * Serializable description of one failed field check: the field's name, an error code and an
 * optional message.
 */
package com.mireren.cel.spendcategory.dto;

import java.io.Serializable;

public class ValidationError implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldName;
	private String errorCode;
	private String message;

	/**
	 * Leaves all three fields null, so they can be filled through the setters.
	 */
	public ValidationError() {
	}

	/**
	 * Sets only the name and the code; message stays null until setMessage is called.
	 */
	public ValidationError(String fieldName, String errorCode) {
		this.fieldName = fieldName;
		this.errorCode = errorCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
