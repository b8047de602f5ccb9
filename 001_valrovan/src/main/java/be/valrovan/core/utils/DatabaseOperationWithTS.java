package be.valrovan.core.utils;

import com.webobjects.eoaccess.EODatabaseOperation;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSComparator;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import java.util.Enumeration;

/**
 * Pairs a database operation with the moment its change was recorded, so operations can be
 * replayed in recording order.
 */
public class DatabaseOperationWithTS {
	public NSTimestamp timestamp;
	public EODatabaseOperation operation;
	
	public DatabaseOperationWithTS(EODatabaseOperation op, NSTimestamp ts) {
		this.timestamp = ts;
		this.operation = op;
	}
	
	/**
	 * Expands each operation into one entry per recorded timestamp, then sorts them; each object
	 * must implement EOGenericRecordTimestamped or the cast throws.
	 */
	public static NSArray processDatabaseOperationsOrdering(NSArray operationArray) throws NSComparator.ComparisonException {
		NSMutableArray answer = new NSMutableArray();
		
		Enumeration en = operationArray.objectEnumerator();
		EODatabaseOperation op = null;
		EOGenericRecordTimestamped genericRecord = null; 
		Enumeration en2 ;
		while (en.hasMoreElements()) {
			op = (EODatabaseOperation) en.nextElement();
			genericRecord = (EOGenericRecordTimestamped) (op.object());
			
			if (op.databaseOperator() == EODatabaseOperation.DatabaseInsertOperator) {
				answer.addObject(new DatabaseOperationWithTS(op, genericRecord.getInsertionTimestamp()));
			} else if (op.databaseOperator() == EODatabaseOperation.DatabaseDeleteOperator) {
				answer.addObject(new DatabaseOperationWithTS(op, genericRecord.getDeletionTimestamp()));
			} else if (op.databaseOperator() == EODatabaseOperation.DatabaseUpdateOperator) {
				// One update operation is emitted once per recorded update, e.g. three updates
				// give three entries for the same op.
				en2 = genericRecord.getUpdationTimestamps().objectEnumerator();
				while (en2.hasMoreElements()) {
					answer.addObject(new DatabaseOperationWithTS(op, (NSTimestamp) en2.nextElement()));
				}
			} else {
				// Any other operator aborts the whole ordering; the caller falls back to the
				// unsorted list.
				throw new NSComparator.ComparisonException("Can only compare DatabaseOperation of type INSERT, DELETE and UPDATE");
			}
			
			// On shoot les temps pris en compte.
			genericRecord.cleanTimestamps();
		}
		
		// Timestamps already gathered stay in answer, so clearing the record's timestamps does not
		// change the result.
		return sortOperations(answer);
	}
	
	
	public static class OperationComparator extends NSComparator {
		@Override
		public int compare(Object arg0, Object arg1) throws ComparisonException {
			if ( !(arg1 instanceof DatabaseOperationWithTS) || !(arg0 instanceof DatabaseOperationWithTS) ) {
				throw new NSComparator.ComparisonException("Can only compare DatabaseOperationWithTS");
			}
			// Sorts by ascending timestamp; a null timestamp from a missing insertion or deletion
			// stamp goes to the comparator as is.
			return AscendingTimestampComparator.compare(((DatabaseOperationWithTS)arg0).timestamp, ((DatabaseOperationWithTS)arg1).timestamp);
		}
		
	}
	
	public static NSArray sortOperations(NSArray operationArray) throws NSComparator.ComparisonException {
		// Sorting runs on the wrapper objects; only the bare operations are returned, in time
		// order.
		NSArray temp = operationArray.sortedArrayUsingComparator(new OperationComparator());
				
		NSMutableArray answer = new NSMutableArray();
		Enumeration en = temp.objectEnumerator();
		while (en.hasMoreElements()) {
			answer.addObject( ((DatabaseOperationWithTS) en.nextElement() ).operation );
		}
		
		return answer;
	}

	
}
