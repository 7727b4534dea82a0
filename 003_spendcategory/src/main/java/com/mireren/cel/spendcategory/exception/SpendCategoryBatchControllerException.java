/*
 * Controller-layer exception for the batch endpoints, built on BaseControllerException.
 * Constructors that take a message copy it into the inherited errorMessage field. Only the
 * three-argument constructor also records an errorCode, so a caller that needs a code must also
 * pass a cause.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseControllerException;

public class SpendCategoryBatchControllerException extends BaseControllerException {

	private static final long serialVersionUID = -8281256991526670914L;

	public SpendCategoryBatchControllerException() {
		super();
	}
	
	public SpendCategoryBatchControllerException(String errorMessage, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryBatchControllerException(String errorMessage){
		super(errorMessage);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryBatchControllerException(Throwable e){
		super(e);
	}
	
	public SpendCategoryBatchControllerException(String errorMessage,String errorCode, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
}
