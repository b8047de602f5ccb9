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
	 * Pairs each operation with its recorded timestamp, then sorts them; each object must
	 * implement EOGenericRecordTimestamped or the cast throws.
	 */
	public static NSArray processDatabaseOperationsOrdering(NSArray operationArray) throws NSComparator.ComparisonException {
		NSMutableArray answer = new NSMutableArray();
		
		Enumeration en = operationArray.objectEnumerator();
		EODatabaseOperation op = null;
		EOGenericRecordTimestamped genericRecord = null; 
		Enumeration en2 ;
		while (en.hasMoreElements()) {
			Object element = en.nextElement();
			// Adaptor-level operations, or anything else, cannot be ordered: the caller falls back
			// to the unsorted list.
			if (!(element instanceof EODatabaseOperation)) {
				throw new NSComparator.ComparisonException("Can only order EODatabaseOperation");
			}
			op = (EODatabaseOperation) element;
			genericRecord = (EOGenericRecordTimestamped) (op.object());
			
			if (op.databaseOperator() == EODatabaseOperation.DatabaseInsertOperator) {
				answer.addObject(new DatabaseOperationWithTS(op, genericRecord.getInsertionTimestamp()));
			} else if (op.databaseOperator() == EODatabaseOperation.DatabaseDeleteOperator) {
				answer.addObject(new DatabaseOperationWithTS(op, genericRecord.getDeletionTimestamp()));
			} else if (op.databaseOperator() == EODatabaseOperation.DatabaseUpdateOperator) {
				// One update operation is emitted once, at its last recorded update; with none
				// recorded its timestamp is null, as for a missing insertion or deletion stamp.
				NSTimestamp lastUpdate = null;
				en2 = genericRecord.getUpdationTimestamps().objectEnumerator();
				while (en2.hasMoreElements()) {
					lastUpdate = (NSTimestamp) en2.nextElement();
				}
				answer.addObject(new DatabaseOperationWithTS(op, lastUpdate));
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
		NSArray sorted = operationArray.sortedArrayUsingComparator(new OperationComparator());
				
		NSMutableArray answer = new NSMutableArray();
		Enumeration en = sorted.objectEnumerator();
		while (en.hasMoreElements()) {
			answer.addObject( ((DatabaseOperationWithTS) en.nextElement() ).operation );
		}
		
		return answer;
	}

	
}
