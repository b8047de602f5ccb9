// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): a time zone.
package com.webobjects.foundation;

import java.util.Date;
import java.util.TimeZone;

public class NSTimeZone extends TimeZone {
	private final TimeZone _zone;

	private NSTimeZone(TimeZone zone) {
		_zone = zone;
		setID(zone.getID());
	}

	public static NSTimeZone defaultTimeZone() {
		return new NSTimeZone(TimeZone.getDefault());
	}

	public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
		return _zone.getOffset(era, year, month, day, dayOfWeek, milliseconds);
	}

	public void setRawOffset(int offsetMillis) {
		throw new UnsupportedOperationException("NSTimeZone is immutable");
	}

	public int getRawOffset() {
		return _zone.getRawOffset();
	}

	public boolean useDaylightTime() {
		return _zone.useDaylightTime();
	}

	public boolean inDaylightTime(Date date) {
		return _zone.inDaylightTime(date);
	}
}
