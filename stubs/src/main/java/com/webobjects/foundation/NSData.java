// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): immutable bytes.
package com.webobjects.foundation;

public class NSData implements java.io.Serializable {
	private final byte[] _bytes;

	public NSData(byte[] bytes) {
		_bytes = bytes == null ? new byte[0] : bytes.clone();
	}

	public byte[] bytes() {
		return _bytes.clone();
	}

	public int length() {
		return _bytes.length;
	}

	public boolean equals(Object other) {
		return other instanceof NSData && java.util.Arrays.equals(((NSData) other)._bytes, _bytes);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(_bytes);
	}
}
