/*
 * Declares a service that creates, fetches and deletes roles by UID, assigns roles to users singly
 * or in batches, and lists a user's roles.
 */
package be.valrovan.role;

import be.valrovan.service.DLServiceInterface;

import com.webobjects.foundation.NSArray;

import java.util.Vector;

/**
 * 
 * ValrovanRoleServiceInterface.
 * 
 * Service managing roles and their assignment to users.
 *
 */
public interface ValrovanRoleServiceInterface extends DLServiceInterface {
	/**
	 * Both keys hold the same string, so either name refers to the same service.
	 */
	public final static String SERVICE_KEY = "ROLE_SERVICE";
	public final static String KEY_SERVICE_ROLE = "ROLE_SERVICE";


    public ValrovanRoleInterface createRole(String roleLabel, String roleUID);
    public ValrovanRoleInterface getRole(String roleUID);
    public void deleteRole(String roleUID);

    
    public void addRoleForUser(String roleUID, String userUID);
    /**
     * Batch methods take the user UID first, while the single-role methods take the role UID
     * first.
     */
    public void removeRolesForUser(String userUID, Vector rolesUID);
    public void addRolesForUser(String userUID, Vector rolesUID);
    public void removeRoleForUser(String roleUID, String userUID);
    public NSArray rolesForUser(String userUID);
}
