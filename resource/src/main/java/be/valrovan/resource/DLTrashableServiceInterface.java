/*
 * Contract for a resource-type service whose trashed resources can be listed, then deleted or
 * restored by ID.
 */
package be.valrovan.resource;

import com.webobjects.foundation.NSDictionary;

/**
 * Standard Service
 * A trashable service
 *
 */
public interface DLTrashableServiceInterface extends DLResourceTypeServiceInterface { 

	public NSDictionary[] trashedResources(); 
	public void delete(String resourceID);
	public void restore(String resourceID);
	
}
