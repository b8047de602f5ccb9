/*
 * Static date helpers built on WebObjects NSTimestamp. Most methods load the timestamp into a new
 * GregorianCalendar, read or shift its fields, and build a new NSTimestamp in
 * NSTimeZone.defaultTimeZone() at whole-second precision. They cover day, week, month and year
 * bounds, arithmetic by unit, text output and parsing in EN, FR, NL, DE, ES and IT using name
 * tables from WDLDateConstants, and conversions to yyyymmdd integers, vCal, ISO, RFC 2822 and SQL
 * TIMESTAMP literals. The only static field is the constant DistantFuture, which marks dates with
 * no end and is shown as "-".
 */
package be.valrovan.core.utils;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSRange;
import com.webobjects.foundation.NSTimeZone;
import com.webobjects.foundation.NSTimestamp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class WDLDate {

	/**
	 * Marks a date with no end: 1 January 2200 at 00:00:00 in the NSTimeZone default zone.
	 * isDistantFuture treats any year from 2200 on as this marker.
	 */
	public static final NSTimestamp DistantFuture = new NSTimestamp(2200, 1, 1, 0, 0, 0, NSTimeZone.defaultTimeZone());

	public static boolean isDistantFuture(NSTimestamp currentDate) {
		// Only the calendar year is tested, so any date on or after 1 January 2200 matches, not
		// just DistantFuture itself.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);
		return cal.get(Calendar.YEAR) >= 2200;
	}

	public static boolean isToday(NSTimestamp date) {
		// Only year, month and day are compared, so time of day is ignored: 00:00:01 and 23:59:59
		// of the current day both count as today. The calendar is reused for the current time
		// after the date's fields have been saved in locals.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		cal.setTime(new NSTimestamp());
		return cal.get(Calendar.YEAR) == year &&
			cal.get(Calendar.MONTH) == month &&
			cal.get(Calendar.DAY_OF_MONTH) == day;
	}

	public static boolean isYesterday(NSTimestamp date) {
		// Moving the date one day forward turns yesterday into today: a date on the 4th, checked
		// on the 5th, becomes the 5th and matches.
		return isToday(addCountPeriodToDate(1, "days", date));
	}

	public static boolean isTomorrow(NSTimestamp date) {
		// Mirror of isYesterday: stepping back one day maps tomorrow onto today.
		return isToday(addCountPeriodToDate(-1, "days", date));
	}

	public static NSTimestamp dateFromFormattedStringForLanguage(String formattedDate, String language, boolean isMidnight) {
		try {

			// description
			// Retourne une date à partir d'une chaîne de caractères au format 12/25/2000 (25/12/2000 en FR)
			// null si la chaîne n'est pas bien formée

			int m, j;
			StringTokenizer str;
			int sec, min, hour;

			// When isMidnight is true the time is the end of the day (23:59:59) rather than its
			// start (00:00:00), so the result can serve as an inclusive upper bound.
			sec = isMidnight ? 59 : 0;
			min = isMidnight ? 59 : 0;
			hour = isMidnight ? 23 : 0;

			// Splits on "/" only. "FR" reads day then month, and any other language reads month
			// then day; the third token is the full year. Example: "25/12/2000" with FR and
			// "12/25/2000" with EN both give 25 December 2000. Tokens after the third are ignored,
			// and any exception from a missing or non-numeric part is caught below and gives null.
			str = new StringTokenizer(formattedDate,"/");
			if (language.equals("FR")) {
				j = Integer.parseInt(str.nextToken());
				m = Integer.parseInt(str.nextToken());
			} else {
				m = Integer.parseInt(str.nextToken());
				j = Integer.parseInt(str.nextToken());
			}
			int year = Integer.parseInt(str.nextToken());
			return new NSTimestamp(year, m, j, hour, min, sec, NSTimeZone.defaultTimeZone());
		} catch (Exception e) {
			return null;
		}
	}

	public static String dateStringWithFormatForLanguage(String dateFormat, String language, NSTimestamp timestamp) {
		return dateStringWithFormatForLanguage(dateFormat, language, timestamp, false);
	}

	public static String dateStringWithFormatForLanguage(String dateFormat, String language, NSTimestamp timestamp, boolean useNbsp) {
		// The guards run in this order: a null timestamp gives null, a null language becomes "EN"
		// so the language.equals calls below cannot throw, and the distant-future check returns
		// "-" before any field is computed.
		if (timestamp == null) return null;
		if (language == null) language = "EN";
		// si la date est éloignée (2200) on retourne -
		if (isDistantFuture(timestamp)) return "-";
		String monthString, yearString, dayString, twoCharsDayString, fourCharsYearString, smallYearString, hourString, minuteString, secondString;
		boolean isPM;
		String separator = " ";
		// "&nbsp;" keeps a date on one line when the result goes into HTML. It replaces only the
		// spaces between words, not the "/", "-", "." or ":" separators.
		if (useNbsp) {
			separator = "&nbsp;";
		}
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(timestamp);
		int year = cal.get(Calendar.YEAR);
		int monthIndex = cal.get(Calendar.MONTH);
		// Calendar numbers Sunday as 1, so subtracting 1 gives the zero-based index that dayName
		// and shortDayName take: Sunday 0 through Saturday 6.
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int day = cal.get (Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		dayString = String.valueOf(day);
		// Day, month, minute, second and the two-digit year are padded to two digits. dayString
		// and yearString stay unpadded for the word formats, and the hour is never padded.
		// Example, 5 March 2024 at 09:07:03: day "05", month "03", small year "24", minute "07",
		// second "03".
		twoCharsDayString = day > 9 ? String.valueOf(dayString) : "0" + String.valueOf(dayString);
		monthString = monthIndex+1 > 9 ? String.valueOf(monthIndex+1) : "0" + String.valueOf(monthIndex+1);
		yearString = String.valueOf(year);
		// Left-pads the year to four digits: 987 gives "0987" and 2024 stays "2024".
		fourCharsYearString = (year < 1000 ? (year < 100 ? (year < 10 ? "000" + yearString : "00" + yearString) : "0" + yearString) : yearString);
		minuteString = minute > 9 ? String.valueOf(minute) : "0" + String.valueOf(minute);
		secondString = second > 9 ? String.valueOf(second) : "0" + String.valueOf(second);
		smallYearString = (year % 100) > 9 ? String.valueOf(year % 100) : "0" + String.valueOf(year % 100);

		// Format strings are matched as exact strftime-style literals, not parsed, and each branch
		// builds its output by hand. In the slash formats FR puts the day first: 5 March 2024 with
		// "%m/%d/%y" gives "03/05/24" in EN and "05/03/24" in FR.
		if (dateFormat.equals("%m/%d/%y")) {
			if (language.equals("FR")) {
				return twoCharsDayString + "/" + monthString + "/" + smallYearString;
			} else {
				return monthString + "/" + twoCharsDayString + "/" + smallYearString;
			}
		} else if (dateFormat.equals("%d-%m-%y")) {
			return twoCharsDayString + "-" + monthString + "-" + smallYearString;
		} else if (dateFormat.equals("%m/%d/%Y")) {
			if (language.equals("FR")) {
				return twoCharsDayString + "/" + monthString + "/" + fourCharsYearString;
			} else {
				return monthString + "/" + twoCharsDayString + "/" + fourCharsYearString;
			}
		} else if (dateFormat.equals("%Y%m%d")) {
			// The year is not padded here, unlike in "%m/%d/%Y".
			return yearString + monthString + twoCharsDayString;
		} else if (dateFormat.equals("%d/%m/%y")) {
			return  twoCharsDayString + "/" + monthString + "/" + smallYearString;
		} else if (dateFormat.equals("%B %d, %Y") || dateFormat.equals("%d %B %Y")) {
			String monthName = monthName(language, monthIndex, false);
			if (language.equals("FR")) {
				return dayString + separator + monthName + separator + yearString;
			} else {
				return monthName + separator + dayString + "," + separator + yearString;
			}
		} else if (dateFormat.equals("%b %d, %Y") || dateFormat.equals("%d %b %Y")) {
			String monthName = shortMonthName(language, monthIndex, false);
			if (language.equals("FR")) {
				return dayString + separator + monthName + separator + yearString;
			} else {
				return monthName + separator + dayString + "," + separator + yearString;
			}
		} else if (dateFormat.equals("%A, %B %d, %Y") || dateFormat.equals("%A %d %B %Y")) {
			String monthName = monthName(language, monthIndex, false);
			String dayName = dayName(language, dayOfWeek);
			if (language.equals("FR")) {
				return dayName + separator + dayString + separator + monthName + separator + yearString;
			} else {
				return dayName + "," + separator + monthName + separator + dayString + "," + separator + yearString;
			}
		} else if (dateFormat.equals("%A, %b %d, %Y") || dateFormat.equals("%A %d %b %Y")) {
			String monthName = shortMonthName(language, monthIndex, false);
			String dayName = dayName(language, dayOfWeek);
			if (language.equals("FR")) {
				return dayName  + separator + dayString + separator + monthName + separator + yearString;
			} else {
				return dayName + "," + separator + monthName + separator + dayString + "," + separator + yearString;
			}
		} else if (dateFormat.equals("%A")) {
			return dayName(language, dayOfWeek);
		} else if (dateFormat.equals("%A %d/%m")) {
			String dayName = dayName(language, dayOfWeek);
			return  dayName + separator + twoCharsDayString + "/" + monthString;
		} else if (dateFormat.equals("%A %d")) {
			String dayName = dayName(language, dayOfWeek);
			return  dayName + separator + dayString;
		} else if (dateFormat.equals("%d %B")) {
			String monthName = monthName(language, monthIndex, false);
			return  dayString + separator + monthName;
		} else if (dateFormat.equals("%a")) {
			return shortDayName(language, dayOfWeek);
		} else if (dateFormat.equals("%d.%m.%y")) {
			return twoCharsDayString + "." + monthString + "." + smallYearString;
		} else if (dateFormat.equals("%H:%M:%S") || dateFormat.equals("%I:%M:%S %p")) {
			if (language.equals("FR")) {
				return String.valueOf(hour) + ":" + minuteString + ":" + secondString;
			} else {
				isPM = hour >= 12;
				hourString = String.valueOf(hour > 12 ? hour - 12 : hour);
				return hourString + ":" + minuteString + ":" + secondString + separator + (isPM ? "PM" : "AM");
			}
		} else if (dateFormat.equals("%H:%M") || dateFormat.equals("%I:%M %p")) {
			if (language.equals("FR")) {
				return String.valueOf(hour) + ":" + minuteString;
			} else {
				isPM = hour >= 12;
				hourString = String.valueOf(hour > 12 ? hour - 12 : hour);
				return hourString + ":" + minuteString + separator + (isPM ? "PM" : "AM");
			}
		} else if (dateFormat.equals("%B %Y")) {
			// Only the month-and-year and month-only formats ask for the capital-letter month
			// name.
			String monthName = monthName(language, monthIndex, true);
			return monthName + separator + yearString;
		} else if (dateFormat.equals("%B")) {
			return monthName(language, monthIndex, true);
		} else if (dateFormat.equals("%Y")) {
			return yearString;
		} else if (dateFormat.equals("%w")) {
			// WEEK_OF_YEAR follows the default locale's first day of the week and minimum days in
			// the first week, so the number can differ between locales.
			return String.valueOf(cal.get(Calendar.WEEK_OF_YEAR));
		} else {
			// An unrecognized format gives this fixed text rather than null or an exception.
			return "Error in WDLDisplayNSTimestamp...";
		}
	}

	public static String stringForFrontBaseFromDate(NSTimestamp date) {
		// Each field is read in the calendar's default zone and padded to two digits, except the
		// year. Example: 5 March 2024 09:07:03 becomes TIMESTAMP '2024-03-05 09:07:03'.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		int monthPlus1 = cal.get(Calendar.MONTH) + 1;
		int day = cal.get (Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		int sec = cal.get(Calendar.SECOND);

		return  "TIMESTAMP '" +
			year + "-" + ((monthPlus1 < 10) ? ("0" + String.valueOf(monthPlus1)) : String.valueOf(monthPlus1)) + "-" +
			((day < 10) ? ("0" + String.valueOf(day)) : String.valueOf(day)) + " " + ((hour < 10) ? ("0" + String.valueOf(hour)) : String.valueOf(hour)) + ":" +
			((min < 10) ? ("0" + String.valueOf(min)) : String.valueOf(min)) + ":" + ((sec < 10) ? ("0" + String.valueOf(sec)) : String.valueOf(sec)) + "'"; // TIMESTAMP format is YYYY-MM-DD HH:MM:SS
	}

	public static NSArray daysOfWeek(NSTimestamp currentDate) {
		NSMutableArray timeArray = new NSMutableArray();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		// Month lengths for the current year, with February set to 29 in leap years. Indexes are
		// zero-based, as in Calendar.MONTH.
		short[] monthDays = new short[] {31, 28,  31,  30,  31,  30,  31,  31,  30,  31,  30,  31};
		if (isLeapYear(year))
			monthDays[1] = 29;

		int calendarDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Maps Calendar's Sunday=1 to Saturday=7 onto a Monday-first offset 0 to 6: Monday (2)
		// gives 0, and Sunday (1) gives (1 - 2 + 7) % 7 = 6. The seven dates returned therefore
		// run Monday through Sunday.
		int dayInWeek = ((calendarDayOfWeek - 2) + 7) % 7;

		// find the number of the first day
		int dayForFirstDay = day - dayInWeek;
		// There are three cases: the Monday is in the previous month, the Sunday is in the next
		// month, or the whole week is in this month. Every month has at least 28 days, so a week
		// cannot fall into both of the first two cases, and the first returns early. Example,
		// Wednesday 2 March 2022: the offset is 2, so the first day is 0; February's 28 days turn
		// that into the 28th, and the list is 28 February followed by 1 to 6 March.
		if (dayForFirstDay <= 0) {
			// real date in previous month
			int previousYear = (month == 0 ? year - 1 : year);
			// January wraps to December of the previous year. December always has 31 days, so the
			// current year's table gives the right length.
			int previousMonth = (month == 0 ? 11 : month - 1);
			int daysInPreviousMonth = monthDays[previousMonth];
			dayForFirstDay = daysInPreviousMonth + dayForFirstDay;
			for (int previousMonthDay = dayForFirstDay; previousMonthDay <= daysInPreviousMonth; previousMonthDay++) {
				timeArray.addObject(new NSTimestamp(previousYear, previousMonth + 1, previousMonthDay, 0, 0, 0, NSTimeZone.defaultTimeZone()));
			}

			int count = timeArray.count();
			// Fills the remaining slots with days 1, 2 and so on of the current month until there
			// are seven dates.
			for (int j = 1; j <= (7 - count); j++)
				timeArray.addObject(new NSTimestamp(year, month + 1, j, 0, 0, 0, NSTimeZone.defaultTimeZone()));

			return timeArray;

		}

		// check if there is an overrun
		int dayForLastDay = day + 6 - dayInWeek;
		// Example, Friday 30 December 2022: the offset is 4, so Monday is the 26th and Sunday
		// would be day 32, past 31. The 26th to 31st are added, and the loop below adds 1 January
		// 2023.
		if (dayForLastDay > monthDays[month]) {
			// real date in next month
			int nextYear = (month == 11 ? year + 1 : year);
			int nextMonth = (month == 11 ? 0 : month + 1);
			int daysInMonth = monthDays[month];
			for (int d = dayForFirstDay; d <= daysInMonth; d++)
				timeArray.addObject(new NSTimestamp(year, month + 1, d, 0, 0, 0, NSTimeZone.defaultTimeZone()));

			int count = timeArray.count();
			for (int j = 1; j <= (7 - count); j++)
				timeArray.addObject(new NSTimestamp(nextYear, nextMonth + 1, j, 0, 0, 0, NSTimeZone.defaultTimeZone()));
			return timeArray;
		}

		// no overrun
		for (int j = 0; j < 7; j++) {
			// Each entry is at 00:00:00 in the NSTimeZone default zone.
			timeArray.addObject(new NSTimestamp(year, month + 1, dayForFirstDay + j, 0, 0, 0, NSTimeZone.defaultTimeZone()));
		}

		return timeArray;
	}

	public static NSArray beginAndEndOfWeek(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		short[] monthDays = new short[] {31, 28,  31,  30,  31,  30,  31,  31,  30,  31,  30,  31};
		if (isLeapYear(year))
			monthDays[1] = 29;

		int calendarDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Uses the same Monday-first offset as daysOfWeek, so the range runs from Monday 00:00:00
		// to Sunday 23:59:59 of the week that holds currentDate.
		int dayInWeek = ((calendarDayOfWeek - 2) + 7) % 7;

		// find the number of the first day
		NSTimestamp begin = null;
		NSTimestamp end= null;
		int dayForFirstDay = day - dayInWeek;
		if (dayForFirstDay <= 0) {
			// real date in previous month
			int previousYear = (month == 0 ? year - 1 : year);
			int previousMonth = (month == 0 ? 11 : month - 1);
			int daysInPreviousMonth = monthDays[previousMonth];
			// A first day of zero or less counts back from the end of the previous month. For
			// Wednesday 2 March 2022 the offset is 2, so day 0 becomes 28, which gives Monday 28
			// February.
			dayForFirstDay = daysInPreviousMonth + dayForFirstDay;
			begin = new NSTimestamp(previousYear, previousMonth + 1, dayForFirstDay, 0, 0, 0, NSTimeZone.defaultTimeZone());
		} else {
			begin = new NSTimestamp(year, month + 1, dayForFirstDay, 0, 0, 0, NSTimeZone.defaultTimeZone());
		}

		// check if there is an overrun
		int dayForLastDay = day + 6 - dayInWeek;
		if (dayForLastDay > monthDays[month]) {
			// real date in next month
			int nextYear = (month == 11 ? year + 1 : year);
			int nextMonth = (month == 11 ? 0 : month + 1);
			int daysInMonth = monthDays[month];
			// Days past the end of the month carry into the next month. For Friday 30 December
			// 2022 the last day computes to 32; minus 31 gives 1 January 2023 at 23:59:59.
			dayForLastDay = dayForLastDay - daysInMonth;
			end = new NSTimestamp(nextYear, nextMonth + 1, dayForLastDay, 23, 59, 59, NSTimeZone.defaultTimeZone());
		} else {
			end = new NSTimestamp(year, month + 1, dayForLastDay, 23, 59, 59, NSTimeZone.defaultTimeZone());
		}
		// Always two elements: index 0 is the start and index 1 is the end.
		return new NSArray(new Object[] {begin, end});
	}

	public static NSArray beginAndEndOfMonth(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);

		short[] monthDays = new short[] {31, 28,  31,  30,  31,  30,  31,  31,  30,  31,  30,  31};
		if (isLeapYear(year))
			monthDays[1] = 29;

		NSTimestamp begin = new NSTimestamp(year, month + 1, 1, 0, 0, 0, NSTimeZone.defaultTimeZone());
		// The last day comes from the leap-adjusted table, so February 2024 ends on the 29th and
		// February 2023 on the 28th, each at 23:59:59.
		NSTimestamp end = new NSTimestamp(year, month + 1, monthDays[month], 23, 59, 59, NSTimeZone.defaultTimeZone());

		return new NSArray(new Object[] {begin, end});
	}

	public static NSTimestamp beginOfWeek(int firstDayOfWeek, NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		// firstDayOfWeek is a Calendar constant such as Calendar.MONDAY (2) or Calendar.SUNDAY
		// (1). It decides which week the date belongs to, and setting DAY_OF_WEEK then moves to
		// that day within the same week. Example: for a Sunday, Calendar.MONDAY gives the Monday
		// six days earlier, while Calendar.SUNDAY gives the same Sunday. The time is set to
		// 00:00:00.
		cal.setFirstDayOfWeek(firstDayOfWeek);
		cal.setTime(currentDate);
		cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		return new NSTimestamp(year, month + 1, day, 0, 0, 0, NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp endOfWeek(int firstDayOfWeek, NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setFirstDayOfWeek(firstDayOfWeek);
		cal.setTime(currentDate);
		cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
		// Six days after the first day is the last day of the same week. It is given 23:59:59, so
		// together with beginOfWeek the pair covers the whole week.
		cal.add(Calendar.DAY_OF_MONTH, 6);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		return new NSTimestamp(year, month + 1, day, 23, 59, 59, NSTimeZone.defaultTimeZone());
	}


	public static NSTimestamp beginOfMonth(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);

		return new NSTimestamp(year, month + 1, 1, 0, 0, 0, NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp endOfMonth(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);

		short[] monthDays = new short[] {31, 28,  31,  30,  31,  30,  31,  31,  30,  31,  30,  31};
		// Uses the same leap-adjusted table as beginAndEndOfMonth, so the end falls on the real
		// last day of the month.
		if (isLeapYear(year))
			monthDays[1] = 29;

		return new NSTimestamp(year, month + 1, monthDays[month], 23, 59, 59, NSTimeZone.defaultTimeZone());
	}


	public static NSArray beginAndEndOfYear(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);

		int year = cal.get(Calendar.YEAR);

		NSTimestamp begin = new NSTimestamp(year, 1, 1, 0, 0, 0, NSTimeZone.defaultTimeZone());
		// The span runs from 1 January 00:00:00 to 31 December 23:59:59 of the year read in the
		// calendar's default zone.
		NSTimestamp end = new NSTimestamp(year, 12, 31, 23, 59, 59, NSTimeZone.defaultTimeZone());

		return new NSArray(new Object[] {begin, end});
	}

	public static NSTimestamp beginOfYear(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);
		int year = cal.get(Calendar.YEAR);
		return new NSTimestamp(year, 1, 1, 0, 0, 0, NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp endOfYear(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);
		int year = cal.get(Calendar.YEAR);
		return new NSTimestamp(year, 12, 31, 23, 59, 59, NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp midOfDay(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Gives noon of the same calendar day; the input's time of day is discarded.
		return new NSTimestamp(year, month + 1, day, 12, 0, 0, NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp beginOfDay(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		return new NSTimestamp(year, month + 1, day, 0, 0, 0, NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp endOfDay(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		return new NSTimestamp(year, month + 1, day, 23, 59, 59, NSTimeZone.defaultTimeZone());
	}

	public static NSArray beginAndEndOfDay(NSTimestamp currentDate) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(currentDate);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		NSTimestamp begin = new NSTimestamp(year, month + 1, day, 0, 0, 0, NSTimeZone.defaultTimeZone());
		NSTimestamp end = new NSTimestamp(year, month + 1, day, 23, 59, 59, NSTimeZone.defaultTimeZone());
		return new NSArray(new Object[] {begin, end});
	}

	public static NSArray nextMonthArray(NSTimestamp currentDate, int x) {
		// Starts from the first day of currentDate's month, and entry i adds i months. With x = 3
		// on 15 January 2024 this gives 1 January, 1 February and 1 March. Starting on day 1 keeps
		// addMonths from clamping the day. An x of 0 or less gives an empty array.
		currentDate = beginOfMonth(currentDate);
		NSMutableArray array = new NSMutableArray();
		for (int i = 0; i< x; i++)
			array.addObject(addMonths(i, currentDate));
		return array;
	}

	public static boolean isLeapYear(int year) {
		// Gregorian rule: a year is a leap year if it divides by 400, or by 4 but not by 100. So
		// 2000 and 2024 are leap years, while 1900 and 2023 are not.
		return (year % 400 == 0 || (year % 100 != 0 && year % 4 == 0) ? true : false);
	}

	public static NSTimestamp addCountPeriodToDate(int count, String repetitionPeriod, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);

		// Unit names must match exactly, case included, in French or English; "minutes" is the
		// same in both. An unknown unit gives null, and a negative count moves backwards. Adding
		// months keeps the day where it can and otherwise clamps it: 31 January 2024 plus 1 "mois"
		// gives 29 February 2024.
		if (repetitionPeriod.equals("jours") || repetitionPeriod.equals("days"))
			cal.add(Calendar.DAY_OF_YEAR, count);
		else if (repetitionPeriod.equals("mois") || repetitionPeriod.equals("months"))
			cal.add(Calendar.MONTH, count);
		else if (repetitionPeriod.equals("years") || repetitionPeriod.equals("ans"))
			cal.add(Calendar.YEAR, count);
		else if (repetitionPeriod.equals("semaines") || repetitionPeriod.equals("weeks"))
			cal.add(Calendar.WEEK_OF_YEAR, count);
		else if (repetitionPeriod.equals("minutes"))
			cal.add(Calendar.MINUTE, count);
		else if (repetitionPeriod.equals("hours") || repetitionPeriod.equals("heures"))
			cal.add(Calendar.HOUR_OF_DAY, count);
		else if (repetitionPeriod.equals("seconds") || repetitionPeriod.equals("secondes"))
			cal.add(Calendar.SECOND, count);
		else
			return null;
		// The timestamp is rebuilt from the shifted fields, so the input's milliseconds are
		// dropped.
		return new NSTimestamp(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp dateFromCalendar(GregorianCalendar cal) {
		// Reads the fields in the calendar's own time zone and rebuilds them in the NSTimeZone
		// default zone at whole-second precision. All the addX methods below end here, so none of
		// them keeps milliseconds.
		return new NSTimestamp(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), NSTimeZone.defaultTimeZone());
	}

	public static NSTimestamp addDays(int count, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		// Day arithmetic through Calendar.add crosses month and year boundaries: 31 December plus
		// 1 day gives 1 January of the next year.
		cal.add(Calendar.DAY_OF_YEAR, count);
		return dateFromCalendar(cal);
	}
	public static NSTimestamp addWeeks(int count, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.WEEK_OF_YEAR, count);
		return dateFromCalendar(cal);
	}
	public static NSTimestamp addMonths(int count, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.MONTH, count);
		return dateFromCalendar(cal);
	}
	public static NSTimestamp addYears(int count, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.YEAR, count);
		return dateFromCalendar(cal);
	}
	public static NSTimestamp addHours(int count, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.HOUR_OF_DAY, count);
		return dateFromCalendar(cal);
	}
	public static NSTimestamp addMinutes(int count, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.MINUTE, count);
		return dateFromCalendar(cal);
	}

	public static NSTimestamp addSeconds(int count, NSTimestamp date) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.SECOND, count);
		return dateFromCalendar(cal);
	}

	public static Integer integerValueOfDay(NSTimestamp date) {

		int year;
		int month;
		int dayOfMonth;
		GregorianCalendar myCalendar;

		if(date == null) return null;
		myCalendar = new GregorianCalendar();
		myCalendar.setTime(date);
		year = myCalendar.get(Calendar.YEAR);
		month = myCalendar.get(Calendar.MONTH)+1;
		dayOfMonth = myCalendar.get(Calendar.DAY_OF_MONTH);
		// Builds the number from text: 5 March 2024 gives "2024" + "03" + "05", which parses to
		// 20240305.
		return new Integer(String.valueOf(year) +
				WDLDate.formatDate(month) +
				WDLDate.formatDate(dayOfMonth));
	}

	public static NSTimestamp dayForIntegerValue(Integer integer) {

		int day = 0;
		int month = 0;
		int year = 0;
		int res;
		int min,hour,sec;

		if(integer == null) return null;
		// Reverses integerValueOfDay by integer division. 20240305 / 10000 gives year 2024, and
		// the remainder 305 splits into month 3 and day 5. The result is at midnight, and any
		// exception from building the timestamp gives null.
		year = integer.intValue()/10000;
		res = integer.intValue()%10000;
		month = res/100;
		day = res%100;
		hour = 0;
		min = 0;
		sec = 0;

		try {
			return new NSTimestamp(year, month, day, hour, min, sec, NSTimeZone.defaultTimeZone());
		}
		catch (Exception e) {
			return null;
		}

	}

	public static String dateInVCalStandard(NSTimestamp date) {

		GregorianCalendar myCalendar;
		int year;
		int month;
		int dayOfMonth;
		int hour;
		int min;
		int sec;

		if(date == null) return null;
		myCalendar = new GregorianCalendar();
		myCalendar.setTime(date);
		year = myCalendar.get(Calendar.YEAR);
		month = myCalendar.get(Calendar.MONTH)+1;
		dayOfMonth = myCalendar.get(Calendar.DAY_OF_MONTH);
		hour = myCalendar.get(Calendar.HOUR_OF_DAY);
		min = myCalendar.get(Calendar.MINUTE);
		sec = myCalendar.get(Calendar.SECOND);
		// Joins yyyyMMdd, "T", HHmmss and a trailing "Z", using fields read in the calendar's
		// default zone. Example: 5 March 2024 09:07:03 gives "20240305T090703Z".
		return String.valueOf(year) +
			WDLDate.formatDate(month) +
			WDLDate.formatDate(dayOfMonth) +
			"T" +
			WDLDate.formatDate(hour) +
			WDLDate.formatDate(min) +
			WDLDate.formatDate(sec) +
			"Z";
	}

	public static NSTimestamp dateFromVCalStandard(String string) {

		int count = 0;
		String date, year, month, day, hour, min, sec;

		if (string == null)
			return null;
		try {
			// Keeps the last 16 characters so that a prefix such as a property name is skipped:
			// "DTSTART:20240305T090703Z" gives "20240305T090703Z". If the string is shorter than
			// 16, the substring throws and the catch takes the last 15 instead, which accepts a
			// value with no trailing "Z". The input needs at least 15 characters.
			count = string.length() - 16;
			date = string.substring(count);
		}
		catch (Exception ec) {
			count = string.length() - 15;
			date = string.substring(count);
		}

		// The offsets are fixed: index 8 is the "T" and index 15, when present, is the "Z", and
		// both are skipped. Only the numeric parsing below is inside a try, so a non-numeric field
		// gives null.
		year = date.substring(0, 4);
		month = date.substring(4, 6);
		day = date.substring(6, 8);
		hour = date.substring(9, 11);
		min = date.substring(11, 13);
		sec = date.substring(13, 15);

		try {
			return new NSTimestamp(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(min), Integer.parseInt(sec), NSTimeZone.defaultTimeZone());
		}
		catch (Exception e) {
			return null;
		}

	}

	public static NSTimestamp dateFromRFC2822(String value) {
		// The pattern reads text such as "Tue, 5 Mar 2024 09:07:03 +0100". Day and month names
		// follow the default locale, because no locale is passed. SimpleDateFormat keeps mutable
		// state while it parses, so a new instance is made for each call instead of sharing one. A
		// ParseException gives null.
		SimpleDateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
		try {
			return new NSTimestamp(formatter.parse(value));
		} catch (ParseException e) {
			return null;
		}
	}

	public static String RFC2822Fromdate(NSTimestamp value) {
		SimpleDateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
		// Writes the same pattern using the default locale and time zone, so dateFromRFC2822 can
		// read the output back under the same locale.
		return formatter.format(value);
	}

	public static String formatDate(int i){
		// Two-digit padding used by the vCal, ISO and integer forms: 7 gives "07" and 12 stays
		// "12".
		return ((i < 10) ? ("0" + String.valueOf(i)) : String.valueOf(i));
	}

	public static int yearOfCommonEra(NSTimestamp date) {
		GregorianCalendar myCalendar = new GregorianCalendar();
		myCalendar.setTime(date);
		return myCalendar.get(Calendar.YEAR);
	}

	public static int monthOfYear(NSTimestamp date) {
		GregorianCalendar myCalendar = new GregorianCalendar();
		myCalendar.setTime(date);
		// Unlike Calendar.MONTH, the result is 1-based: March gives 3.
		return myCalendar.get(Calendar.MONTH) + 1;
	}

	public static int dayOfMonth(NSTimestamp date) {
		GregorianCalendar myCalendar = new GregorianCalendar();
		myCalendar.setTime(date);
		return myCalendar.get(Calendar.DAY_OF_MONTH);
	}

	public static int dayOfWeek(NSTimestamp date) {
		GregorianCalendar myCalendar = new GregorianCalendar();
		myCalendar.setTime(date);
		// Returns the Calendar constant, Sunday 1 through Saturday 7, not the zero-based index
		// that dayName takes.
		return myCalendar.get(Calendar.DAY_OF_WEEK);
	}

	public static int dayBetweenDates(NSTimestamp date1, NSTimestamp date2) {
		// Both dates are moved to midnight first, so the result counts calendar days whatever the
		// times are: 5 March 23:00 to 8 March 01:00 gives 3. It is negative when date2 is earlier
		// than date1.
		return (int)(WDLDate.timeIntervalSinceDate(beginOfDay(date2), beginOfDay(date1)) / 86400); // 86400 <=> 1 day
	}

	public static int workingDaysBetweenDates(NSTimestamp date1, NSTimestamp date2, int wDaysPerWeek) {
		// Counts the working days after date1, up to and including date2, using Calendar weekdays
		// (Sunday 1 through Saturday 7). If date1 is not before date2 the result is 0.
		if (date1.before(date2)) {
			int nbDays;
			// endOfDay(date2) minus beginOfDay(date1) is one second short of a whole number of
			// days, so the division gives the number of midnights between the dates. Monday to
			// Friday of the same week gives 4.
			nbDays = (int)(WDLDate.timeIntervalSinceDate(endOfDay(date2), beginOfDay(date1)) / 86400);
			// Weeks are counted from the start of date1's week; one full week is taken off before
			// the partial weeks at each end are added back.
			int nbWeek = (nbDays + WDLDate.dayOfWeek(date1) - 1) / 7 - 1;
			// Trace with 5 working days per week, date1 Monday 4 March 2024 (2) and date2 Friday 8
			// March (6): nbDays is 4 and nbWeek is (4 + 2 - 1) / 7 - 1 = -1, so the count starts
			// at -5. The start adds 7 - 2 - 1 = 4, giving -1, and the end adds 6 - 1 = 5, giving 4
			// (Tuesday to Friday).
			nbDays = nbWeek * wDaysPerWeek;
			// With 5 working days, Saturday and Sunday are left out of the partial weeks. A
			// Saturday start adds 7 - 7 = 0, and a Saturday end adds 7 - 2 = 5, the same as a
			// Friday end.
			if (wDaysPerWeek == 5) {
				if (WDLDate.dayOfWeek(date1) == 7) {
					nbDays = nbDays + 7 - WDLDate.dayOfWeek(date1);
				} else {
					nbDays = nbDays + 7 -WDLDate.dayOfWeek(date1) - 1;
				}
				if (WDLDate.dayOfWeek(date2) == 7) {
					nbDays = nbDays + WDLDate.dayOfWeek(date2) - 2;
				} else {
					nbDays = nbDays + WDLDate.dayOfWeek(date2) - 1;
				}
			} else {
				// Any other value counts every day of the partial weeks. With 7 the result is the
				// number of calendar days from date1 exclusive to date2 inclusive: Monday to
				// Friday gives -7 + 5 + 6 = 4.
				nbDays = nbDays + 7 - WDLDate.dayOfWeek(date1);
				nbDays = nbDays + WDLDate.dayOfWeek(date2);
			}
			return nbDays;
		} else {
			return 0;
		}
	}

	public static long timeIntervalSinceNow(NSTimestamp date) {
		// Seconds from now until date: positive in the future, negative in the past, truncated
		// toward zero by long division.
		return (date.getTime() - System.currentTimeMillis()) / 1000;
	}

	public static long timeIntervalSinceDate(NSTimestamp date, NSTimestamp sinceDate) {
		// Seconds from sinceDate to date. Fractions are truncated, so 1.9 s gives 1.
		return (date.getTime() - sinceDate.getTime()) / 1000;
	}

	public static long timeIntervalSinceNowInMilliSeconds(NSTimestamp date) {
		// Same as timeIntervalSinceNow but in milliseconds, so nothing is truncated.
		return date.getTime() - System.currentTimeMillis();
	}

	/**************************************************
	 *                Language Methods                *
	 **************************************************/

	public static String dayName(String language, int dayOfWeek) {
		// description
		// Retourne le nom du jour de la semaine pour le langage spécifié.

		// parametres
		// - String language les paramètres sont 'EN', 'FR', 'NL', 'DE', 'ES', 'IT'
		// - int dayOfWeek est le jour de la semaine que l'on désire convertir en String.
		// le premier jour de la semaine est 0

		String dayName;

		// Takes the zero-based index that dateStringWithFormatForLanguage passes (Calendar
		// DAY_OF_WEEK minus 1). An unknown language code falls back to English. A null language
		// throws NullPointerException at the first equals, which is why
		// dateStringWithFormatForLanguage replaces null with "EN" first.
		if (language.equals("EN")) {
			dayName = (String) WDLDateConstants.EnglishDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("FR")) {
			dayName = (String) WDLDateConstants.FrenchDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("NL")) {
			dayName = (String) WDLDateConstants.DutchDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("DE")) {
			dayName = (String) WDLDateConstants.GermanDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("ES")) {
			dayName = (String) WDLDateConstants.SpanishDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("IT")) {
			dayName = (String) WDLDateConstants.ItalianDays.objectAtIndex(dayOfWeek);
		} else {
			dayName = (String) WDLDateConstants.EnglishDays.objectAtIndex(dayOfWeek);
		}
		return dayName;
	}

	public static String shortDayName(String language, int dayOfWeek) {
		// description
		// Retourne le nom court du jour de la semaine pour le langage spécifié.

		// parametres
		// - String language les paramètres sont 'EN', 'FR', 'NL', 'DE', 'ES', 'IT'
		// - int dayOfWeek est le jour de la semaine que l'on désire convertir en String.
		// le premier jour de la semaine est 0

		String dayName;

		// Same lookup and English fallback as dayName, over the short name tables.
		if (language.equals("EN")) {
			dayName = (String) WDLDateConstants.ShortEnglishDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("FR")) {
			dayName = (String) WDLDateConstants.ShortFrenchDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("NL")) {
			dayName = (String) WDLDateConstants.ShortDutchDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("DE")) {
			dayName = (String) WDLDateConstants.ShortGermanDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("ES")) {
			dayName = (String) WDLDateConstants.ShortSpanishDays.objectAtIndex(dayOfWeek);
		} else if (language.equals("IT")) {
			dayName = (String) WDLDateConstants.ShortItalianDays.objectAtIndex(dayOfWeek);
		} else {
			dayName = (String) WDLDateConstants.ShortEnglishDays.objectAtIndex(dayOfWeek);
		}
		return dayName;
	}

	public static NSArray firstLetterOfWeekDays(String language, int beginDayOfWeek) {
		// description
		// Retourne la première lettre du nom de chaque jour de la semaine pour le langage spécifié,
		// en commençant par le jour beginDayOfWeek.

		// parametres
		// - String language les paramètres sont 'EN', 'FR', 'NL', 'DE', 'ES', 'IT'
		// - int beginDayOfWeek est le premier jour de la liste retournée (le premier jour est 1)

		NSMutableArray weekDays;

		if (language.equals("EN")) {
			weekDays = new NSMutableArray(WDLDateConstants.FirstLetterEnglishDays);
		} else if (language.equals("FR")) {
			weekDays = new NSMutableArray(WDLDateConstants.FirstLetterFrenchDays);
		} else if (language.equals("NL")) {
			weekDays = new NSMutableArray(WDLDateConstants.FirstLetterDutchDays);
		} else if (language.equals("DE")) {
			weekDays = new NSMutableArray(WDLDateConstants.FirstLetterGermanDays);
		} else if (language.equals("ES")) {
			weekDays = new NSMutableArray(WDLDateConstants.FirstLetterSpanishDays);
		} else if (language.equals("IT")) {
			weekDays = new NSMutableArray(WDLDateConstants.FirstLetterItalianDays);
		} else {
			weekDays = new NSMutableArray(WDLDateConstants.FirstLetterEnglishDays);
		}

		// Rotates the list so that day number beginDayOfWeek (1-based) comes first: the first
		// beginDayOfWeek - 1 entries are copied out, removed and added at the end. Example:
		// beginDayOfWeek 2 moves index 0 to the end, so the list starts at the former index 1.
		// beginDayOfWeek 1 gives an empty range and leaves the order unchanged.
		NSRange beforeBeginDayOfWeekRange = new NSRange(0, beginDayOfWeek-1);
		Object toRemoveAndAddLast[] = weekDays.objects(beforeBeginDayOfWeekRange);
		weekDays.removeObjectsInRange(beforeBeginDayOfWeekRange);
		weekDays.addObjects(toRemoveAndAddLast);
		return weekDays;
	}

	public static String monthName(String language, int monthIndex, boolean beginWithCapitalLetter) {
		// description
		// Retourne le nom du mois pour le langage spécifié.

		// parametres
		// - String language les paramètres sont 'EN', 'FR', 'NL', 'DE', 'ES', 'IT'
		// - int monthIndex est le mois que l'on désire convertir en String.
		// le premier mois est 0

		String monthName;

		// EN and DE have one table each and ignore beginWithCapitalLetter, while FR, NL, ES and IT
		// choose between a plain table and a capital-letter table. Any other code falls back to
		// English.
		if (language.equals("EN")) {
			monthName = (String) WDLDateConstants.EnglishMonths.objectAtIndex(monthIndex);
		} else if (language.equals("FR") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.FrenchMonths.objectAtIndex(monthIndex);
		} else if (language.equals("FR") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.FrenchMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else if (language.equals("NL") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.DutchMonths.objectAtIndex(monthIndex);
		} else if (language.equals("NL") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.DutchMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else if (language.equals("DE")) {
			monthName = (String) WDLDateConstants.GermanMonths.objectAtIndex(monthIndex);
		} else if (language.equals("ES") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.SpanishMonths.objectAtIndex(monthIndex);
		} else if (language.equals("ES") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.SpanishMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else if (language.equals("IT") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ItalianMonths.objectAtIndex(monthIndex);
		} else if (language.equals("IT") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ItalianMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else {
			monthName = (String) WDLDateConstants.EnglishMonths.objectAtIndex(monthIndex);
		}
		return monthName;
	}

	public static String shortMonthName(String language, int monthIndex, boolean beginWithCapitalLetter) {
		// description
		// Retourne le nom court du mois pour le langage spécifié.

		// parametres
		// - String language les paramètres sont 'EN', 'FR', 'NL', 'DE', 'ES', 'IT'
		// - int monthIndex est le mois que l'on désire convertir en String.
		// le premier mois est 0

		if (language == null)
			return (String) WDLDateConstants.ShortEnglishMonths.objectAtIndex(monthIndex);

		String monthName;

		// Same selection as monthName over the short tables. Unlike monthName, a null language is
		// handled above and gives the short English name.
		if (language.equals("EN")) {
			monthName = (String) WDLDateConstants.ShortEnglishMonths.objectAtIndex(monthIndex);
		} else if (language.equals("FR") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortFrenchMonths.objectAtIndex(monthIndex);
		} else if (language.equals("FR") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortFrenchMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else if (language.equals("NL") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortDutchMonths.objectAtIndex(monthIndex);
		} else if (language.equals("NL") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortDutchMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else if (language.equals("DE")) {
			monthName = (String) WDLDateConstants.ShortGermanMonths.objectAtIndex(monthIndex);
		} else if (language.equals("ES") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortSpanishMonths.objectAtIndex(monthIndex);
		} else if (language.equals("ES") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortSpanishMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else if (language.equals("IT") && !beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortItalianMonths.objectAtIndex(monthIndex);
		} else if (language.equals("IT") && beginWithCapitalLetter) {
			monthName = (String) WDLDateConstants.ShortItalianMonthsBeginningWithCapitalLetter.objectAtIndex(monthIndex);
		} else {
			monthName = (String) WDLDateConstants.ShortEnglishMonths.objectAtIndex(monthIndex);
		}
		return monthName;
	}

	// Basic ISO 8601 format in UTC (yyyyMMddTHHmmss, with ",SSS" when extended)
	public static String dateInISOStandard(NSTimestamp date, boolean isExtended){

		GregorianCalendar myCalendar;
		int year;
		int month;
		int dayOfMonth;
		int hour;
		int min;
		int sec;
		int ms;

		if(date == null) return null;
		// formatYear pads the year to four digits and formatMillisecond pads the milliseconds to
		// three. Example: 5 March 2024 09:07:03.045 UTC gives "20240305T090703", or
		// "20240305T090703,045" when isExtended is true.
		myCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		myCalendar.setTime(date);
		year = myCalendar.get(Calendar.YEAR);
		month = myCalendar.get(Calendar.MONTH)+1;
		dayOfMonth = myCalendar.get(Calendar.DAY_OF_MONTH);
		hour = myCalendar.get(Calendar.HOUR_OF_DAY);
		min = myCalendar.get(Calendar.MINUTE);
		sec = myCalendar.get(Calendar.SECOND);
		ms = myCalendar.get(Calendar.MILLISECOND);
		return new StringBuffer(formatYear(year))
			.append(formatDate(month))
			.append(formatDate(dayOfMonth))
			.append("T")
			.append(formatDate(hour))
			.append(formatDate(min))
			.append(formatDate(sec))
			.append(isExtended ? "," + formatMillisecond(ms) : "")
			.toString();

	}

	public static String dateInISOStandard(NSTimestamp date){
		// Same output without the milliseconds part.
		return dateInISOStandard(date, false);
	}

	private static String formatMillisecond(int i){
		// Pads milliseconds to three digits: 5 gives "005", 45 gives "045" and 450 stays "450".
		if(i < 10) {
			return "00" + String.valueOf(i);
		}
		else if(i < 100) {
			return "0" + String.valueOf(i);
		}
		else {
			return String.valueOf(i);
		}
	}

	private static String formatYear(int i){
		// Pads the year to four digits: 7 gives "0007" and 987 gives "0987".
		if (i < 10) {
			return "000" + String.valueOf(i);
		}
		else if (i < 100) {
			return "00" + String.valueOf(i);
		}
		else if (i < 1000) {
			return "0" + String.valueOf(i);
		}
		else {
			return String.valueOf(i);
		}
	}
}
