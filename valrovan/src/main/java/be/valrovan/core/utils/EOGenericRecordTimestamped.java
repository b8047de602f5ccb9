package be.valrovan.core.utils;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

/**
 * Interface implementée par les EO utilisant la base de données par journalisation.
 */
public interface EOGenericRecordTimestamped {
	/**
	 * Contract for journaled records: stamps are set when changes happen and read back for
	 * ordering before a save.
	 */
	public NSTimestamp getInsertionTimestamp();
	public NSTimestamp getDeletionTimestamp();
	public NSArray getUpdationTimestamps();
	
	public void setInsertionTimestamp();
	public void setDeletionTimestamp();
	
	public void addUpdationTimestamp();
	
	/**
	 * Called once the stamps have been used, so the next save starts from none.
	 */
	public void cleanTimestamps();
}
