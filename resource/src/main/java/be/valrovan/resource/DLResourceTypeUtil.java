package be.valrovan.resource;

/**
 * A global ID is the resource type, an underscore, then the ID, e.g. "doc_type_42" splits into
 * "doc_type" and "42".
 */
public class DLResourceTypeUtil {
	
	/**
	 * Extract the resource type from a global ID.
	 * @param globalID
	 * @return
	 */
	public static String getResourceType(String globalID){
		// Splits at the last underscore, so the type may contain underscores but the ID may not;
		// without any underscore this throws StringIndexOutOfBoundsException.
		return globalID.substring(0, globalID.lastIndexOf("_"));
	}
	
	/**
	 * Extract the ID from a global ID.
	 * @param globalID
	 * @return
	 */
	public static String getID(String globalID){
		// With no underscore, lastIndexOf gives -1 and the whole string comes back.
		return globalID.substring(globalID.lastIndexOf("_") + 1);
	}
	
	/**
	 * Build a global ID from a resource type and an ID.
	 * @param resourceType
	 * @param id
	 * @return
	 */
	public static String getGlobalID(String resourceType, String id){
		return resourceType + "_" + id;
	}
}
