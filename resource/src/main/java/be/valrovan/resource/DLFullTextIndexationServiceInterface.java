package be.valrovan.resource;

import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;

/**
 * Indexes resources by global ID and searches them in pages; both search methods take the same
 * arguments and differ only in result order.
 */
public interface DLFullTextIndexationServiceInterface {
	
	/**
	 * Index a resource
	 * 
	 * @param globalID
	 * @param inputStream
	 * @param language
	 * @param creationDate
	 * @param title
	 * @param autor
	 * @param additionalFields
	 */
	public void index(String globalID, InputStream inputStream, String language, Date creationDate, String title, String autor, Hashtable additionalFields);

	/**
	 * Return the results ordered by relevance 
	 * 
	 * @param requestedData
	 * @param query
	 * @param resourceType
	 * @param language
	 * @param startingDate
	 * @param endingDate
	 * @param resourceTypesToSearch
	 * @param page
	 * @param elementsPerPage
	 * @param highlight
	 * @return
	 */
	public DLFullTextSearchResultInterface searchByHits(String requestedData, Hashtable query, String resourceType, String language, Date startingDate, Date endingDate, String[] resourceTypesToSearch, int page, int elementsPerPage, boolean highlight);
	
	/**
	 * Return the results ordered by  modification date
	 * 
	 * @param requestedData
	 * @param query
	 * @param resourceType
	 * @param language
	 * @param startingDate
	 * @param endingDate
	 * @param resourceTypesToSearch
	 * @param page
	 * @param elementsPerPage
	 * @param highlight
	 * @return
	 */
	public DLFullTextSearchResultInterface searchByDate(String requestedData, Hashtable query, String resourceType, String language, Date startingDate, Date endingDate, String[] resourceTypesToSearch, int page, int elementsPerPage, boolean highlight);
	
	/**
	 * return true if this Index can split the highlighted text into differents parts
	 * 
	 * @return
	 */
	public boolean hasHighlight();
}
