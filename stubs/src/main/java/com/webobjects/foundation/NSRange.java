// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.foundation;

public class NSRange {
	private final int _location;
	private final int _length;

	public NSRange(int location, int length) {
		_location = location;
		_length = length;
	}

	public int location() {
		return _location;
	}

	public int length() {
		return _length;
	}

	public int maxRange() {
		return _location + _length;
	}
}
