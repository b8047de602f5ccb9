package be.valrovan.role;

/**
 * 
 * ValrovanRoleInterface represents a role that can be given to users. 
 * Role have a UID and a label. 
 * 
 *
 */
public interface ValrovanRoleInterface {

	/**
	 * 
	 * roleLabel
	 * 
	 * Returns the role label 
	 * 
	 * 
	 */
	public String roleLabel();
	
	/**
	 * 
	 * roleUID
	 * 
	 * Returns the role UniqueID
	 * 
	 * 
	 */	
	public String roleUID();
}
