// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): the sessions in
// memory; a session not used within its time-out is terminated when it is next asked for.
package com.webobjects.appserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WOSessionStore {
	private final Map<String, WOSession> _sessions = new ConcurrentHashMap<String, WOSession>();

	public WOSession restoreSessionWithID(String sessionID, WORequest request) {
		WOSession session = _sessions.get(sessionID);
		if (session == null)
			return null;
		if (session.isTerminating() || System.currentTimeMillis() - session._lastAccess > session.timeOut() * 1000L) {
			_sessions.remove(sessionID);
			if (!session.isTerminating())
				session.terminate();
			return null;
		}
		session._lastAccess = System.currentTimeMillis();
		return session;
	}

	/** Keeps the context's session for the next request, or drops it when it is terminating. */
	public void checkInSessionForContext(WOContext context) {
		if (!context.hasSession())
			return;
		WOSession session = context.session();
		if (session.isTerminating())
			_sessions.remove(session.sessionID());
		else
			_sessions.put(session.sessionID(), session);
	}

	public int count() {
		return _sessions.size();
	}
}
