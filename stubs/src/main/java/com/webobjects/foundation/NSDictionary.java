// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): an immutable map
// keeping the order in which its keys were added.
package com.webobjects.foundation;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class NSDictionary implements NSKeyValueCodingAdditions, java.io.Serializable {

	protected final Map<Object, Object> _map = new LinkedHashMap<Object, Object>();

	public NSDictionary() {
	}

	/**
	 * This stub stores a null key or object without a check; the WebObjects constructor rejects
	 * null with an IllegalArgumentException.
	 */
	public NSDictionary(Object object, Object key) {
		_map.put(key, object);
	}

	public NSDictionary(Object[] objects, Object[] keys) {
		for (int i = 0; i < keys.length; i++)
			_map.put(keys[i], objects[i]);
	}

	public NSDictionary(NSDictionary dictionary) {
		if (dictionary != null)
			_map.putAll(dictionary._map);
	}

	public int count() {
		return _map.size();
	}

	public Object objectForKey(Object key) {
		return key == null ? null : _map.get(key);
	}

	public NSArray allKeys() {
		return new NSArray(_map.keySet());
	}

	public NSArray allValues() {
		return new NSArray(_map.values());
	}

	public Enumeration keyEnumerator() {
		return Collections.enumeration(allKeys()._list);
	}

	public Enumeration objectEnumerator() {
		return Collections.enumeration(allValues()._list);
	}

	public Object valueForKey(String key) {
		return objectForKey(key);
	}

	public Object valueForKeyPath(String keyPath) {
		return NSKeyValueCodingAdditions.Utility.valueForKeyPath(this, keyPath);
	}

	public void takeValueForKey(Object value, String key) {
		throw new IllegalStateException("NSDictionary is immutable");
	}

	public boolean equals(Object other) {
		return other instanceof NSDictionary && ((NSDictionary) other)._map.equals(_map);
	}

	public int hashCode() {
		return _map.hashCode();
	}

	public String toString() {
		return NSPropertyListSerialization.stringFromPropertyList(this);
	}
}
