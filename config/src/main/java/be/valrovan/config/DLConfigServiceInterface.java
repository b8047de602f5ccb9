/*
 * Defines a service contract that loads configuration and hands out named NSDictionary entries.
 */
package be.valrovan.config;

import be.valrovan.service.DLServiceInterface;

import com.webobjects.foundation.NSDictionary;

public interface DLConfigServiceInterface extends DLServiceInterface {
	public static final String KEY_SERVICE_CONFIG = "WDLCONFIG";
	/**
	 * Alias of KEY_SERVICE_CONFIG, so both constants hold the same key.
	 */
	public static final String SERVICE_KEY = KEY_SERVICE_CONFIG; 
	
	
	
	public NSDictionary getConfigDictionary (String name);

	
	public void loadConfig();


}
