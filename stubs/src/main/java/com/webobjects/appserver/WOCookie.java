// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a cookie with an
// expiry date or a max-age in seconds (-1: until the browser closes, 0: delete).
package com.webobjects.appserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WOCookie {
	private final String _name;
	private final String _value;
	private final String _path;
	private final String _domain;
	private final Date _expires;
	private final int _timeOut;
	private final boolean _isSecure;

	public WOCookie(String name, String value, String path, String domain, Date expires, boolean isSecure) {
		this(name, value, path, domain, expires, -1, isSecure);
	}

	public WOCookie(String name, String value, String path, String domain, int timeOut, boolean isSecure) {
		this(name, value, path, domain, null, timeOut, isSecure);
	}

	private WOCookie(String name, String value, String path, String domain, Date expires, int timeOut, boolean isSecure) {
		_name = name;
		_value = value;
		_path = path;
		_domain = domain;
		_expires = expires;
		_timeOut = timeOut;
		_isSecure = isSecure;
	}

	public String name() {
		return _name;
	}

	public String value() {
		return _value;
	}

	public String path() {
		return _path;
	}

	public Date expires() {
		return _expires;
	}

	public int timeOut() {
		return _timeOut;
	}

	/** The value of a Set-Cookie header. */
	public String headerString() {
		StringBuilder b = new StringBuilder(_name).append('=').append(_value == null ? "" : _value);
		if (_path != null)
			b.append("; path=").append(_path);
		if (_domain != null)
			b.append("; domain=").append(_domain);
		if (_expires != null) {
			SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("GMT"));
			b.append("; expires=").append(f.format(_expires));
		} else if (_timeOut >= 0) {
			b.append("; max-age=").append(_timeOut);
		}
		if (_isSecure)
			b.append("; secure");
		return b.toString();
	}

	public String toString() {
		return headerString();
	}
}
