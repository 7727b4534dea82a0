package com.mireren.cel.commons.exception;

@ESourceException
public class BaseServiceException extends BaseException {

    /**
     * Default Constructor
     */
    public BaseServiceException() {
    	super();
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseServiceException(String errorMessage, Throwable e) {
        super(errorMessage, e);
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseServiceException(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Constructor with Exception
     * @param e
     */
    public BaseServiceException(Throwable e) {
    	super(e);
    }

	/**
	 * Use this overload when a caller needs an errorCode. The other constructors never assign it,
	 * so it keeps whatever BaseException gives it.
	 */
	public BaseServiceException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorCode = errorCode;
	}

}
