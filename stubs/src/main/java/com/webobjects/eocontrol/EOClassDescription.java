// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): names an entity.
package com.webobjects.eocontrol;

public class EOClassDescription {
	private final String _entityName;

	protected EOClassDescription(String entityName) {
		_entityName = entityName;
	}

	/**
	 * This always builds a description; WebObjects returns null for an entity it does not know.
	 */
	public static EOClassDescription classDescriptionForEntityName(String entityName) {
		return new EOClassDescription(entityName);
	}

	public String entityName() {
		return _entityName;
	}
}
