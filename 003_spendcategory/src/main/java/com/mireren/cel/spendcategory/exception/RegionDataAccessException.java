/*
 * Data-access exception for region lookups, built on BaseDataAccessException. Constructors that
 * take a message also copy it into the inherited errorMessage field, and the three-argument form
 * sets errorCode as well; the no-argument and cause-only forms leave both fields unset here.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseDataAccessException;

public class RegionDataAccessException extends BaseDataAccessException {

	private static final long serialVersionUID = 3073110177180780176L;

	public RegionDataAccessException() {
		super();
	}
	
	public RegionDataAccessException(String errorMessage, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}
	
	public RegionDataAccessException(String errorMessage){
		super(errorMessage);
		this.errorMessage = errorMessage;
	}
	
	public RegionDataAccessException(Throwable e){
		super(e);
	}
	
	public RegionDataAccessException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
	
}
