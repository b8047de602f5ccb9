// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.appserver;

public abstract class WODirectAction extends WOAction {
	public WODirectAction(WORequest request) {
		super(request);
	}

}
