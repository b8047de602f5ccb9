// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a session kept
// in memory by the application under a random id, with its editing context and its last page.
package com.webobjects.appserver;

import com.webobjects.eocontrol.EOEditingContext;

import java.util.UUID;

public class WOSession {
	private final String _sessionID = UUID.randomUUID().toString().replace("-", "");
	private EOEditingContext _defaultEditingContext;
	private boolean _storesIDsInCookies;
	private boolean _storesIDsInURLs = true;
	private boolean _isTerminating;
	private long _timeOut;
	long _lastAccess = System.currentTimeMillis();
	WOComponent _lastPage;
	WOContext _context;

	public WOSession() {
		Number timeOut = WOApplication.application() != null ? WOApplication.application().sessionTimeOut() : null;
		_timeOut = timeOut == null ? 3600L : timeOut.longValue();
	}

	public String sessionID() {
		return _sessionID;
	}

	public WOContext context() {
		return _context;
	}

	public EOEditingContext defaultEditingContext() {
		if (_defaultEditingContext == null)
			_defaultEditingContext = new EOEditingContext();
		return _defaultEditingContext;
	}

	public void setStoresIDsInCookies(boolean value) {
		_storesIDsInCookies = value;
	}

	public boolean storesIDsInCookies() {
		return _storesIDsInCookies;
	}

	public void setStoresIDsInURLs(boolean value) {
		_storesIDsInURLs = value;
	}

	/** In seconds. */
	public long timeOut() {
		return _timeOut;
	}

	public void setTimeOut(long seconds) {
		_timeOut = seconds;
	}

	public void terminate() {
		_isTerminating = true;
	}

	public boolean isTerminating() {
		return _isTerminating;
	}

	public void awake() {
	}

	public void sleep() {
	}

	/**
	 * Only the last page is kept in this stub; WebObjects keeps a page cache for backtracking.
	 */
	public void savePage(WOComponent page) {
		_lastPage = page;
	}

	public void savePageInPermanentCache(WOComponent page) {
		_lastPage = page;
	}
}
