package be.valrovan.resource;

import java.io.InputStream;

/**
 * Provides the searchable text of a resource.
 *
 */
public interface DLSearchTextServiceInterface extends DLResourceTypeServiceInterface {
	/**
	 * The returned stream is the text the full-text index reads for this resource.
	 */
	public InputStream searchText( String globalID); 
}
