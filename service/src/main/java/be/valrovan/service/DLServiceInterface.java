package be.valrovan.service;

/**
 * Define the methods that a Service must implement<br/>
 */
public interface DLServiceInterface {

	/**
	 * @return the name of the service
	 */
	public String serviceName();
	
	/**
	 * @return the version of the service
	 */
	public String serviceVersion();
	
	/**
	 * Test if the service is correctly setup and/or configured.
	 * If not a DLServiceNotAvailableException must be thrown.
	 * 
	 * @throws DLServiceNotAvailableException
	 */
	public void testConfig() throws DLServiceNotAvailableException;
	
	/**
	 * Initialize the service, just before it is used.
	 */
	public void initService();
	
}
