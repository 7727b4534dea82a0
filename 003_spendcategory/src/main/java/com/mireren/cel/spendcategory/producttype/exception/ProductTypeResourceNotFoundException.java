/*
 * Signals that a requested product-type resource was not found. Its constructors pass the message
 * and cause to the base not-found exception and copy the message and error code into inherited
 * fields.
 */
package com.mireren.cel.spendcategory.producttype.exception;

import com.mireren.cel.commons.exception.BaseResourceNotFoundException;

public class ProductTypeResourceNotFoundException extends BaseResourceNotFoundException {

	public ProductTypeResourceNotFoundException() {
		super();
	}

	public ProductTypeResourceNotFoundException(String errorMessage, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}

	public ProductTypeResourceNotFoundException(String errorMessage) {
		super(errorMessage);
		this.errorMessage = errorMessage;
	}

	public ProductTypeResourceNotFoundException(Throwable e) {
		super(e);
	}

	public ProductTypeResourceNotFoundException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}

	/**
	 * Takes a message and a code with no cause; both are stored, and the message also goes to the
	 * base constructor.
	 */
	public ProductTypeResourceNotFoundException(String message, String errorCode) {
		super(message);
		this.errorMessage = message;
		this.errorCode = errorCode;
	}
}
