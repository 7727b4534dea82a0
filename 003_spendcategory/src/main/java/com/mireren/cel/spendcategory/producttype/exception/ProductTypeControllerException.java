/*
 * Controller-layer product-type exception whose constructors pair a message with an error code, a
 * cause, or both, and copy the message and code into inherited fields.
 */
package com.mireren.cel.spendcategory.producttype.exception;

import com.mireren.cel.commons.exception.BaseControllerException;

public class ProductTypeControllerException extends BaseControllerException {

	/**
	 * Passes nothing to the base constructor, because the base no-arg constructor runs implicitly,
	 * so the message is held only in the inherited field.
	 */
	public ProductTypeControllerException(String errorMessage, String errorCode) {
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}

	public ProductTypeControllerException(String errorMessage, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}

	public ProductTypeControllerException(String errorMessage) {
		super(errorMessage);
		this.errorMessage = errorMessage;
	}

	public ProductTypeControllerException(Throwable e) {
		super(e);
	}

	public ProductTypeControllerException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}

}
