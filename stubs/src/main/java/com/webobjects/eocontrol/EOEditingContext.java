// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): inserts, deletes
// and saves into its parent store; fetches what the root store holds.
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

public class EOEditingContext extends EOObjectStore {

	private final EOObjectStore _parent;
	private final NSMutableArray _insertedObjects = new NSMutableArray();
	private final NSMutableArray _deletedObjects = new NSMutableArray();
	/**
	 * This defaults to a plain Object; WebObjects gives each new editing context an NSUndoManager.
	 */
	private Object _undoManager = new Object();
	private EOSharedEditingContext _sharedEditingContext;

	public EOEditingContext() {
		this(EOObjectStore.defaultStore());
	}

	public EOEditingContext(EOObjectStore parent) {
		_parent = parent;
	}

	public EOObjectStore parentObjectStore() {
		return _parent;
	}

	public EOObjectStore rootObjectStore() {
		return rootStore();
	}

	EOObjectStore rootStore() {
		return _parent.rootStore();
	}

	public void setUndoManager(Object undoManager) {
		_undoManager = undoManager;
	}

	public Object undoManager() {
		return _undoManager;
	}

	public void setSharedEditingContext(EOSharedEditingContext sharedEditingContext) {
		_sharedEditingContext = sharedEditingContext;
	}

	public EOSharedEditingContext sharedEditingContext() {
		return _sharedEditingContext;
	}

	public void insertObject(EOGenericRecord object) {
		object.setEditingContext(this);
		_insertedObjects.addObject(object);
	}

	public void deleteObject(EOGenericRecord object) {
		if (!_insertedObjects.removeObject(object))
			_deletedObjects.addObject(object);
	}

	/** Pushes the changes to the parent: into its inserted objects, or saved in the root store. */
	public void saveChanges() {
		for (Object o : _insertedObjects) {
			EOGenericRecord eo = (EOGenericRecord) o;
			if (_parent instanceof EOEditingContext)
				((EOEditingContext) _parent).insertObject(eo);
			else
				_parent.saveObject(eo);
			eo.setEditingContext(this);
		}
		for (Object o : _deletedObjects) {
			if (_parent instanceof EOEditingContext)
				((EOEditingContext) _parent).deleteObject((EOGenericRecord) o);
			else
				_parent.deleteObject((EOGenericRecord) o);
		}
		_insertedObjects.removeAllObjects();
		_deletedObjects.removeAllObjects();
	}

	/**
	 * The saved objects of the entity that the qualifier accepts, sorted, cut at the fetch limit;
	 * with raw-row key paths, a dictionary of those key paths for each object.
	 */
	public NSArray objectsWithFetchSpecification(EOFetchSpecification fs) {
		NSArray objects = rootStore().objectsForEntityNamed(fs.entityName());
		if (fs.qualifier() != null)
			objects = EOQualifier.filteredArrayWithQualifier(objects, fs.qualifier());
		if (fs.sortOrderings() != null)
			objects = EOSortOrdering.sortedArrayUsingKeyOrderArray(objects, fs.sortOrderings());
		NSMutableArray result = new NSMutableArray();
		for (Object o : objects) {
			Object row = o;
			if (fs.rawRowKeyPaths() != null) {
				NSMutableDictionary d = new NSMutableDictionary();
				for (Object keyPath : fs.rawRowKeyPaths()) {
					Object v = NSKeyValueCodingAdditions.Utility.valueForKeyPath(o, (String) keyPath);
					d.setObjectForKey(v == null ? NSKeyValueCoding.NullValue : v, keyPath);
				}
				row = new NSDictionary(d);
			}
			if (fs.usesDistinct() && result.containsObject(row))
				continue;
			if (fs.fetchLimit() > 0 && result.count() >= fs.fetchLimit())
				break;
			result.addObject(row);
		}
		return result;
	}
}
