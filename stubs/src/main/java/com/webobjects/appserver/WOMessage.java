// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): headers (case
// insensitive), cookies, content and user info of a request or response.
package com.webobjects.appserver;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.nio.charset.Charset;

public class WOMessage {
	private static String _defaultEncoding = "UTF-8";

	protected final NSMutableDictionary _headers = new NSMutableDictionary();
	protected final NSMutableArray _cookies = new NSMutableArray();
	protected StringBuilder _content = new StringBuilder();
	protected NSData _data;
	private NSDictionary _userInfo;

	public static void setDefaultEncoding(String encoding) {
		_defaultEncoding = encoding;
	}

	public static String defaultEncoding() {
		return _defaultEncoding;
	}

	public static String stringByEscapingHTMLString(String text) {
		if (text == null)
			return null;
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public NSDictionary headers() {
		return new NSDictionary(_headers);
	}

	public String headerForKey(String key) {
		NSArray values = (NSArray) _headers.objectForKey(key.toLowerCase());
		return values == null || values.count() == 0 ? null : (String) values.objectAtIndex(0);
	}

	public void setHeader(String value, String key) {
		_headers.setObjectForKey(new NSArray(value), key.toLowerCase());
	}

	public void setHeaders(NSArray values, String key) {
		_headers.setObjectForKey(values, key.toLowerCase());
	}

	public NSArray cookies() {
		return new NSArray(_cookies);
	}

	public void addCookie(WOCookie cookie) {
		_cookies.addObject(cookie);
	}

	public NSDictionary userInfo() {
		return _userInfo;
	}

	public void setUserInfo(NSDictionary userInfo) {
		_userInfo = userInfo;
	}

	public void setContent(String content) {
		_data = null;
		_content = new StringBuilder(content == null ? "" : content);
	}

	public void setContent(NSData data) {
		_data = data;
		_content = new StringBuilder();
	}

	public void appendContentString(String text) {
		if (_data != null) {
			_content = new StringBuilder(new String(_data.bytes(), Charset.forName(_defaultEncoding)));
			_data = null;
		}
		_content.append(text);
	}

	public NSData content() {
		return _data != null ? _data : new NSData(_content.toString().getBytes(Charset.forName(_defaultEncoding)));
	}

	public String contentString() {
		return _data != null ? new String(_data.bytes(), Charset.forName(_defaultEncoding)) : _content.toString();
	}
}
