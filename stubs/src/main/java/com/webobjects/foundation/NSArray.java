// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): an immutable list.
package com.webobjects.foundation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class NSArray implements NSKeyValueCodingAdditions, Iterable<Object>, java.io.Serializable {

	protected final List<Object> _list = new ArrayList<Object>();

	public NSArray() {
	}

	public NSArray(Object object) {
		if (object == null)
			throw new IllegalArgumentException("Attempt to insert null into an NSArray");
		_list.add(object);
	}

	public NSArray(Object[] objects) {
		if (objects != null)
			for (Object o : objects)
				if (o != null)
					_list.add(o);
	}

	public NSArray(NSArray array) {
		if (array != null)
			_list.addAll(array._list);
	}

	public NSArray(Collection<?> collection) {
		if (collection != null)
			_list.addAll(collection);
	}

	public int count() {
		return _list.size();
	}

	public Object objectAtIndex(int index) {
		return _list.get(index);
	}

	public Object lastObject() {
		return _list.isEmpty() ? null : _list.get(_list.size() - 1);
	}

	public boolean containsObject(Object object) {
		return _list.contains(object);
	}

	public Object[] objects() {
		return _list.toArray();
	}

	public Object[] objects(NSRange range) {
		return _list.subList(range.location(), range.maxRange()).toArray();
	}

	public Enumeration objectEnumerator() {
		return Collections.enumeration(new ArrayList<Object>(_list));
	}

	public Iterator<Object> iterator() {
		return new ArrayList<Object>(_list).iterator();
	}

	public NSArray sortedArrayUsingComparator(final NSComparator comparator) throws NSComparator.ComparisonException {
		NSMutableArray result = new NSMutableArray(this);
		result.sortUsingComparator(comparator);
		return result;
	}

	/** "@count" gives the count; any other key gives the array of each object's value. */
	public Object valueForKey(String key) {
		// Only @count is special here. WebObjects also computes @sum, @avg, @min and @max in key
		// paths such as "@sum.price", which this stub instead reads as a key "@sum" on each
		// element.
		if ("@count".equals(key))
			return Integer.valueOf(count());
		NSMutableArray values = new NSMutableArray();
		for (Object o : _list) {
			Object v = NSKeyValueCoding.Utility.valueForKey(o, key);
			values.addObject(v == null ? NSKeyValueCoding.NullValue : v);
		}
		return values;
	}

	public Object valueForKeyPath(String keyPath) {
		return NSKeyValueCodingAdditions.Utility.valueForKeyPath(this, keyPath);
	}

	public void takeValueForKey(Object value, String key) {
		for (Object o : _list)
			NSKeyValueCoding.Utility.takeValueForKey(o, value, key);
	}

	public boolean equals(Object other) {
		return other instanceof NSArray && ((NSArray) other)._list.equals(_list);
	}

	public int hashCode() {
		return _list.hashCode();
	}

	public String toString() {
		return NSPropertyListSerialization.stringFromPropertyList(this);
	}
}
