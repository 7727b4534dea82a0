package com.mireren.cel.commons.exception;

@ESourceException
public class BaseValidationException extends BaseException {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default Constructor
     */
    public BaseValidationException() {
    	super();
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseValidationException(String errorMessage, Throwable e) {
        super(errorMessage, e);
    }

    /**
     * Constructor With Error Message
     * @param errorMessage
     */
    public BaseValidationException(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Constructor with Exception
     * @param e
     */
    public BaseValidationException(Throwable e) {
    	super(e);
    }

	/**
	 * Only this constructor sets the inherited errorCode. The other overloads leave it unset.
	 */
	public BaseValidationException(String errorMessage, String errorCode, Throwable e) {
		super(errorMessage, e);
		this.errorCode = errorCode;
	}

}
