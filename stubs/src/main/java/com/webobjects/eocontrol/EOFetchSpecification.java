// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

public class EOFetchSpecification {
	private String _entityName;
	private EOQualifier _qualifier;
	private NSArray _sortOrderings;
	private boolean _usesDistinct;
	private NSArray _rawRowKeyPaths;
	private int _fetchLimit;

	public EOFetchSpecification() {
	}

	public EOFetchSpecification(String entityName, EOQualifier qualifier, NSArray sortOrderings) {
		_entityName = entityName;
		_qualifier = qualifier;
		_sortOrderings = sortOrderings;
	}

	public String entityName() {
		return _entityName;
	}

	public void setEntityName(String entityName) {
		_entityName = entityName;
	}

	public EOQualifier qualifier() {
		return _qualifier;
	}

	public void setQualifier(EOQualifier qualifier) {
		_qualifier = qualifier;
	}

	public NSArray sortOrderings() {
		return _sortOrderings;
	}

	public void setSortOrderings(NSArray sortOrderings) {
		_sortOrderings = sortOrderings;
	}

	public boolean usesDistinct() {
		return _usesDistinct;
	}

	public void setUsesDistinct(boolean usesDistinct) {
		_usesDistinct = usesDistinct;
	}

	public NSArray rawRowKeyPaths() {
		return _rawRowKeyPaths;
	}

	public void setRawRowKeyPaths(NSArray rawRowKeyPaths) {
		_rawRowKeyPaths = rawRowKeyPaths;
	}

	public int fetchLimit() {
		return _fetchLimit;
	}

	public void setFetchLimit(int fetchLimit) {
		_fetchLimit = fetchLimit;
	}
}
