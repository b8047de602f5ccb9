// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.appserver;

public class WOResponse extends WOMessage implements WOActionResults {
	private int _status = 200;

	public int status() {
		return _status;
	}

	public void setStatus(int status) {
		_status = status;
	}

	public WOResponse generateResponse() {
		return this;
	}

	public void disableClientCaching() {
		setHeader("no-cache", "pragma");
		setHeader("private, no-cache, no-store, must-revalidate, max-age=0", "cache-control");
	}

	public String toString() {
		return "<WOResponse status=" + _status + " headers=" + headers() + ">\n" + contentString();
	}
}
