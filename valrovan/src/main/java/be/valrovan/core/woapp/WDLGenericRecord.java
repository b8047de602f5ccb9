/*
 * Base for enterprise records that reports whether the record already has a primary key in its
 * editing context.
 */
package be.valrovan.core.woapp;

import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOGenericRecord;

public abstract class WDLGenericRecord extends EOGenericRecord {
	public WDLGenericRecord(EOClassDescription classDescription) {
		super(classDescription);
	}
	
	public WDLGenericRecord(){
		super();
	}
	
	/**
	 * False when there is no editing context, when the lookup throws, or when it finds no key.
	 */
	public boolean hasKeyGlobalID() {
		if(editingContext() == null)
			return false;
		try {
			return (EOUtilities.primaryKeyForObject(editingContext(), this) != null);
		} catch (Exception e) {
			return false;
		}
	}

}
