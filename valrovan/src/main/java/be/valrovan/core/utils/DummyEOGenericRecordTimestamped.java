/*
 * Keeps an object's insertion, deletion and update times in memory. Each setter records the
 * current time rather than a given one. cleanTimestamps drops them all, which the ordering code
 * does after reading them for an operation.
 */
package be.valrovan.core.utils;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

public class DummyEOGenericRecordTimestamped implements EOGenericRecordTimestamped {
	private NSTimestamp insertion_ts;
	private NSTimestamp deletion_ts;
	private NSMutableArray updations_ts;
	
	public void cleanTimestamps() {
		insertion_ts = null;
		deletion_ts = null;
		updations_ts = null;
	}

	public void addUpdationTimestamp() {
		if (updations_ts == null) {
			updations_ts = new NSMutableArray();
		}
		updations_ts.addObject(new NSTimestamp());
	}

	public NSTimestamp getDeletionTimestamp() {
		return deletion_ts;
	}

	public NSTimestamp getInsertionTimestamp() {
		return insertion_ts;
	}

	/**
	 * Recreates the list after cleanTimestamps, so callers get an empty array, never null.
	 */
	public NSArray getUpdationTimestamps() {
		if (updations_ts == null) {
			updations_ts = new NSMutableArray();
		}
		return updations_ts;
	}

	public void setDeletionTimestamp() {
		deletion_ts = new NSTimestamp();
		
	}

	public void setInsertionTimestamp() {
		insertion_ts = new NSTimestamp();
	}

}
