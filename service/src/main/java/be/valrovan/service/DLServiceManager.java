package be.valrovan.service;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manages the services, registered by key, through a single shared instance.
 */

public class DLServiceManager {

	/**
	 * Created lazily, once: concurrent first calls wait for the one instance.
	 */
	private static DLServiceManager _instance;
	public static synchronized DLServiceManager getInstance() {
		if (_instance == null) {
			_instance = new DLServiceManager();
		}
		return _instance;
	}

	/**
	 * Builds a version description from the static methods of the class named framework + "_version".
	 * @param framework the fully qualified base name of the framework
	 * @return the version description, or "NO INFO..." appended when it cannot be read
	 */
	public String getVersionOfFramework(String framework) {
		// Result looks like "framework;project;version;(tag) built on: timestamp".
		StringBuffer versioninfo = new StringBuffer();
		versioninfo.append(framework + ";");
		try {
			String frameworkVersion = framework + "_version";
			Class c = Class.forName(frameworkVersion);
			Method method = c.getMethod("getProjectName");
			versioninfo.append(method.invoke(null) + ";");
			method = c.getMethod("getVersion");
			versioninfo.append(method.invoke(null) + ";");
			method = c.getMethod("getCVSTag");
			versioninfo.append("(" + method.invoke(null) + ")");
			method = c.getMethod("getBuildTimestamp");
			versioninfo.append( " built on: "+ method.invoke(null));
		} catch (Exception e) {
			versioninfo.append("NO INFO...");
		}
		return versioninfo.toString();
	}
	
	/**
	 * Checks if the service is available.
	 * @param key
	 * @return true if the key is bound to an available service.
	 */
	public boolean hasService(String key) {
		// Hashtable rejects a null key, so a null key throws here instead of returning false.
		if (_services.get(key) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Get the needed service.
	 * @param key
	 * @return the needed service
	 * @throws DLServiceNotAvailableException
	 */
	public DLServiceInterface getService(String key) throws DLServiceNotAvailableException{
		DLServiceInterface service = (DLServiceInterface)_services.get(key);
		if (service == null) {
			throw new DLServiceNotAvailableException("Not available service:" + key);
		}
		return service;
	}

	/**
	 * Registers the service under the key; a null service removes the key.
	 */
	public void setService(DLServiceInterface service, String key) {
		// Hashtable cannot hold null values, so a null service is turned into a removal.
		if (service == null) {
			_services.remove(key);
		} else {
			// An existing registration under the same key is silently replaced.
			_services.put(key, service);
		}
	}

	/**
	 * Get the keys of all registered services.
	 * @return the keys of all registered services
	 */
	public Enumeration getServiceKeys() {
		// The enumeration reads the live table and is not fail-fast, so it may or may not see
		// services registered while it is read.
		return _services.keys();
	}

	private Hashtable _services= new Hashtable();
}
