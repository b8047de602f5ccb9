// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.eocontrol;

public class EOSharedEditingContext extends EOEditingContext {

	private static EOSharedEditingContext _default;

	public static synchronized EOSharedEditingContext defaultSharedEditingContext() {
		if (_default == null)
			_default = new EOSharedEditingContext();
		return _default;
	}
}
