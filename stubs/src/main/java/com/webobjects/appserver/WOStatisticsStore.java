// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): counts the
// application's requests.
package com.webobjects.appserver;

import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import java.util.concurrent.atomic.AtomicLong;

public class WOStatisticsStore {
	private final NSTimestamp _startedAt = new NSTimestamp();
	private final AtomicLong _transactions = new AtomicLong();
	private String _logFile;
	private String _password;

	void recordTransaction() {
		_transactions.incrementAndGet();
	}

	/**
	 * The rotation frequency is ignored and nothing is ever written to the log file, unlike
	 * WebObjects, which logs each transaction there.
	 */
	public void setLogFile(String path, long rotationFrequency) {
		_logFile = path;
	}

	public void setPassword(String password) {
		_password = password;
	}

	public NSDictionary statistics() {
		NSMutableDictionary d = new NSMutableDictionary();
		d.setObjectForKey(_startedAt.toString(), "StartedAt");
		d.setObjectForKey(String.valueOf(_transactions.get()), "Transactions");
		d.setObjectForKey(String.valueOf(WOApplication.application().activeSessionsCount()), "ActiveSessions");
		return d;
	}
}
