// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a request whose
// uri reads <adaptor prefix>/<App>.woa[/<instance>]/<handler key>/<handler path>[?query].
package com.webobjects.appserver;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public class WORequest extends WOMessage {
	private final String _method;
	private final String _uri;
	private final NSMutableDictionary _formValues = new NSMutableDictionary();
	WOContext _context;

	public WORequest(String method, String uri, String httpVersion, NSDictionary headers, NSData content, NSDictionary userInfo) {
		_method = method;
		_uri = uri;
		if (headers != null) {
			for (Enumeration en = headers.keyEnumerator(); en.hasMoreElements();) {
				String key = (String) en.nextElement();
				Object v = headers.objectForKey(key);
				setHeaders(v instanceof NSArray ? (NSArray) v : new NSArray(v), key);
			}
		}
		if (content != null)
			setContent(content);
		setUserInfo(userInfo);
		addFormValues(queryString());
		String type = headerForKey("content-type");
		// Only url-encoded bodies give form values here; WebObjects also parses
		// multipart/form-data.
		if (content != null && type != null && type.startsWith("application/x-www-form-urlencoded"))
			addFormValues(new String(content.bytes(), StandardCharsets.UTF_8));
	}

	private void addFormValues(String query) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq == -1 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq == -1 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			NSMutableArray values = (NSMutableArray) _formValues.objectForKey(key);
			if (values == null)
				_formValues.setObjectForKey(values = new NSMutableArray(), key);
			values.addObject(value);
		}
	}

	public String method() {
		return _method;
	}

	public String uri() {
		return _uri;
	}

	public WOContext context() {
		return _context;
	}

	public String queryString() {
		int q = _uri.indexOf('?');
		return q == -1 ? null : _uri.substring(q + 1);
	}

	private String path() {
		int q = _uri.indexOf('?');
		return q == -1 ? _uri : _uri.substring(0, q);
	}

	/** The parts of the path after <App>.woa and the instance number. */
	private String[] afterApplication() {
		String p = path();
		int woa = p.indexOf(".woa");
		String rest = woa == -1 ? "" : p.substring(woa + 4);
		String[] parts = rest.replaceFirst("^/+", "").split("/");
		if (parts.length > 0 && parts[0].matches("-?\\d+"))
			parts = java.util.Arrays.copyOfRange(parts, 1, parts.length);
		return parts.length == 1 && parts[0].isEmpty() ? new String[0] : parts;
	}

	public String adaptorPrefix() {
		String p = path();
		int woa = p.indexOf(".woa");
		if (woa == -1)
			return "/cgi-bin/WebObjects";
		return p.substring(0, p.lastIndexOf('/', woa));
	}

	public int applicationNumber() {
		String p = path();
		int woa = p.indexOf(".woa");
		String[] parts = woa == -1 ? new String[0] : p.substring(woa + 4).replaceFirst("^/+", "").split("/");
		return parts.length > 0 && parts[0].matches("-?\\d+") ? Integer.parseInt(parts[0]) : -1;
	}

	public String requestHandlerKey() {
		String[] parts = afterApplication();
		return parts.length == 0 ? null : parts[0];
	}

	public String requestHandlerPath() {
		String[] parts = afterApplication();
		return parts.length < 2 ? "" : String.join("/", java.util.Arrays.copyOfRange(parts, 1, parts.length));
	}

	public NSArray formValueKeys() {
		return _formValues.allKeys();
	}

	/** Each key's values as an array; the dictionary is the request's own. */
	public NSDictionary formValues() {
		return _formValues;
	}

	public NSArray formValuesForKey(String key) {
		return (NSArray) _formValues.objectForKey(key);
	}

	public Object formValueForKey(String key) {
		NSArray values = formValuesForKey(key);
		return values == null || values.count() == 0 ? null : values.objectAtIndex(0);
	}

	public String cookieValueForKey(String key) {
		String header = headerForKey("cookie");
		if (header == null)
			return null;
		for (String part : header.split(";")) {
			int eq = part.indexOf('=');
			if (eq != -1 && part.substring(0, eq).trim().equals(key))
				return part.substring(eq + 1).trim();
		}
		return null;
	}

	public String sessionID() {
		Object id = formValueForKey("wosid");
		return id != null ? (String) id : cookieValueForKey("wosid");
	}

	public String toString() {
		return "<WORequest " + _method + " " + _uri + ">";
	}
}
