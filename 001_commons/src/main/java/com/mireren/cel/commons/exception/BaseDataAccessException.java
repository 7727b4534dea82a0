package com.mireren.cel.commons.exception;

@ESourceException
public class BaseDataAccessException extends BaseException {

    /**
     * Default Constructor
     */
    public BaseDataAccessException() {
    	super();
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseDataAccessException(String errorMessage, Throwable e) {
        super(errorMessage, e);
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseDataAccessException(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Constructor with Exception
     * @param e
     */
    public BaseDataAccessException(Throwable e) {
    	super(e);
    }

	/**
	 * errorCode is inherited from BaseException and assigned only here. The other constructors
	 * leave it at its initial value, so pass the code through this overload.
	 */
	public BaseDataAccessException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorCode = errorCode;
	}

}
