// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): orders objects by
// the value of a key, ascending or descending, with or without case.
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableArray;

import java.util.Comparator;

public class EOSortOrdering {
	/**
	 * In this stub the selectors are plain strings that compare() checks by identity (==); in
	 * WebObjects they are NSSelector objects.
	 */
	public static final Object CompareAscending = "compareAscending";
	public static final Object CompareDescending = "compareDescending";
	public static final Object CompareCaseInsensitiveAscending = "compareCaseInsensitiveAscending";
	public static final Object CompareCaseInsensitiveDescending = "compareCaseInsensitiveDescending";

	private final String _key;
	private final Object _selector;

	public EOSortOrdering(String key, Object selector) {
		_key = key;
		_selector = selector;
	}

	public static EOSortOrdering sortOrderingWithKey(String key, Object selector) {
		return new EOSortOrdering(key, selector);
	}

	public String key() {
		return _key;
	}

	private int compare(Object a, Object b) {
		Object v = NSKeyValueCodingAdditions.Utility.valueForKeyPath(a, _key);
		Object w = NSKeyValueCodingAdditions.Utility.valueForKeyPath(b, _key);
		v = v == NSKeyValueCoding.NullValue ? null : v;
		w = w == NSKeyValueCoding.NullValue ? null : w;
		boolean caseless = _selector == CompareCaseInsensitiveAscending || _selector == CompareCaseInsensitiveDescending;
		int c;
		if (v == null || w == null)
			c = v == w ? 0 : (v == null ? -1 : 1);
		else if (caseless)
			c = v.toString().compareToIgnoreCase(w.toString());
		else if (v instanceof Number && w instanceof Number)
			c = Double.compare(((Number) v).doubleValue(), ((Number) w).doubleValue());
		else
			c = ((Comparable) v).compareTo(w);
		return (_selector == CompareDescending || _selector == CompareCaseInsensitiveDescending) ? -c : c;
	}

	private static Comparator<Object> comparator(final NSArray orderings) {
		return (a, b) -> {
			for (Object o : orderings) {
				int c = ((EOSortOrdering) o).compare(a, b);
				if (c != 0)
					return c;
			}
			return 0;
		};
	}

	public static NSArray sortedArrayUsingKeyOrderArray(NSArray array, NSArray orderings) {
		NSMutableArray result = new NSMutableArray(array);
		sortArrayUsingKeyOrderArray(result, orderings);
		return result;
	}

	public static void sortArrayUsingKeyOrderArray(NSMutableArray array, NSArray orderings) {
		java.util.List<Object> list = new java.util.ArrayList<Object>();
		for (Object o : array)
			list.add(o);
		list.sort(comparator(orderings));
		array.removeAllObjects();
		for (Object o : list)
			array.addObject(o);
	}
}
