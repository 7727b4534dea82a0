/*
 * Controller-layer exception built on BaseControllerException. Each constructor given a message
 * passes it to super and also stores it in the inherited errorMessage field. An errorCode is
 * stored only by the three-argument form, and that form also requires a cause.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseControllerException;

public class SpendCategoryControllerException extends BaseControllerException {

	private static final long serialVersionUID = -7656921617495743018L;

	public SpendCategoryControllerException() {
		super();
	}
	
	public SpendCategoryControllerException(String errorMessage, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryControllerException(String errorMessage){
		super(errorMessage);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryControllerException(Throwable e){
		super(e);
	}
	
	public SpendCategoryControllerException(String errorMessage,String errorCode, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
}
