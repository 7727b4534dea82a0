package com.mireren.cel.commons.exception;

@ESourceException
public class BaseControllerException extends BaseException {

    /**
     * Default Constructor
     */
    public BaseControllerException() {
    	super();
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseControllerException(String errorMessage, Throwable e) {
        super(errorMessage, e);
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseControllerException(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Constructor with Exception
     * @param e
     */
    public BaseControllerException(Throwable e) {
    	super(e);
    }

	/**
	 * Only this constructor sets errorCode. The others leave it as BaseException initialises it,
	 * so callers that need a code must use this one.
	 */
	public BaseControllerException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorCode = errorCode;
	}

}
