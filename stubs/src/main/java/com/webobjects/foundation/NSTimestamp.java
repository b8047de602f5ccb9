// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a point in time.
package com.webobjects.foundation;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class NSTimestamp extends java.sql.Timestamp {

	public NSTimestamp() {
		super(System.currentTimeMillis());
	}

	public NSTimestamp(long time) {
		super(time);
	}

	public NSTimestamp(java.util.Date date) {
		super(date.getTime());
	}

	/** month is 1 to 12. */
	public NSTimestamp(int year, int month, int day, int hour, int minute, int second, TimeZone zone) {
		super(millis(year, month, day, hour, minute, second, zone));
	}

	private static long millis(int year, int month, int day, int hour, int minute, int second, TimeZone zone) {
		GregorianCalendar cal = new GregorianCalendar(zone == null ? TimeZone.getDefault() : zone);
		cal.clear();
		cal.set(year, month - 1, day, hour, minute, second);
		return cal.getTimeInMillis();
	}

}
