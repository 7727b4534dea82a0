/*
 * Serializable result envelope: a numeric code, a message, an application error code, a list of
 * field-level ValidationError entries and the resource concerned.
 */
package com.mireren.cel.spendcategory.dto;

import java.io.Serializable;
import java.util.List;

public class ResponseDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so it is 0 until it is set.
	 */
	private int code;
	private String message;
	private String applicationErrorCode;
	/**
	 * Null unless a list was set, so check it before iterating; each entry names one field and its
	 * error code.
	 */
	private List<ValidationError> errors;
	private String resource;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getApplicationErrorCode() {
		return applicationErrorCode;
	}

	public void setApplicationErrorCode(String applicationErrorCode) {
		this.applicationErrorCode = applicationErrorCode;
	}

	public List<ValidationError> getErrors() {
		return errors;
	}

	public void setErrors(List<ValidationError> errors) {
		this.errors = errors;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

}
