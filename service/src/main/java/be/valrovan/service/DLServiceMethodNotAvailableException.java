package be.valrovan.service;

/**
 * Valrovan Exception used to denote that methods in a service's surface are
 * not available.
 */

public class DLServiceMethodNotAvailableException extends java.lang.Exception {
	
	/**
	 * Leaves the message and cause unset; prefer a constructor that says which method is missing.
	 */
	public DLServiceMethodNotAvailableException() {
	}
	
	/**
	 * Construct a new exception instance with the specified detail message.
	 * @param msg the detail message
	 */
	public DLServiceMethodNotAvailableException(String msg) {
		super(msg);
	}
	
	/**
	 * Construct a new exception instance with the specified root cause.
	 * @param cause the cause of this exception
	 */
	public DLServiceMethodNotAvailableException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Construct a new exception instance with the specified detail message and root cause.
	 * @param msg the detail message
	 * @param cause the cause of this exception
	 */
	public DLServiceMethodNotAvailableException(String msg, Throwable cause) {
		super(msg, cause );
	}
	
	/**
	 * Fixed so serialized instances stay readable after the class is recompiled.
	 */
	private static final long serialVersionUID = -1580060097525659024L;
}
