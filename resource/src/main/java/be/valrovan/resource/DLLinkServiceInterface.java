package be.valrovan.resource;

import com.webobjects.foundation.NSDictionary;

/**
 * Service to link two resources. 
 *
 */
public interface DLLinkServiceInterface {
	public static final String TOGID_KEY = "to";
	public static final String FROMGID_KEY = "from";
	/**
	 * TYPE_KEY and COMMENT_KEY hold the type and comment given to addLink.
	 */
	public static final String TYPE_KEY = "type";          // The type of the link 
	public static final String COMMENT_KEY = "com";        // The comment of the link 
	public static final String TOTITLE_KEY = "title";     // The title of the other resource 
	
	/**
	 * Add a link between two resources.
	 * @param fromgid
	 * @param togid
	 * @param type
	 * @param comment
	 * @param title
	 */
	public void addLink(String fromgid, String togid, String type, String comment, String title);

	/**
	 * List of the links. The NSDictionary will be keyed with the constants defined in this interface
	 * @param gid
	 * @return
	 */
	public NSDictionary[] getLinks(String gid);
	
}
