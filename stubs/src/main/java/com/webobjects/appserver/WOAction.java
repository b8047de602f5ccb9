// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): an action runs
// <name>Action() on itself.
package com.webobjects.appserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WOAction {
	private final WORequest _request;
	private final WOContext _context;

	public WOAction(WORequest request) {
		_request = request;
		_context = request.context() != null ? request.context() : new WOContext(request);
	}

	public WORequest request() {
		return _request;
	}

	public WOContext context() {
		return _context;
	}

	public WOSession existingSession() {
		return _context.existingSession();
	}

	public WOSession session() {
		return _context.session();
	}

	public WOComponent pageWithName(String name) {
		return WOApplication.application().pageWithName(name, _context);
	}

	public WOActionResults performActionNamed(String name) {
		Method method;
		try {
			method = getClass().getMethod(name + "Action");
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("No direct action " + name + " in " + getClass().getName(), e);
		}
		try {
			return (WOActionResults) method.invoke(this);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
