// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a mutable map.
package com.webobjects.foundation;

public class NSMutableDictionary extends NSDictionary {

	public NSMutableDictionary() {
	}

	public NSMutableDictionary(Object[] objects, Object[] keys) {
		super(objects, keys);
	}

	public NSMutableDictionary(NSDictionary dictionary) {
		super(dictionary);
	}

	public void setObjectForKey(Object object, Object key) {
		if (object == null || key == null)
			throw new IllegalArgumentException("Attempt to insert null into an NSMutableDictionary");
		_map.put(key, object);
	}

	public Object removeObjectForKey(Object key) {
		return key == null ? null : _map.remove(key);
	}

	public void removeAllObjects() {
		_map.clear();
	}

	/** A null value removes the key. */
	public void takeValueForKey(Object value, String key) {
		if (value == null)
			removeObjectForKey(key);
		else
			setObjectForKey(value, key);
	}
}
