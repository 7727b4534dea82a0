/*
 * Service-layer exception built on BaseServiceException. Constructors that take a message copy it
 * into the inherited errorMessage field. The two code-taking forms set errorCode, one with a cause
 * and one without, and the empty and cause-only forms set neither field.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseServiceException;

public class SpendCategoryServiceException extends BaseServiceException {

	private static final long serialVersionUID = 6997579357747345939L;

	public SpendCategoryServiceException() {
		super();
	}
	
	public SpendCategoryServiceException(String errorMessage, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryServiceException(String errorMessage){
		super(errorMessage);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryServiceException(Throwable e){
		super(e);
	}
	
	public SpendCategoryServiceException(String errorMessage,String errorCode, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
	
	/**
	 * Leaves the cause unset; this pairs a code with a message when no other exception is wrapped.
	 */
	public SpendCategoryServiceException(String errorMessage,String errorCode){
		super(errorMessage);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
}
