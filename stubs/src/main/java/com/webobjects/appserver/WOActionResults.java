// Stand-in for the WebObjects interface of the same name (WebObjects is on no registry).
package com.webobjects.appserver;

public interface WOActionResults {
	public WOResponse generateResponse();
}
