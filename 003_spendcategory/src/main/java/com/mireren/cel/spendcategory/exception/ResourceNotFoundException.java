/*
 * Resource-not-found exception built on BaseResourceNotFoundException, with constructors for each
 * mix of message, error code and cause. Constructors that take a message copy it into the
 * inherited errorMessage field, and those that take a code set errorCode; the no-argument and
 * cause-only constructors set neither field.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseResourceNotFoundException;

public class ResourceNotFoundException extends BaseResourceNotFoundException {

	private static final long serialVersionUID = 1829657807311592538L;

	public ResourceNotFoundException() {
		super();
	}
	
	public ResourceNotFoundException(String errorMessage, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}
	
	public ResourceNotFoundException(String errorMessage){
		super(errorMessage);
		this.errorMessage = errorMessage;
	}
	
	public ResourceNotFoundException(Throwable e){
		super(e);
	}
	
	public ResourceNotFoundException(String errorMessage,String errorCode, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
	
	/**
	 * The only form that takes a code but no cause, so the cause stays unset.
	 */
	public ResourceNotFoundException(String errorMessage,String errorCode){
		super(errorMessage);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
}
