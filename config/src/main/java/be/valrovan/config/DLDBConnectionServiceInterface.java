/*
 * Declares a database connection service whose only added operation, beyond the base service
 * contract, is terminateService.
 */
package be.valrovan.config;

import be.valrovan.service.DLServiceInterface;

public interface DLDBConnectionServiceInterface extends DLServiceInterface {
	
	public final static String KEY_SERVICE_DBCONNECTION = "DLDBConnectionService";
	
	public void terminateService();
	
	
	

}
