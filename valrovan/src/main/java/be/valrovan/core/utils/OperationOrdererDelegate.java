/*
 * Adaptor-channel delegate that passes the pending operations to the timestamp ordering.
 */
package be.valrovan.core.utils;

import com.webobjects.eoaccess.EOAdaptorChannel;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSComparator;

public class OperationOrdererDelegate {

	public NSArray adaptorChannelWillPerformOperations(EOAdaptorChannel adp, NSArray operations) {
		
		// Reordonne les operations selon leurs timestamps
		try {
			return DatabaseOperationWithTS.processDatabaseOperationsOrdering(operations);
		} catch (NSComparator.ComparisonException e) {
			e.printStackTrace();
			return operations;
		}
	}
}
