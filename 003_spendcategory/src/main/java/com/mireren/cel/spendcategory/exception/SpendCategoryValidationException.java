/*
 * Validation exception built on BaseValidationException that can carry a list of ValidationError
 * entries besides the inherited errorMessage and errorCode fields. Constructors that take a
 * message copy it into errorMessage, and those that take a code set errorCode. Only the list
 * constructor or the setter fills validationErrors.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseValidationException;
import com.mireren.cel.spendcategory.dto.ValidationError;

import java.util.List;

public class SpendCategoryValidationException extends BaseValidationException{
	
	private static final long serialVersionUID = 5998164086832578532L;
	
	/**
	 * Null unless it is set through the list constructor or setValidationErrors. The list
	 * reference is stored as given, so later changes the caller makes to that list show through.
	 */
	private List<ValidationError> validationErrors;
	
	public SpendCategoryValidationException() {
		super();
	}
	
	public SpendCategoryValidationException(String errorMessage, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryValidationException(String errorMessage){
		super(errorMessage);
		this.errorMessage = errorMessage;
	}
	
	public SpendCategoryValidationException(Throwable e){
		super(e);
	}
	
	public SpendCategoryValidationException(String errorMessage, String errorCode, Throwable e){
		super(errorMessage, e);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}
	
	public SpendCategoryValidationException(String errorMessage, List<ValidationError> errors){
		super(errorMessage);
		this.errorMessage = errorMessage;
		this.validationErrors = errors;
	}
	
	public SpendCategoryValidationException(String errorMessage, String errorCode){
		super(errorMessage);
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
	}

	/**
	 * May return null when no list was supplied, so callers must handle an absent list.
	 */
	public List<ValidationError> getValidationErrors() {
		return validationErrors;
	}

	public void setValidationErrors(List<ValidationError> validationErrors) {
		this.validationErrors = validationErrors;
	}


}
