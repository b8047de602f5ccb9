// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.appserver;

public abstract class WORequestHandler {
	public abstract WOResponse handleRequest(WORequest request);
}
