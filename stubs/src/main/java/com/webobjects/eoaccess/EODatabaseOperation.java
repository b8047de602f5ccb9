// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): an operation on
// one object.
package com.webobjects.eoaccess;

public class EODatabaseOperation {
	public static final int DatabaseNothingOperator = 0;
	public static final int DatabaseInsertOperator = 1;
	public static final int DatabaseUpdateOperator = 2;
	public static final int DatabaseDeleteOperator = 3;

	private final Object _object;
	private int _databaseOperator = DatabaseNothingOperator;

	public EODatabaseOperation(Object object) {
		_object = object;
	}

	public Object object() {
		return _object;
	}

	public int databaseOperator() {
		return _databaseOperator;
	}

	public void setDatabaseOperator(int databaseOperator) {
		_databaseOperator = databaseOperator;
	}
}
