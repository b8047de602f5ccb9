// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.eoaccess;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.foundation.NSDictionary;

public class EOUtilities {
	/** {id = n} for an object saved to the root store, null for one that is not saved yet. */
	public static NSDictionary primaryKeyForObject(EOEditingContext ec, EOGenericRecord eo) {
		Integer key = ec.rootObjectStore().primaryKeyForObject(eo);
		return key == null ? null : new NSDictionary(key, "id");
	}
}
