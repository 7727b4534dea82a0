/*
 * Exception declared by the product-type repository interfaces for storage failures. Its
 * constructors pass the message and cause to the base class and copy the message and code into
 * inherited fields.
 */
package com.mireren.cel.spendcategory.producttype.exception;

import com.mireren.cel.commons.exception.BaseDataAccessException;

public class ProductTypeDataAccessException extends BaseDataAccessException {

	public ProductTypeDataAccessException() {
		super();
	}

	public ProductTypeDataAccessException(String errorMessage, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}

	public ProductTypeDataAccessException(String errorMessage) {
		super(errorMessage);
		this.errorMessage = errorMessage;
	}

	public ProductTypeDataAccessException(Throwable e) {
		super(e);
	}

	public ProductTypeDataAccessException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}

	/**
	 * Takes a message and a code but no cause; unlike the controller variant of the same shape, it
	 * also passes the message to the base constructor.
	 */
	public ProductTypeDataAccessException(String message, String errorCode) {
		super(message);
		this.errorMessage = message;
		this.errorCode = errorCode;
	}

}
