package be.valrovan.service;

/**
 * Services that want to setup user sessions should implement this interface
 * in stead of DLServiceInterface.<br/>
 * Note that this interface extends the DLServiceInterface so every service with session
 * must provide the inherited methods.
 */
public interface DLServiceWithSessionInterface extends DLServiceInterface {

	/**
	 * Tells the service that the session data can be removed.
	 */
	public void terminateSession(Object userID);
	
}
