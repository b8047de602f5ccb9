/*
 * Pages objects for display, taking them either from a fixed array, which updateDisplayedObjects
 * qualifies and sorts in memory, or from a fetch specification run on the editing context only as
 * far as the current page needs. In ID-fetch mode it first fetches raw rows of key values, then
 * loads the full objects for ids not yet loaded with one OR qualifier. An optional WDLFilter is
 * applied step by step over the loaded objects, loading more source objects when the accepted ones
 * run short. displayedObjects caches the current page, and the batch index and batch size setters
 * clear that cache. next and previous change both values for a lookup and then restore them.
 */
package be.valrovan.core.utils;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSRange;

import java.util.Enumeration;
import java.util.logging.Logger;

/**
 *
 * With the WDLDisplayGroup, you can work on batches (pages) of data coming
 * either from a fetch specification or from a fixed array of objects.
 * <p>
 * <strong>Filtering</strong>.
 * You can implement a filter with a WDLFilter instance. Doing this will slow 
 * down the way to get the displayed data. Except if you only use the 
 * {@link #displayedNotFilteredObjects()} method.
 * <p>
 * You can sort and qualify the data thanks to the standard eocontrol classes like
 * EOQualifier, EOSortOrdering, EOFetchSpecification.
 * <p>
 * You can display all the data at once. Just set the #showAllObjects property 
 * to true
 * <pre>
 *        WDLDisplayGroup displayGroup = new WDLDisplayGroup();
 *        displayGroup.setFetchSpecification(fetchSpecification);
 *        //the editing context on which the fetch will execute
 *        displayGroup.setEditingContext(editingContext);
 *        //the number of objects per batch
 *        displayGroup.setNumberOfObjectsPerBatch(30);
 *        //set the display to the first page of the result
 *        displayGroup.setPageNumber(1);
 * </pre>
 * 
 * You can simply use the displayedObjects() method to get the result 
 * of the current batch
 * <pre>
 *        NSArray displayedObjects = displayGroup.displayedObjects();
 *        //number of batches
 *        displayGroup.batchCount();
 * </pre> 
 * 
 */
public class WDLDisplayGroup {

	/**
	 * Keys of the dictionaries returned by next and previous: OBJECT holds the neighbouring object
	 * and OBJECT_INDEX its position, both NSKeyValueCoding.NullValue when there is none.
	 */
	public static final String OBJECT = "OBJECT";
	public static final String OBJECT_INDEX = "OBJECT_INDEX"; 

    /**
     * Objects loaded so far, in display order: either the fixed array (qualified and sorted by
     * updateDisplayedObjects) or the fetched prefix of the fetch result, which grows page by page.
     */
    private NSArray _fetchedObjectArray;
    // raw rows holding only the ids of the objects
    private NSArray _fetchedIDArray;
    /**
     * When true, displayedNotFilteredObjects loads objects through fetchedIDArray and
     * qualifierForID instead of one direct fetch, which needs the raw row key paths to be set.
     */
    private boolean _useIDFetch;
    /**
     * Key paths fetched as raw rows; qualifierForID matches each row on all of them joined with
     * AND.
     */
    private NSArray _fetchIDRawRowKeyPath;
    // number of further ids fetched each time
    private int _fetchIDFetchLimit;
    // ids whose objects have already been fetched
    private NSMutableArray _doneIDArray;
    
    /**
     * Zero-based; pageNumber() is this plus one. Out-of-range values are reset to 0 when a page is
     * built.
     */
    private int _batchIndex;
    /**
     * -1 means not known yet; objectCount() fills it by counting, and a fetch that returns fewer
     * rows than asked also sets it.
     */
    private int _objectCount;
    private boolean _hasCount; //is the total number of objects computed?
    /**
     * Passed to WDLToolBox.objectCountWithFetchSpecification when counting.
     */
    private String _countKey;
    private int _numberOfObjectsPerBatch;
    /**
     * Upper bound for the batch size; the setter replaces any size at or below 0, or above this
     * bound, with this value.
     */
    private int _maxNumberOfObjectsPerBatch;

    private static Logger _logger = WDLLog.getLoggerForFrameworkAndClass("ValrovanCore", WDLDisplayGroup.class);

    private EOFetchSpecification _fetchSpecification;
    private EOQualifier _qualifier;
    private NSArray _sortOrderings; 
    private EOEditingContext _editingContext;
    private NSArray _initObjectArray;

    private WDLFilter _filter;
    /**
     * Index in _fetchedObjectArray of the last object passed to the filter, so each loaded object
     * is tested once; -1 before any.
     */
    private int _lastFilteredIndex;
    /**
     * Accepted objects, in the order of _fetchedObjectArray; pages are cut from this list when a
     * filter is set.
     */
    private NSMutableArray _filteredArray;

    public WDLDisplayGroup() {
        super();
		_logger.info("Create new WDLDisplayGroup");
        initDisplayGroup();
    }

    /**
     * Resets paging, fetch state, filter state and the cache to defaults (20 per batch, max 5000,
     * 100 ids per ID fetch). hasCount, countKey, the raw row key paths and showAllObjects keep
     * their values.
     */
    public void initDisplayGroup() {
        _objectCount = -1;
        _batchIndex = 0;
        _fetchedObjectArray = new NSArray();
        _fetchedIDArray = new NSArray();
        _numberOfObjectsPerBatch = 20;
        _maxNumberOfObjectsPerBatch = 5000;
        _fetchSpecification = null;
        _editingContext = null;
        _fetchIDFetchLimit = 100;
        _useIDFetch = false;
        _doneIDArray = new NSMutableArray();
        _qualifier = null;
        _sortOrderings = null;
        _initObjectArray = null;
        _filter = null;
        _lastFilteredIndex = -1;
        _filteredArray = new NSMutableArray();
        _displayedObjects = null;
    }

    public void dispose() {
        initDisplayGroup();
    }

    /**
     * Fetches only the raw rows of the id key paths, at least up to the end
     * of the current batch, instead of the whole objects.
     */
    public NSArray fetchedIDArray() {
        // Refetches only when not every id is loaded and fewer ids are held than the end of the
        // current page; without a count objectCount() is -1, so the first test always passes.
        if((_fetchedIDArray.count() != objectCount()) && (_fetchedIDArray.count() < (pageNumber() * numberOfObjectsPerBatch()))) {
            EOFetchSpecification fs = new EOFetchSpecification();
            fs.setEntityName(_fetchSpecification.entityName());
            fs.setQualifier(_fetchSpecification.qualifier());
            fs.setSortOrderings(_fetchSpecification.sortOrderings());
            fs.setUsesDistinct(_fetchSpecification.usesDistinct());
            fs.setRawRowKeyPaths(fetchIDRawRowKeyPath());
            // Each fetch restarts from the first row and asks for the ids already held plus
            // fetchIDFetchLimit more, one more on the first fetch without a count, and at least up
            // to the end of the page. Example: none held, limit 100, page 3 of 50 gives 101,
            // raised to 150.
            int fetchLimit = _fetchedIDArray.count() + fetchIDFetchLimit();
            if(!hasCount() && (_fetchedIDArray.count() == 0)) {
                fetchLimit++;
            }
            if(fetchLimit < (pageNumber() * numberOfObjectsPerBatch())) {
                fetchLimit = pageNumber() * numberOfObjectsPerBatch();
            }
            fs.setFetchLimit(fetchLimit);
            // Replaces the id list with the longer result rather than appending to it.
            _fetchedIDArray = _editingContext.objectsWithFetchSpecification(fs);
            if(_fetchedIDArray.count() < (batchIndex() * numberOfObjectsPerBatch()))
            //batch index out of range - reset to first batch
            {
                setBatchIndex(0);
            }
        }
        return _fetchedIDArray;
    }

    /**
     * Returns displayedObjects() with show-all switched on for the call, so the batch size is the
     * maximum (5000 by default) rather than unlimited, then restores the flag.
     */
    public NSArray allObjects() {
    	//Recall
    	boolean showAll = showAllObjects();
    	setShowAllObjects(true);
    	NSArray array = displayedObjects();
    	//Restaure
    	setShowAllObjects(showAll);
    	return array;
    }

    public NSDictionary next(int current) {
    	NSMutableDictionary dico = new NSMutableDictionary();
        // currentBatchIndex() is the one-based page and setCurrentBatchIndex takes a page number,
        // so saving and restoring through them keeps the batch index.
        int currentBatchIndex = currentBatchIndex();
        int numberOfObjectsPerBatch = numberOfObjectsPerBatch();
        // A batch of current + 2 on page 1 covers indexes 0 to current + 1. Example: current 4
        // gives a batch of 6; with 6 objects the result is index 5, with only 5 it wraps to index
        // 0.
        setNumberOfObjectsPerBatch(current + 2);
        setCurrentBatchIndex(0);
        NSArray array = displayedObjects();
        Object next = null;
        if((array == null) || (array.count() == 0)){
        	dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT_INDEX);
			dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT);
        }else if(array.count() > current + 1) {
	        next = (array.objectAtIndex(current + 1));
			dico.setObjectForKey(new Integer(current + 1), OBJECT_INDEX);
			dico.setObjectForKey(next != null ? next : NSKeyValueCoding.NullValue, OBJECT);
        }else{
	        next = array.objectAtIndex(0);
			dico.setObjectForKey(new Integer(0), OBJECT_INDEX);
			dico.setObjectForKey(next != null ? next : NSKeyValueCoding.NullValue, OBJECT);
        }
        // Restores the caller's page and batch size; each setter clears the cache when its value
        // differs from the lookup value.
        setCurrentBatchIndex(currentBatchIndex);
        setNumberOfObjectsPerBatch(numberOfObjectsPerBatch);
        return dico;
    }

    public NSDictionary previous(int current) {
    	NSMutableDictionary dico = new NSMutableDictionary();
        int currentBatchIndex = currentBatchIndex();
        int numberOfObjectsPerBatch = numberOfObjectsPerBatch();
        // A batch of current objects on page 1 covers indexes 0 to current - 1; with current 0 the
        // setter substitutes the maximum, so the wrap cases see as many objects as one batch may
        // hold.
        setNumberOfObjectsPerBatch(current);
        setCurrentBatchIndex(0);
        Object previous = null;
        // At index 0, a wrap to the last object is attempted only when the whole result is known.
        if (current == 0) {
        	if (_initObjectArray != null) {
        		// For a fixed array the wrap uses the last object of the array as given to
        		// setObjectArray, before any qualifier or sort.
        		previous = _initObjectArray.lastObject();
        		dico.setObjectForKey(new Integer(_initObjectArray.count() - 1), OBJECT_INDEX);
	 			dico.setObjectForKey(previous != null ? previous : NSKeyValueCoding.NullValue, OBJECT);
        	}else if (_fetchedObjectArray != null && _fetchedObjectArray.count() == objectCount()) {
        		previous = displayedObjects().lastObject();
        		dico.setObjectForKey(new Integer(objectCount() - 1), OBJECT_INDEX);
	 			dico.setObjectForKey(previous != null ? previous : NSKeyValueCoding.NullValue, OBJECT);
        	}else{
        		dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT_INDEX);
 				dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT);
        	}
        } else {
        	NSArray array = displayedObjects();
        	if((array == null) || (array.count() == 0)){
        		dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT_INDEX);
 				dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT);
        		// Returns early, restoring the page and batch size first.
        		setCurrentBatchIndex(currentBatchIndex);
        		setNumberOfObjectsPerBatch(numberOfObjectsPerBatch);
        		return dico;
        	}else if(array.count() > current - 1) {
	        previous = (array.objectAtIndex(current - 1));
 				dico.setObjectForKey(new Integer(current - 1), OBJECT_INDEX);
 				dico.setObjectForKey(previous != null ? previous : NSKeyValueCoding.NullValue, OBJECT);
        	}else{
        		dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT_INDEX);
 				dico.setObjectForKey(NSKeyValueCoding.NullValue, OBJECT);
        	}
            
        }
        setCurrentBatchIndex(currentBatchIndex);
        setNumberOfObjectsPerBatch(numberOfObjectsPerBatch);
        return dico;
    }

	/**
	 * When true, displayedObjects asks for a batch size of 0, which the setter turns into the
	 * maximum.
	 */
	private boolean showAllObjects = false;
	
	// cached result of displayedObjects(), reset when the batch changes
	private NSArray _displayedObjects;
	
    /**
     * The result is cached in _displayedObjects until the batch index or batch size changes, or
     * setObjectArray or updateDisplayedObjects changes the objects.
     */
    public NSArray displayedObjects() {
        // Saved so the show-all change can be undone on every return path.
        int numberOfObjectsPerBatch = numberOfObjectsPerBatch();
        if(showAllObjects()){
        	setNumberOfObjectsPerBatch(0);
        }
        // An empty result, or a count query that failed and gave 0, returns an empty array without
        // caching; without a count objectCount() is -1 and the page is built.
        if(objectCount() == 0){
        	setNumberOfObjectsPerBatch(numberOfObjectsPerBatch);
        	return new NSArray();
        }
        // In show-all mode the setter call above has just cleared this, since it compares the
        // requested 0 with the stored size; with a positive maximum, show-all pages are rebuilt on
        // each call.
        if(_displayedObjects != null){
        	return _displayedObjects;
        }
        NSArray array;
        if((hasFilter())) {
        	_logger.fine("WDLDisplayGroup.displayedObjects: hasFilter");
            // Filters more only when not every object is known to be filtered and fewer than the
            // end of the page plus one are accepted; the extra one lets hasNextBatch see that
            // another page exists.
            if((_filteredArray.count() != objectCount()) && (_filteredArray.count() < (pageNumber() * numberOfObjectsPerBatch()) + 1)) {
            	_logger.fine("WDLDisplayGroup.displayedObjects: _filteredArray.count = "+_filteredArray.count());
                //we need to filter
                int filterBatchIndex = batchIndex();
                int filterNumberOfObjectsPerBatch = numberOfObjectsPerBatch();               
                boolean hasMoreObjects = true;
                // Feeds loaded objects to the filter one at a time until the accepted list passes
                // the end of the current page by one.
                while(_filteredArray.count() < ((filterBatchIndex + 1) * filterNumberOfObjectsPerBatch) + 1) {
                	_logger.fine("WDLDisplayGroup.displayedObjects: _lastFilteredIndex = "+_lastFilteredIndex);
                    if((_lastFilteredIndex + 1) < _fetchedObjectArray.count()) {
                        _lastFilteredIndex = _lastFilteredIndex + 1;
                        if(_filter.accept(_fetchedObjectArray.objectAtIndex(_lastFilteredIndex))) {
                            _filteredArray.addObject(_fetchedObjectArray.objectAtIndex(_lastFilteredIndex));
                        }
                    } else {
                        // Source exhausted: the accepted count becomes the object count.
                        if(hasMoreObjects == false) {
                            _objectCount = _filteredArray.count();
                            break;
                        }else{
                        	 _logger.fine("WDLDisplayGroup.displayedObjects: fetch more objects...");
                             // Loads more source objects by paging through them in batches three
                             // times the size, choosing the batch whose end lies past what is
                             // loaded and past the end of the filtered page. Example: size 20,
                             // page 2, 40 loaded gives size 60 and index max(40, 40) / 60 = 0, so
                             // objects are loaded up to the end of that 60-object page.
                             setNumberOfObjectsPerBatch(filterNumberOfObjectsPerBatch * 3);
                             setBatchIndex(Math.max(_fetchedObjectArray.count(), (filterBatchIndex + 1) * filterNumberOfObjectsPerBatch) / numberOfObjectsPerBatch());
                             int toFetch = (pageNumber() * numberOfObjectsPerBatch());
                             displayedNotFilteredObjects();
                             // Fewer loaded than asked means the source has no more objects; the
                             // loop stops once those are all filtered.
                             if(_fetchedObjectArray.count() < toFetch) {
                             	hasMoreObjects = false;
                             }
                        }
                       
                    }
                }
                // Restores the caller's page and size that the extra loading changed.
                setBatchIndex(filterBatchIndex);
                setNumberOfObjectsPerBatch(filterNumberOfObjectsPerBatch);
            }
            // A page starting past the accepted objects falls back to the first page.
            if(((batchIndex() * numberOfObjectsPerBatch())) >= _filteredArray.count()) {
                setBatchIndex(0);
            }
            int objectInBatch = numberOfObjectsPerBatch();
            // The last page may be short. Example: 45 accepted, size 20, page 3 gives 45 - 40 = 5
            // objects.
            if((pageNumber() * numberOfObjectsPerBatch()) > _filteredArray.count()) {
            	objectInBatch = _filteredArray.count() - (batchIndex() * numberOfObjectsPerBatch());
            }            
            array = new NSArray(_filteredArray.objects(new NSRange((batchIndex() * numberOfObjectsPerBatch()), objectInBatch)));
        }else{
        	array = displayedNotFilteredObjects();
        }
	    _displayedObjects = array;
	    // Restoring a batch size that show-all changed clears the cache again.
	    setNumberOfObjectsPerBatch(numberOfObjectsPerBatch);
	    return array;
    }

    public NSArray displayedNotFilteredObjects() {

        // Loads more only in fetch mode, when not everything is loaded and fewer objects are held
        // than the end of the page.
        if(( _initObjectArray == null)
            && (_fetchedObjectArray.count() != objectCount())
            && (_fetchedObjectArray.count() < (pageNumber() * numberOfObjectsPerBatch()))) 
        {
        	_logger.fine("need to fetch further objects :"+( _initObjectArray == null)+"AND "+_fetchedObjectArray.count()+"!="+objectCount()+" AND "+_fetchedObjectArray.count()+"<"+pageNumber()+"*"+numberOfObjectsPerBatch());
            if(useIDFetch()) 
            {
            	_logger.fine("displayedObjects.useIDFetch:batch=" + batchIndex() + " #="
                    + numberOfObjectsPerBatch() + " ids=" + fetchedIDArray().count());
                // Resets to the first page when the page start lies beyond the ids found.
                if((batchIndex() * numberOfObjectsPerBatch()) >= fetchedIDArray().count()) {
                    setBatchIndex(0);
                }
                int idInBatch = numberOfObjectsPerBatch();
                // A short last page takes only the remaining ids.
                if((pageNumber() * numberOfObjectsPerBatch()) > fetchedIDArray().count()) {
                	idInBatch = fetchedIDArray().count() - (batchIndex() * numberOfObjectsPerBatch());
                }

                _logger.fine("NSRange:" + (batchIndex() * numberOfObjectsPerBatch()) + " #=" + idInBatch
                        + " ids=" + fetchedIDArray().count());
                // The objects of every id up to the end of the batch are loaded, since
                // _fetchedObjectArray is read by position, also when earlier pages were skipped.
                NSArray batchIDs = new NSArray(fetchedIDArray().objects(new NSRange(0, (batchIndex() * numberOfObjectsPerBatch()) + idInBatch)));
                if(batchIDs.count() > 0) {
                    NSMutableArray orQualArray = new NSMutableArray();
                    for(Enumeration en = batchIDs.objectEnumerator(); en.hasMoreElements();) {
                        NSDictionary item = (NSDictionary)en.nextElement();
                        // Ids already loaded are skipped, so the OR qualifier names only new ones;
                        // rows match by dictionary equality.
                        if(!_doneIDArray.containsObject(item))
                        {
                            _doneIDArray.addObject(item);
                            orQualArray.addObject(qualifierForID(item, fetchIDRawRowKeyPath()));
                        }
                    }
                    // Nothing is fetched when every id in range is already loaded.
                    if(orQualArray.count() > 0)
                    {
                        EOFetchSpecification objectFetch = new EOFetchSpecification();
                        objectFetch.setEntityName(_fetchSpecification.entityName());
                        objectFetch.setQualifier(new EOOrQualifier(orQualArray));
                        // New objects are appended and the whole list is re-sorted with the
                        // specification's orderings, so positions follow the order of the id
                        // fetch.
                        NSMutableArray tmp = new NSMutableArray(_fetchedObjectArray);
                        tmp.addObjectsFromArray(_editingContext.objectsWithFetchSpecification(objectFetch));
                        EOSortOrdering.sortArrayUsingKeyOrderArray(tmp, _fetchSpecification.sortOrderings());
                        _fetchedObjectArray = tmp;
                    }
                }
            } else {
            	// Plain mode refetches from the first row up to the end of the page, with one
            	// extra row without a count so hasNextBatch can see another page, then puts back
            	// the specification's own fetch limit. Example: page 2 of 20 without a count asks
            	// for 41.
            	int pastObjectFetched = _fetchedObjectArray.count();
            	int initialFetchLimit = _fetchSpecification.fetchLimit();
            	int fetchLimit = (pageNumber() * numberOfObjectsPerBatch());
            	if(!hasCount()){
            		 fetchLimit++;
            	}
            	_fetchSpecification.setFetchLimit(fetchLimit);
            	_fetchedObjectArray = _editingContext.objectsWithFetchSpecification(_fetchSpecification);
            	_fetchSpecification.setFetchLimit(initialFetchLimit);
                // No new rows, or fewer than asked, means the whole result is loaded, so its size
                // becomes the object count. Example: 41 asked and 35 returned gives 35.
                if((pastObjectFetched == _fetchedObjectArray.count())
                 || _fetchedObjectArray.count() < fetchLimit){
                	_objectCount = _fetchedObjectArray.count();
                }
            }
        }
        _logger.fine("displayedObjects:batch=" + batchIndex() + " #=" + numberOfObjectsPerBatch() + " fetched=" + _fetchedObjectArray.count());
        // Out-of-range pages fall back to the first page; then the last page is cut short to the
        // objects held.
        if((batchIndex() * numberOfObjectsPerBatch()) >= _fetchedObjectArray.count()) {
            setBatchIndex(0);
        }

        int objectInBatch = numberOfObjectsPerBatch();
        if((pageNumber() * numberOfObjectsPerBatch()) > _fetchedObjectArray.count()) {
        	objectInBatch = _fetchedObjectArray.count() - (batchIndex() * numberOfObjectsPerBatch());
        }

        _logger.fine("NSRange:" + (batchIndex() * numberOfObjectsPerBatch()) + " #=" + objectInBatch
                + " fetched=" + _fetchedObjectArray.count());
        return new NSArray(_fetchedObjectArray.objects(new NSRange((batchIndex() * numberOfObjectsPerBatch()), objectInBatch)));
    }

    /**
     * Builds one AND qualifier matching every raw row key path against that key's value in the id
     * row. Example: keys id and version give "id = %@ AND version = %@" with the two values as
     * arguments.
     */
    public EOQualifier qualifierForID(NSDictionary id, NSArray rawrows) {
        NSMutableArray array = new NSMutableArray();
        StringBuffer string = new StringBuffer();

        for(Enumeration en = rawrows.objectEnumerator(); en.hasMoreElements();) {
            String key = (String)en.nextElement();

            array.addObject(id.valueForKey(key));
            string.append(key + " = %@");

            if(en.hasMoreElements()) {
                string.append(" AND ");
            }
        }
        return EOQualifier.qualifierWithQualifierFormat(string.toString(), array);
    }

    /**
     * Returns -1 without a count; otherwise it rounds up. Example: 45 objects at 20 per batch give
     * 2 + 1 = 3.
     */
    public int batchCount() {
        if(!hasCount()) {
            return -1;
        } else {
            if(numberOfObjectsPerBatch() == 0) {
                return 1;
            }
            return(objectCount() / numberOfObjectsPerBatch()) + ((objectCount() % numberOfObjectsPerBatch())
                == 0 ? 0 : 1);
        }
    }

   

    /**
     * Switches to fixed-array mode: a null array counts as empty, the fetch specification is
     * dropped, and the count is turned on and recomputed from the array on demand.
     */
    public void setObjectArray(NSArray array) {
        if(array == null) {
            array = new NSArray();
        }

        _initObjectArray = array;
        _fetchedObjectArray = _initObjectArray;
        _fetchSpecification = null;
        _objectCount = -1;
        _displayedObjects = null;
        setHasCount(true);
    }

    /**
     * Applies the qualifier and sort orderings to the array passed to setObjectArray, always
     * starting from that array; in fetch mode it does nothing. A qualifier resets the count, and
     * either one resets to the first page; with neither set, _fetchedObjectArray keeps its current
     * content.
     */
    public void updateDisplayedObjects() {
		if(_initObjectArray != null){
			_displayedObjects = null;
	        if(_qualifier != null) {
				_objectCount = -1;
				setBatchIndex(0);
			}
			if(_sortOrderings != null){
				setBatchIndex(0);
			}
			if((_qualifier != null) && (_sortOrderings != null)) {
				_fetchedObjectArray = EOSortOrdering.sortedArrayUsingKeyOrderArray(
					EOQualifier.filteredArrayWithQualifier(_initObjectArray,_qualifier),
					_sortOrderings);
			} else if(_qualifier != null) {
				_fetchedObjectArray = EOQualifier.filteredArrayWithQualifier(_initObjectArray,_qualifier);
			} else if(_sortOrderings != null) {
				_fetchedObjectArray = EOSortOrdering.sortedArrayUsingKeyOrderArray(_initObjectArray, _sortOrderings);
			}
		}
    }

    /**
     * One-based page derived from the zero-based batch index.
     */
    public int pageNumber() {
        return batchIndex() + 1;
    }

    /**
     * Page numbers below 1 select the first page; no upper bound is checked here.
     */
    public void setPageNumber(int value) {
        if(value <= 0) {
 				    setBatchIndex(0);
		} else {
     				setBatchIndex(value - 1);
		}
    }

    /**
     * Returns the one-based page number, not the zero-based batch index.
     */
    public int currentBatchIndex() {
        return pageNumber();
    }

    public void setCurrentBatchIndex(int i) {
    	setPageNumber(i);
    }

    public int batchIndex() {
        return _batchIndex;
    }

    /**
     * The cached page is cleared only when the index actually changes.
     */
    public void setBatchIndex(int i) {
    	if(i != _batchIndex){
    		_displayedObjects = null;
    	}
        _batchIndex = i;
    }

    public void setMaxNumberOfObjectsPerBatch(int value) {
        _maxNumberOfObjectsPerBatch = value;
    }

    public int maxNumberOfObjectsPerBatch() {
        return _maxNumberOfObjectsPerBatch;
    }

    /**
     * The cache check uses the requested value before clamping, so asking for 0 clears it even
     * when the stored size stays at the maximum. Example: with max 5000, 0 and 6000 both store
     * 5000.
     */
    public void setNumberOfObjectsPerBatch(int value) {
    	if(value != _numberOfObjectsPerBatch){
    		_displayedObjects = null;
    	}
        if((value <= 0) || (value > _maxNumberOfObjectsPerBatch)) {
            value = _maxNumberOfObjectsPerBatch;
        }
        _numberOfObjectsPerBatch = value;
    }

    public int numberOfObjectsPerBatch() {
        return _numberOfObjectsPerBatch;
    }

    /**
     * One-based number of the first object on the page. Example: page 3 of 20 gives 41.
     */
    public String currentPageStartObjectNumber() {
        return new Integer(((currentBatchIndex() - 1) * numberOfObjectsPerBatch()) + 1).toString();
    }

    public String currentPageEndObjectNumber() {
        // Number of the last object on the page, capped at the object count. Example: page 3 of 20
        // with 45 objects gives 60, capped to 45.
        int endBatch = new Integer(currentPageStartObjectNumber()).intValue() - 1 + numberOfObjectsPerBatch();
        if(endBatch >= objectCount()) {
            endBatch = objectCount();
        }
        return new Integer(endBatch).toString();
    }

    /**
     * Unparsable or null input sets a batch size of 10.
     */
    public void setNumberOfObjectsPerBatchString(String value) {
        try {
            setNumberOfObjectsPerBatch(Integer.parseInt(value));
        } catch(Exception e) {
            setNumberOfObjectsPerBatch(10);
        }
    }

    public String numberOfObjectsPerBatchString() {
        return String.valueOf(numberOfObjectsPerBatch());
    }

    

    public EOFetchSpecification fetchSpecification() {
        return _fetchSpecification;
    }

    /**
     * Clears the fixed array so displayedNotFilteredObjects fetches from this specification.
     */
    public void setFetchSpecification(EOFetchSpecification value) {
        _initObjectArray = null;
        _fetchSpecification = value;
    }

    public EOEditingContext editingContext() {
        return _editingContext;
    }

    public void setEditingContext(EOEditingContext value) {
        _editingContext = value;
    }

    /**
     * For object arrays, this counts the objects the qualifier keeps. Without
     * hasCount it returns -1. Otherwise the count is computed once and cached; a failed count
     * query gives 0 and is tried again on the next call.
     */
    public int objectCount() { 
        if(!hasCount()) {
            return -1;
        }
        if(_objectCount == -1) {
            // In array mode the count is the size of _fetchedObjectArray, which after
            // updateDisplayedObjects holds only the qualified objects.
            if(_fetchSpecification == null) {
                _objectCount = _fetchedObjectArray.count();
                return _objectCount;
            }
            try {
                _objectCount = WDLToolBox.objectCountWithFetchSpecification(_fetchSpecification, _countKey,_editingContext).intValue();
            } catch(Exception e) {
            	e.printStackTrace();
                return 0;
            }
            return _objectCount;
        } else {
            return _objectCount;
        }
    }

	
    /**
     * With a count it compares the count against the page end. Without one it first loads the
     * page, which holds one extra object when more exist, and compares the loaded list for the
     * active mode. Example: page 1 of 20 with 21 loaded gives true.
     */
    public boolean hasNextBatch() {
		if(hasCount()){
			return objectCount() > (pageNumber() * numberOfObjectsPerBatch());
		}else{
			displayedObjects();
			if(hasFilter()){
				return _filteredArray.count() >  pageNumber() * numberOfObjectsPerBatch();
			}else if(useIDFetch()) {
				return fetchedIDArray().count() >  pageNumber() * numberOfObjectsPerBatch();
			} else {
				return _fetchedObjectArray.count() >  pageNumber() * numberOfObjectsPerBatch();
			}
		}
    }
	
    public boolean hasPreviousBatch() {
        return batchIndex() > 0;
    }

	/**
	 * Without a count the answer is always false.
	 */
	public boolean hasMoreThanOneResults(){
        if(hasCount()) {
			return objectCount() > 1;
		} else {
            return false;
        }
	}
	
    public boolean hasCount() {
        return _hasCount;
    }

    /**
     * Without a count no count query runs, objectCount and batchCount return -1, and the plain
     * fetch asks for one extra row.
     */
    public void setHasCount(boolean value) {
        _hasCount = value;
    }

    public boolean useIDFetch() {
        return _useIDFetch;
    }

    /**
     * ID fetch also needs setFetchIDRawRowKeyPath and a fetch specification.
     */
    public void setUseIDFetch(boolean value) {
        _useIDFetch = value;
    }

    public NSArray fetchIDRawRowKeyPath() {
        return _fetchIDRawRowKeyPath;
    }

    public void setFetchIDRawRowKeyPath(NSArray array) {
        _fetchIDRawRowKeyPath = array;
    }

    public int fetchIDFetchLimit() {
        return _fetchIDFetchLimit;
    }

    public void setFetchIDFetchLimit(int i) {
        _fetchIDFetchLimit = i;
    }

	public NSArray sortOrderings() {
		return _sortOrderings;
	}
	public void setSortOrderings(NSArray value) {
		_sortOrderings = value;
	}
	public EOQualifier qualifier() {
		return _qualifier;
	}
	public void setQualifier(EOQualifier value) {
		_qualifier = value;
	}
	public WDLFilter filter() {
        return _filter;
    }
	public void setFilter(WDLFilter value) {
		_filter = value;
	}

    public boolean hasFilter() {
        return _filter != null;
    }

    public String countKey() {
		return _countKey;
	}
	public void setCountKey(String value) {
		_countKey = value;
	}
	
    /**
     * Does not clear the cached page itself; displayedObjects clears it while show-all is on.
     */
    public void setShowAllObjects(boolean value) {
    	showAllObjects = value;
    }
    
    public boolean showAllObjects() {
    	return showAllObjects;
	}

}
