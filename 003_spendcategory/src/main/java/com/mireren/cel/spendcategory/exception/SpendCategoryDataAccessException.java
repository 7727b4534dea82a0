/*
 * Data-access exception built on BaseDataAccessException, with the same constructor set as
 * RegionDataAccessException. Constructors that take a message fill the inherited errorMessage
 * field, the three-argument form adds errorCode together with the cause, and the empty and
 * cause-only forms leave both fields untouched.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseDataAccessException;

public class SpendCategoryDataAccessException extends BaseDataAccessException {

	private static final long serialVersionUID = 3073110177180780176L;

	public SpendCategoryDataAccessException() {
		super();
	}
	
	public SpendCategoryDataAccessException(String errorMessage, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryDataAccessException(String errorMessage){
		super(errorMessage);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryDataAccessException(Throwable e){
		super(e);
	}
	
	public SpendCategoryDataAccessException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
	
}
