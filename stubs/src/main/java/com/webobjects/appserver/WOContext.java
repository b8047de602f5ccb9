// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): one request's
// context, its session (restored from the request's wosid, or created when asked for) and its page.
package com.webobjects.appserver;

import com.webobjects.foundation.NSDictionary;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public class WOContext {
	private final WORequest _request;
	private WOSession _session;
	private WOComponent _page;

	public WOContext(WORequest request) {
		_request = request;
		if (request != null && request._context == null)
			request._context = this;
	}

	public WORequest request() {
		return _request;
	}

	public WOComponent page() {
		return _page;
	}

	void setPage(WOComponent page) {
		if (_page == null)
			_page = page;
	}

	public boolean hasSession() {
		return _session != null;
	}

	/** The session named by the request, if the application still holds it; null otherwise. */
	WOSession existingSession() {
		if (_session == null && _request != null && _request.sessionID() != null)
			setSession(WOApplication.application().sessionStore().restoreSessionWithID(_request.sessionID(), _request));
		return _session;
	}

	/** The existing session, or a new one made by the application. */
	public WOSession session() {
		if (existingSession() == null)
			setSession(WOApplication.application().createSessionForRequest(_request));
		return _session;
	}

	private void setSession(WOSession session) {
		_session = session;
		if (session != null) {
			session._context = this;
			session.awake();
		}
	}

	public String directActionURLForActionNamed(String actionName, NSDictionary queryDictionary) {
		StringBuilder url = new StringBuilder(_request != null ? _request.adaptorPrefix() : "/cgi-bin/WebObjects");
		url.append('/').append(WOApplication.application().name()).append(".woa/wa/").append(actionName);
		if (queryDictionary != null) {
			char separator = '?';
			for (Enumeration en = queryDictionary.keyEnumerator(); en.hasMoreElements();) {
				Object key = en.nextElement();
				url.append(separator).append(URLEncoder.encode(key.toString(), StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(String.valueOf(queryDictionary.objectForKey(key)), StandardCharsets.UTF_8));
				separator = '&';
			}
		}
		return url.toString();
	}
}
