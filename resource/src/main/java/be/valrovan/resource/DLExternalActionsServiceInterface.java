package be.valrovan.resource;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSDictionary;

/**
 * The seven constants below are the only keys getUrls may return, and the values getUrlForKey
 * accepts as its key.
 */
public interface DLExternalActionsServiceInterface extends DLUrlServiceInterface {
	public static final String VIEW_KEY = "View";
	public static final String EDIT_KEY = "Edit";
	public static final String DELETE_KEY = "Delete";
	public static final String RESTORE_KEY = "Restore";
	public static final String TRASH_KEY = "Trash";
	public static final String ADMIN_KEY = "Admin";
	public static final String PROCESS_KEY = "Process";
	
	/**
	 * Get the list of the available actions:<br>
	 * The key of each entity in the NSDictionary return is one of the constants in this interface. <br>
	 * The url is the url to use to apply the action with ctx.getRequestURL manner.
	 * @param globalID 
	 * @param ctx
	 * @return a NSDictionary containing the urls
	 */
	public NSDictionary getUrls(String globalID, WOContext ctx);
	
	/**
	 * Return an url for a key or null if the action is not supported for this service.
	 * @param key type of the action. One of the constants in DLExternalActionsServiceInterface
	 * @param globalID 
	 * @param ctx context of the request
	 * @return
	 */
	public String getUrlForKey(String key, String globalID, WOContext ctx);

}
