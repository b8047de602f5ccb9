// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a record whose
// values are kept by key; a subclass's own methods and fields answer their keys first.
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableDictionary;

public class EOGenericRecord implements NSKeyValueCodingAdditions {
	private final EOClassDescription _classDescription;
	private final NSMutableDictionary _values = new NSMutableDictionary();
	private EOEditingContext _editingContext;

	public EOGenericRecord(EOClassDescription classDescription) {
		_classDescription = classDescription;
	}

	public EOGenericRecord() {
		this(null);
	}

	public String entityName() {
		return _classDescription != null ? _classDescription.entityName() : getClass().getSimpleName();
	}

	public EOEditingContext editingContext() {
		return _editingContext;
	}

	void setEditingContext(EOEditingContext editingContext) {
		_editingContext = editingContext;
	}

	public Object valueForKey(String key) {
		if (_values.objectForKey(key) != null)
			return _values.objectForKey(key);
		try {
			return NSKeyValueCoding.DefaultImplementation.valueForKey(this, key);
		} catch (NSKeyValueCoding.UnknownKeyException e) {
			return null;
		}
	}

	public Object valueForKeyPath(String keyPath) {
		return NSKeyValueCodingAdditions.Utility.valueForKeyPath(this, keyPath);
	}

	public void takeValueForKey(Object value, String key) {
		_values.takeValueForKey(value, key);
	}
}
