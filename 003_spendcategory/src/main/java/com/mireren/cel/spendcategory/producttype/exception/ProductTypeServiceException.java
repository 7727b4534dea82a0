/*
 * Service-layer product-type exception whose constructors pass the message and cause to the base
 * class and store the message and code in inherited fields.
 */
package com.mireren.cel.spendcategory.producttype.exception;

import com.mireren.cel.commons.exception.BaseServiceException;

public class ProductTypeServiceException extends  BaseServiceException {

	public ProductTypeServiceException() {
		super();
	}

	public ProductTypeServiceException(String errorMessage, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}

	public ProductTypeServiceException(String errorMessage) {
		super(errorMessage);
		this.errorMessage = errorMessage;
	}

	/**
	 * Takes only a cause, so no message or code is assigned and those fields keep whatever the
	 * base class leaves.
	 */
	public ProductTypeServiceException(Throwable e) {
		super(e);
	}

	public ProductTypeServiceException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}

	public ProductTypeServiceException(String message, String errorCode) {
		super(message);
		this.errorMessage = message;
		this.errorCode = errorCode;
	}

}
