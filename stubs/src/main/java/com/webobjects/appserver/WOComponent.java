// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a page rendered
// from its template resource <Name>.wo/<Name>.html, where <wo:WOString value="$key"/> shows the
// component's value for key (HTML-escaped); bindings are set by the code that uses the component.
package com.webobjects.appserver;

import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableDictionary;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WOComponent implements WOActionResults, NSKeyValueCodingAdditions {
	private static final Pattern WOSTRING = Pattern.compile("<wo:WOString\\s+value\\s*=\\s*\"\\$([\\w.]+)\"\\s*/>");

	private final WOContext _context;
	private WOComponent _parent;
	private final NSMutableDictionary _bindings = new NSMutableDictionary();

	public WOComponent(WOContext context) {
		_context = context;
	}

	public WOContext context() {
		return _context;
	}

	public WOApplication application() {
		return WOApplication.application();
	}

	public WOSession session() {
		return _context.session();
	}

	public String name() {
		return getClass().getSimpleName();
	}

	public WOComponent parent() {
		return _parent;
	}

	public void setParent(WOComponent parent) {
		_parent = parent;
	}

	/**
	 * A binding whose value is null counts as absent here, unlike WebObjects, where hasBinding
	 * tells whether the component was bound at all, whatever the value.
	 */
	public boolean hasBinding(String name) {
		return _bindings.objectForKey(name) != null;
	}

	public Object valueForBinding(String name) {
		return _bindings.objectForKey(name);
	}

	public void setValueForBinding(Object value, String name) {
		_bindings.takeValueForKey(value, name);
	}

	public boolean isStateless() {
		return false;
	}

	public boolean synchronizesVariablesWithBindings() {
		return true;
	}

	public WOComponent pageWithName(String name) {
		return application().pageWithName(name, _context);
	}

	public Object valueForKey(String key) {
		return NSKeyValueCoding.DefaultImplementation.valueForKey(this, key);
	}

	public Object valueForKeyPath(String keyPath) {
		return NSKeyValueCodingAdditions.Utility.valueForKeyPath(this, keyPath);
	}

	public void takeValueForKey(Object value, String key) {
		NSKeyValueCoding.DefaultImplementation.takeValueForKey(this, value, key);
	}

	/**
	 * Only inline WOString tags with a $key value are filled in, and other elements stay as plain
	 * text, unlike WebObjects, which renders every dynamic element of the template.
	 */
	public void appendToResponse(WOResponse response, WOContext context) {
		String template = template();
		Matcher m = WOSTRING.matcher(template);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			Object value = valueForKeyPath(m.group(1));
			m.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : WOMessage.stringByEscapingHTMLString(value.toString())));
		}
		m.appendTail(out);
		response.appendContentString(out.toString());
	}

	private String template() {
		String name = name() + ".wo/" + name() + ".html";
		try (InputStream in = WOApplication.application().resourceManager().inputStreamForResourceNamed(name, null, null)) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	public WOResponse generateResponse() {
		WOResponse response = new WOResponse();
		_context.setPage(this);
		appendToResponse(response, _context);
		return response;
	}
}
