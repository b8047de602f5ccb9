package be.valrovan.resource;

import com.webobjects.appserver.WOContext;

/**
 * Standard Service
 * provides urls to the instances. 
 *
 */
public interface DLUrlServiceInterface extends DLResourceTypeServiceInterface {	
	/**
	 *  Provide a direct link to the entity represented by the global ID.
	 * @param globalID
	 * @param ctx
	 * @return
	 */
	public String getUrl(String globalID, WOContext ctx);
}
