/*
 * Tests WDLDate. It covers formatting with % codes in several languages, day and month names, and
 * parsing typed dates. It also covers the bounds of days, weeks, months and years, adding periods
 * by unit name, the vCal, ISO, RFC 2822 and integer forms, and counts of days and working days.
 * Timestamps are built in the default time zone, except in the ISO case, which uses UTC.
 */
package be.valrovan.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimeZone;
import com.webobjects.foundation.NSTimestamp;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class WDLDateTest {

	/**
	 * Builds a timestamp from calendar fields in the default time zone.
	 */
	private static NSTimestamp date(int year, int month, int day, int hour, int minute, int second) {
		return new NSTimestamp(year, month, day, hour, minute, second, NSTimeZone.defaultTimeZone());
	}

	// Friday 5 January 2024, 14:07:09
	private static final NSTimestamp FRIDAY = date(2024, 1, 5, 14, 7, 9);

	/**
	 * Formats the fixed Friday with a code string for a language code.
	 */
	private static String format(String code, String language) {
		return WDLDate.dateStringWithFormatForLanguage(code, language, FRIDAY);
	}

	@Test
	public void formatsEachCodeInEachLanguage() {
		// For FR the month-first pattern comes out day first, while EN keeps it month first.
		assertEquals("01/05/24", format("%m/%d/%y", "EN"));
		assertEquals("05/01/24", format("%m/%d/%y", "FR"));
		assertEquals("05-01-24", format("%d-%m-%y", "NL"));
		assertEquals("05/01/2024", format("%m/%d/%Y", "FR"));
		assertEquals("20240105", format("%Y%m%d", "EN"));
		assertEquals("05/01/24", format("%d/%m/%y", "EN"));
		// Spelled-out dates show the day without a leading zero, e.g. "January 5, 2024".
		assertEquals("January 5, 2024", format("%B %d, %Y", "EN"));
		assertEquals("5 janvier 2024", format("%d %B %Y", "FR"));
		assertEquals("5 janv 2024", format("%b %d, %Y", "FR"));
		assertEquals("Freitag, Jan 5, 2024", format("%A, %b %d, %Y", "DE"));
		assertEquals("vendredi 5 janvier 2024", format("%A %d %B %Y", "FR"));
		assertEquals("viernes, enero 5, 2024", format("%A, %B %d, %Y", "ES"));
		assertEquals("venerdì", format("%A", "IT"));
		assertEquals("vrijdag 05/01", format("%A %d/%m", "NL"));
		assertEquals("Friday 5", format("%A %d", "EN"));
		assertEquals("5 januari", format("%d %B", "NL"));
		assertEquals("ven", format("%a", "FR"));
		assertEquals("05.01.24", format("%d.%m.%y", "DE"));
		assertEquals("14:07:09", format("%H:%M:%S", "FR"));
		// The 12-hour codes give "2:07:09 PM" with no leading zero. In EN, %H:%M also comes out in
		// 12-hour form.
		assertEquals("2:07:09 PM", format("%I:%M:%S %p", "EN"));
		assertEquals("2:07 PM", format("%H:%M", "EN"));
		assertEquals("Gennaio 2024", format("%B %Y", "IT"));
		assertEquals("Janvier", format("%B", "FR"));
		assertEquals("2024", format("%Y", "EN"));
		// An unknown code gives an error string instead of throwing.
		assertEquals("Error in WDLDisplayNSTimestamp...", format("%Q", "EN"));
		// The extra true argument turns spaces into &nbsp;, and a null language formats in
		// English.
		assertEquals("January&nbsp;5,&nbsp;2024", WDLDate.dateStringWithFormatForLanguage("%B %d, %Y", null, FRIDAY, true));
		// A date in 2200 shows as "-", and a null date gives null.
		assertEquals("-", WDLDate.dateStringWithFormatForLanguage("%Y", "EN", date(2200, 6, 1, 0, 0, 0)));
		assertNull(WDLDate.dateStringWithFormatForLanguage("%Y", "EN", null));
		// Midnight in 12-hour form is "0:00 AM", not "12:00 AM".
		assertEquals("0:00 AM", WDLDate.dateStringWithFormatForLanguage("%H:%M", "EN", date(2024, 1, 5, 0, 0, 0)));
	}

	@Test
	public void namesOfDaysAndMonths() {
		// Parallel arrays: index i holds the expected Sunday and December names for languages[i],
		// and PT expects the English ones.
		String[] languages = { "EN", "FR", "NL", "DE", "ES", "IT", "PT" };
		String[] sundays = { "Sunday", "dimanche", "zondag", "Sonntag", "domingo", "domenica", "Sunday" };
		String[] decembers = { "December", "Décembre", "December", "Dezember", "Diciembre", "Dicembre", "December" };
		for (int i = 0; i < languages.length; i++) {
			// Days count from 0 for Sunday and months from 0 for January. true asks for a
			// capitalised month name, as "Décembre" against "août".
			assertEquals(sundays[i], WDLDate.dayName(languages[i], 0));
			assertEquals(decembers[i], WDLDate.monthName(languages[i], 11, true));
		}
		assertEquals("mar", WDLDate.shortDayName("IT", 2));
		// An unknown language falls back to English.
		assertEquals("Sat", WDLDate.shortDayName("XX", 6));
		assertEquals("Okt", WDLDate.shortMonthName("DE", 9, false));
		assertEquals("Mrt", WDLDate.shortMonthName("NL", 2, true));
		assertEquals("août", WDLDate.monthName("FR", 7, false));
		// The second argument is the first day of the week as Calendar numbers it: 2 (Monday)
		// starts the French initials at L, and 1 (Sunday) starts the English ones at S.
		assertEquals(new NSArray(new Object[] { "L", "M", "M", "J", "V", "S", "D" }), WDLDate.firstLetterOfWeekDays("FR", 2));
		assertEquals(new NSArray(new Object[] { "S", "M", "T", "W", "T", "F", "S" }), WDLDate.firstLetterOfWeekDays("EN", 1));
	}

	@Test
	public void parsesMonthFirstOrFrenchDayFirst() {
		// EN reads month first and FR day first. true moves the time to the end of the day,
		// 23:59:59. Two parts or non-numeric parts give null.
		assertEquals(date(2024, 1, 5, 0, 0, 0), WDLDate.dateFromFormattedStringForLanguage("01/05/2024", "EN", false));
		assertEquals(date(2024, 1, 5, 23, 59, 59), WDLDate.dateFromFormattedStringForLanguage("05/01/2024", "FR", true));
		assertNull(WDLDate.dateFromFormattedStringForLanguage("05/2024", "FR", false));
		assertNull(WDLDate.dateFromFormattedStringForLanguage("a/b/c", "EN", false));
	}

	@Test
	public void boundsOfWeeksMonthsYearsAndDays() {
		// a week across a year end
		NSArray week = WDLDate.beginAndEndOfWeek(date(2025, 1, 1, 10, 0, 0));
		// Weeks run Monday to Sunday: Wednesday 1 Jan 2025 gives Monday 30 Dec 2024 at 00:00:00
		// through Sunday 5 Jan 2025 at 23:59:59.
		assertEquals(date(2024, 12, 30, 0, 0, 0), week.objectAtIndex(0));
		assertEquals(date(2025, 1, 5, 23, 59, 59), week.objectAtIndex(1));
		// daysOfWeek gives the seven midnights from Monday to Sunday, here across the year end.
		NSArray days = WDLDate.daysOfWeek(date(2025, 1, 1, 10, 0, 0));
		assertEquals(7, days.count());
		assertEquals(date(2024, 12, 30, 0, 0, 0), days.objectAtIndex(0));
		assertEquals(date(2025, 1, 5, 0, 0, 0), days.lastObject());
		// a week across a month end
		NSArray mayJune = WDLDate.daysOfWeek(date(2024, 5, 31, 10, 0, 0));
		assertEquals(date(2024, 5, 27, 0, 0, 0), mayJune.objectAtIndex(0));
		assertEquals(date(2024, 6, 2, 0, 0, 0), mayJune.lastObject());
		assertEquals(date(2024, 6, 2, 23, 59, 59), WDLDate.beginAndEndOfWeek(date(2024, 5, 31, 10, 0, 0)).lastObject());
		assertEquals(date(2024, 1, 1, 0, 0, 0), WDLDate.daysOfWeek(FRIDAY).objectAtIndex(0));

		// With Calendar.SUNDAY, the week of Wednesday 3 Jan 2024 runs from Sunday 31 Dec to
		// Saturday 6 Jan.
		assertEquals(date(2023, 12, 31, 0, 0, 0), WDLDate.beginOfWeek(Calendar.SUNDAY, date(2024, 1, 3, 9, 0, 0)));
		assertEquals(date(2024, 1, 6, 23, 59, 59), WDLDate.endOfWeek(Calendar.SUNDAY, date(2024, 1, 3, 9, 0, 0)));
		// 2024 is a leap year, so February ends on the 29th, while in 2023 it ends on the 28th.
		assertEquals(new NSArray(new Object[] { date(2024, 2, 1, 0, 0, 0), date(2024, 2, 29, 23, 59, 59) }), WDLDate.beginAndEndOfMonth(date(2024, 2, 10, 8, 0, 0)));
		assertEquals(date(2023, 2, 28, 23, 59, 59), WDLDate.endOfMonth(date(2023, 2, 10, 8, 0, 0)));
		assertEquals(date(2024, 1, 1, 0, 0, 0), WDLDate.beginOfMonth(FRIDAY));
		assertEquals(new NSArray(new Object[] { date(2024, 1, 1, 0, 0, 0), date(2024, 12, 31, 23, 59, 59) }), WDLDate.beginAndEndOfYear(FRIDAY));
		// midOfDay gives noon.
		assertEquals(date(2024, 1, 5, 12, 0, 0), WDLDate.midOfDay(FRIDAY));
		assertEquals(new NSArray(new Object[] { date(2024, 1, 5, 0, 0, 0), date(2024, 1, 5, 23, 59, 59) }), WDLDate.beginAndEndOfDay(FRIDAY));
		// Starting at the first of the date's month, this gives one date per month, 3 here,
		// crossing into 2025.
		assertEquals(new NSArray(new Object[] { date(2024, 11, 1, 0, 0, 0), date(2024, 12, 1, 0, 0, 0), date(2025, 1, 1, 0, 0, 0) }),
				WDLDate.nextMonthArray(date(2024, 11, 20, 0, 0, 0), 3));
	}

	@Test
	public void addsPeriodsInEnglishAndFrenchUnits() {
		NSTimestamp endOfJanuary = date(2024, 1, 31, 10, 0, 0);
		// Units may be English or French, and adding one month to 31 January clamps to 29 February
		// 2024.
		assertEquals(date(2024, 2, 29, 10, 0, 0), WDLDate.addCountPeriodToDate(1, "mois", endOfJanuary));
		assertEquals(date(2024, 2, 14, 10, 0, 0), WDLDate.addCountPeriodToDate(2, "weeks", endOfJanuary));
		assertEquals(date(2025, 1, 31, 10, 0, 0), WDLDate.addCountPeriodToDate(1, "ans", endOfJanuary));
		assertEquals(date(2024, 1, 30, 10, 0, 0), WDLDate.addCountPeriodToDate(-1, "jours", endOfJanuary));
		// 10:00 plus 16 hours crosses midnight to 02:00 on 1 February.
		assertEquals(date(2024, 2, 1, 2, 0, 0), WDLDate.addCountPeriodToDate(16, "heures", endOfJanuary));
		assertEquals(date(2024, 1, 31, 10, 1, 30), WDLDate.addCountPeriodToDate(90, "secondes", endOfJanuary));
		// An unknown unit gives null.
		assertNull(WDLDate.addCountPeriodToDate(1, "fortnights", endOfJanuary));
		assertEquals(date(2024, 1, 31, 9, 59, 0), WDLDate.addMinutes(-1, endOfJanuary));
		assertEquals(date(2024, 2, 7, 10, 0, 0), WDLDate.addWeeks(1, endOfJanuary));
		assertEquals(date(2023, 1, 31, 10, 0, 0), WDLDate.addYears(-1, endOfJanuary));
	}

	@Test
	public void vCalIsoRfc2822AndIntegerFormsRoundTrip() {
		// Parsing the vCal form accepts a "DTSTART:" prefix and a missing Z, and gives null when a
		// digit is wrong.
		assertEquals("20240105T140709Z", WDLDate.dateInVCalStandard(FRIDAY));
		assertEquals(FRIDAY, WDLDate.dateFromVCalStandard("DTSTART:20240105T140709Z"));
		assertEquals(FRIDAY, WDLDate.dateFromVCalStandard("20240105T140709"));
		assertNull(WDLDate.dateFromVCalStandard("2024010xT140709Z"));
		NSTimestamp utc = new NSTimestamp(2024, 1, 5, 14, 7, 9, TimeZone.getTimeZone("UTC"));
		// With true, the ISO form appends milliseconds after a comma, so 42 ms gives ",042".
		assertEquals("20240105T140709", WDLDate.dateInISOStandard(utc));
		assertEquals("20240105T140709,042", WDLDate.dateInISOStandard(new NSTimestamp(utc.getTime() + 42), true));
		// RFC 2822 text round-trips to the same second-precision date, and free text gives null.
		assertEquals(FRIDAY, WDLDate.dateFromRFC2822(WDLDate.RFC2822Fromdate(FRIDAY)));
		assertNull(WDLDate.dateFromRFC2822("not a date"));
		// The integer form is year*10000 + month*100 + day, so 2024*10000 + 1*100 + 5 = 20240105.
		// Going back gives midnight of that day.
		assertEquals(Integer.valueOf(20240105), WDLDate.integerValueOfDay(FRIDAY));
		assertEquals(date(2024, 1, 5, 0, 0, 0), WDLDate.dayForIntegerValue(20240105));
		assertNull(WDLDate.integerValueOfDay(null));
	}

	@Test
	public void daysAndWorkingDaysBetweenDates() {
		// Times are ignored: Friday 14:07 to Monday 01:00 is 3 days, and to the previous Monday
		// 23:00 it is -4.
		assertEquals(3, WDLDate.dayBetweenDates(FRIDAY, date(2024, 1, 8, 1, 0, 0)));
		assertEquals(-4, WDLDate.dayBetweenDates(FRIDAY, date(2024, 1, 1, 23, 0, 0)));
		// Friday to the next Monday: the Monday
		assertEquals(1, WDLDate.workingDaysBetweenDates(FRIDAY, date(2024, 1, 8, 9, 0, 0), 5));
		// Monday to Friday of one week: Tuesday to Friday
		assertEquals(4, WDLDate.workingDaysBetweenDates(date(2024, 1, 1, 9, 0, 0), FRIDAY, 5));
		// Friday 5 to Friday 19 spans two working weeks, so 10 days.
		assertEquals(10, WDLDate.workingDaysBetweenDates(FRIDAY, date(2024, 1, 19, 9, 0, 0), 5));
		// Saturday to Monday counts only the Monday.
		assertEquals(1, WDLDate.workingDaysBetweenDates(date(2024, 1, 6, 9, 0, 0), date(2024, 1, 8, 9, 0, 0), 5));
		// Sunday 7 to Saturday 13 counts Monday to Friday, so 5.
		assertEquals(5, WDLDate.workingDaysBetweenDates(date(2024, 1, 7, 9, 0, 0), date(2024, 1, 13, 9, 0, 0), 5));
		// When date2 is before date1 the count is 0.
		assertEquals(0, WDLDate.workingDaysBetweenDates(FRIDAY, date(2024, 1, 1, 9, 0, 0), 5));
		// seven working days a week: every day after date1 up to date2
		assertEquals(7, WDLDate.workingDaysBetweenDates(date(2024, 1, 1, 9, 0, 0), date(2024, 1, 8, 9, 0, 0), 7));
		// With seven working days, Friday to Monday counts Saturday, Sunday and Monday.
		assertEquals(3, WDLDate.workingDaysBetweenDates(FRIDAY, date(2024, 1, 8, 9, 0, 0), 7));
	}

	@Test
	public void todayYesterdayTomorrow() {
		// These checks are relative to the real clock's current time.
		NSTimestamp now = new NSTimestamp();
		assertTrue(WDLDate.isToday(now));
		assertTrue(WDLDate.isYesterday(WDLDate.addDays(-1, now)));
		assertTrue(WDLDate.isTomorrow(WDLDate.addDays(1, now)));
		assertFalse(WDLDate.isToday(WDLDate.addDays(1, now)));
		assertTrue(WDLDate.isDistantFuture(WDLDate.DistantFuture));
	}
}
