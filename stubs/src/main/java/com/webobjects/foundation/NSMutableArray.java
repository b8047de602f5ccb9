// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a mutable list.
package com.webobjects.foundation;

public class NSMutableArray extends NSArray {

	public NSMutableArray() {
	}

	public NSMutableArray(Object object) {
		super(object);
	}

	public NSMutableArray(NSArray array) {
		super(array);
	}

	public void addObject(Object object) {
		if (object == null)
			throw new IllegalArgumentException("Attempt to insert null into an NSMutableArray");
		_list.add(object);
	}

	public void addObjects(Object[] objects) {
		for (Object o : objects)
			addObject(o);
	}

	public void addObjectsFromArray(NSArray array) {
		if (array != null)
			_list.addAll(array._list);
	}

	public boolean removeObject(Object object) {
		return _list.removeIf(o -> o.equals(object));
	}

	public Object removeObjectAtIndex(int index) {
		return _list.remove(index);
	}

	public void removeObjectsInRange(NSRange range) {
		_list.subList(range.location(), range.maxRange()).clear();
	}

	public void removeAllObjects() {
		_list.clear();
	}

	public void sortUsingComparator(final NSComparator comparator) throws NSComparator.ComparisonException {
		try {
			_list.sort((a, b) -> {
				try {
					return comparator.compare(a, b);
				} catch (NSComparator.ComparisonException e) {
					throw new IllegalStateException(e);
				}
			});
		} catch (IllegalStateException e) {
			if (e.getCause() instanceof NSComparator.ComparisonException)
				throw (NSComparator.ComparisonException) e.getCause();
			throw e;
		}
	}
}
