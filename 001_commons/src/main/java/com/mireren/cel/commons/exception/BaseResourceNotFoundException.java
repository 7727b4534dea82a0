package com.mireren.cel.commons.exception;

@ESourceException
public class BaseResourceNotFoundException extends BaseException {

    /**
     * Default Constructor
     */
    public BaseResourceNotFoundException() {
    	super();
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseResourceNotFoundException(String errorMessage, Throwable e) {
        super(errorMessage, e);
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseResourceNotFoundException(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Constructor with Exception
     * @param e
     */
    public BaseResourceNotFoundException(Throwable e) {
    	super(e);
    }

	/**
	 * This is the only constructor that records an errorCode. The message and cause go to
	 * BaseException first, and the code is set afterwards on the inherited field.
	 */
	public BaseResourceNotFoundException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorCode = errorCode;
	}

}
