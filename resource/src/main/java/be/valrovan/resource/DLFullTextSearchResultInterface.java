package be.valrovan.resource;

import java.util.Hashtable;

public interface DLFullTextSearchResultInterface {
	/**
	 * Short codes used as the keys of each Hashtable in results(); changing a value breaks every
	 * reader that looks entries up by it.
	 */
	public final static String GLOBAL_ID_KEY      = "GID"; 
	public final static String TITLE_KEY          = "T"; 
	public final static String LANGUAGE_KEY       = "LG"; 
	public final static String UPDATE_KEY         = "D"; 
	public final static String RESOURCE_TYPE_KEY  = "R";  		
	public final static String ADDITIONAL_FIELDS_KEY = "A";  //additional fields
	/**
	 * Key holding the highlighted text; filled in only when the search was asked to highlight.
	 */
	public final static String HIGHTLIGHT = "H";  
	
	/**
	 * Total number of results
	 * @return
	 */
	public int resultsCount();

	/**
	 * Request Batch number 
	 * @return
	 */
	public int batchNumber();

	/**
	 * Maximum per batch
	 * @return
	 */
	public int elementsPerBatch();

	/**
	 * Get the list of the results
	 * @return
	 */
	public Hashtable[] results();

}
