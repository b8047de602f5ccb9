package be.valrovan.service;

/**
 * Valrovan Exception to denote that the requested service is not available.
 */

public class DLServiceNotAvailableException extends java.lang.Exception {
	
	/**
	 * Leaves the message and cause unset; getService always supplies a message naming the missing
	 * key.
	 */
	public DLServiceNotAvailableException() {
	}
	
	/**
	 * Construct a new exception instance with the specified detail message.
	 * @param msg the detail message
	 */
	public DLServiceNotAvailableException( String msg ) {
		super( msg );
	}
	
	/**
	 * Construct a new exception instance with the specified root cause.
	 * @param cause the cause of this exception
	 */
	public DLServiceNotAvailableException( Throwable cause ) {
		super( cause );
	}
	
	/**
	 * Construct a new exception instance with the specified detail message and root cause.
	 * @param msg the detail message
	 * @param cause the cause of this exception
	 */
	public DLServiceNotAvailableException( String msg, Throwable cause ) {
		super( msg, cause );
	}
	
	/**
	 * Fixed so serialized instances stay readable after the class is recompiled.
	 */
	private static final long serialVersionUID = -503787643622274554L;
}
