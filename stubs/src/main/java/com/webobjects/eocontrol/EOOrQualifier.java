// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

public class EOOrQualifier extends EOQualifier {
	private final NSArray _qualifiers;

	public EOOrQualifier(NSArray qualifiers) {
		_qualifiers = qualifiers;
	}

	public boolean evaluateWithObject(Object object) {
		for (Object q : _qualifiers)
			if (((EOQualifier) q).evaluateWithObject(object))
				return true;
		return false;
	}
}
