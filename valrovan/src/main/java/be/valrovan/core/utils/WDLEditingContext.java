/*
 * Editing context built without an undo manager or shared editing context, from either the default
 * or a given object store.
 */
package be.valrovan.core.utils;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOObjectStore;

public class WDLEditingContext extends EOEditingContext{
    public WDLEditingContext() {	
		setUndoManager(null);
		setSharedEditingContext(null);
    }

	public WDLEditingContext(EOObjectStore eoobjectstore) {
		super(eoobjectstore);
		setUndoManager(null);
		setSharedEditingContext(null);
	}
}
