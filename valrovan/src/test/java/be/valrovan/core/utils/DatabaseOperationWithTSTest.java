/*
 * Tests OperationOrdererDelegate, which reorders the database operations about to be performed by
 * the stamps their records hold: insertion, deletion and the last update stamp. Reordering
 * consumes the stamps. When the delegate cannot date an operation, or meets another operator or an
 * adaptor-level entry, it returns the very array it was given.
 */
package be.valrovan.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.webobjects.eoaccess.EODatabaseOperation;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import org.junit.Test;

public class DatabaseOperationWithTSTest {

	/**
	 * Wraps a record in a database operation with the given operator.
	 */
	private static EODatabaseOperation operation(DummyEOGenericRecordTimestamped record, int operator) {
		EODatabaseOperation op = new EODatabaseOperation(record);
		op.setDatabaseOperator(operator);
		return op;
	}

	@Test
	public void operationsAreOrderedByTheirTimestamps() throws Exception {
		DummyEOGenericRecordTimestamped updated = new DummyEOGenericRecordTimestamped();
		DummyEOGenericRecordTimestamped deleted = new DummyEOGenericRecordTimestamped();
		DummyEOGenericRecordTimestamped inserted = new DummyEOGenericRecordTimestamped();
		// The stamps are taken in the order update, delete, insert, update, with short sleeps so
		// that each stamp is later than the one before.
		updated.addUpdationTimestamp();
		Thread.sleep(3);
		deleted.setDeletionTimestamp();
		Thread.sleep(3);
		inserted.setInsertionTimestamp();
		Thread.sleep(3);
		updated.addUpdationTimestamp();
		EODatabaseOperation insert = operation(inserted, EODatabaseOperation.DatabaseInsertOperator);
		EODatabaseOperation update = operation(updated, EODatabaseOperation.DatabaseUpdateOperator);
		EODatabaseOperation delete = operation(deleted, EODatabaseOperation.DatabaseDeleteOperator);

		// The input order is insert, update, delete. The expected order is delete (stamped
		// second), insert (third), then update, placed by its last stamp (fourth).
		NSArray ordered = new OperationOrdererDelegate().adaptorChannelWillPerformOperations(null, new NSArray(new Object[] { insert, update, delete }));
		// an update runs once, at its last recorded update
		assertEquals(new NSArray(new Object[] { delete, insert, update }), ordered);
		// Ordering clears the insertion stamp and empties the update stamps.
		assertNull(inserted.getInsertionTimestamp());
		assertEquals(0, updated.getUpdationTimestamps().count());
	}

	@Test
	public void anotherOperatorKeepsTheOriginalOrder() {
		DummyEOGenericRecordTimestamped record = new DummyEOGenericRecordTimestamped();
		record.setInsertionTimestamp();
		NSArray operations = new NSArray(new Object[] { operation(record, EODatabaseOperation.DatabaseInsertOperator),
				operation(new DummyEOGenericRecordTimestamped(), EODatabaseOperation.DatabaseNothingOperator) });
		// A nothing-operator entry leaves the order alone, and the same array instance comes back.
		assertSame(operations, new OperationOrdererDelegate().adaptorChannelWillPerformOperations(null, operations));
		// an update with no recorded stamp is kept
		DummyEOGenericRecordTimestamped inserted = new DummyEOGenericRecordTimestamped();
		inserted.setInsertionTimestamp();
		operations = new NSArray(new Object[] { operation(inserted, EODatabaseOperation.DatabaseInsertOperator),
				operation(new DummyEOGenericRecordTimestamped(), EODatabaseOperation.DatabaseUpdateOperator) });
		// An update whose record holds no stamp cannot be dated, so nothing is reordered.
		assertSame(operations, new OperationOrdererDelegate().adaptorChannelWillPerformOperations(null, operations));
		// adaptor-level operations are not database operations
		operations = new NSArray(new Object[] { new NSDictionary("x", "row") });
		// A dictionary entry also makes the delegate return its input unchanged.
		assertSame(operations, new OperationOrdererDelegate().adaptorChannelWillPerformOperations(null, operations));
	}
}
