// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): the root object
// store is an in-memory table of saved objects by entity name, with a primary key for each.
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class EOObjectStore {

	private static EOObjectStore _defaultStore = new EOObjectStore();

	public static EOObjectStore defaultStore() {
		return _defaultStore;
	}

	private final Map<String, NSMutableArray> _objectsByEntity = new LinkedHashMap<String, NSMutableArray>();
	private final Map<Object, Integer> _primaryKeys = new IdentityHashMap<Object, Integer>();
	private int _nextPrimaryKey = 1;
	private final ReentrantLock _lock = new ReentrantLock();

	public void lock() {
		_lock.lock();
	}

	public void unlock() {
		_lock.unlock();
	}

	public boolean isLocked() {
		return _lock.isLocked();
	}

	/**
	 * This and refaultAllObjects do nothing here; in WebObjects both turn cached objects back into
	 * faults that are fetched again on next use.
	 */
	public void invalidateAllObjects() {
	}

	public void refaultAllObjects() {
	}

	/** The saved objects of an entity, in saving order. */
	public NSArray objectsForEntityNamed(String entityName) {
		if (this != rootStore())
			return rootStore().objectsForEntityNamed(entityName);
		NSMutableArray objects = _objectsByEntity.get(entityName);
		return objects == null ? new NSArray() : new NSArray(objects);
	}

	EOObjectStore rootStore() {
		return this;
	}

	synchronized void saveObject(EOGenericRecord object) {
		if (!_primaryKeys.containsKey(object)) {
			_primaryKeys.put(object, Integer.valueOf(_nextPrimaryKey++));
			_objectsByEntity.computeIfAbsent(object.entityName(), k -> new NSMutableArray()).addObject(object);
		}
	}

	synchronized void deleteObject(EOGenericRecord object) {
		if (_primaryKeys.remove(object) != null)
			_objectsByEntity.get(object.entityName()).removeObject(object);
	}

	/** The primary key given when the object was saved, or null. */
	public synchronized Integer primaryKeyForObject(Object object) {
		return rootStore() == this ? _primaryKeys.get(object) : rootStore().primaryKeyForObject(object);
	}
}
