package be.valrovan.resource;

/**
 * Standard Service
 *
 */
public interface DLResourceTypeServiceInterface { 
	/**
	 * Resource type.<br>
	 * The global ID is an unique id per Resource Type
	 * @return
	 */
	public String resourceType();
	
	/**
	 * Resource Type display name
	 * @return
	 */
	public String getFriendlyResourceType();
}
