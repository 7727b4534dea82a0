/*
 * Formats and parses dates as UTC with English month and day names, building a fresh strict
 * SimpleDateFormat for every call, so no formatter is shared between threads.
 */
package com.mireren.cel.spendcategory.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	private DateUtil() {
	}

	private static SimpleDateFormat getFormatter(String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
		formatter.setTimeZone(UTC);
		// Rejects values like day 32 instead of rolling them into the next month.
		formatter.setLenient(false);
		return formatter;
	}

	public static String getEffectiveDateFormat(Date date) {
		if (date == null) {
			return null;
		}
		return getFormatter(Constants.EFFECTIVE_DATE_FORMAT).format(date);
	}

	public static Date formatDate(String date, String pattern) throws ParseException {
		return getFormatter(pattern).parse(date);
	}

	public static String formatDate(Date date, String pattern) {
		return getFormatter(pattern).format(date);
	}

	public static String dateFormatForExport() {
		return getFormatter(Constants.EFFECTIVE_DATE_FORMAT).format(new Date());
	}

	/**
	 * Formatting now and parsing it back drops any precision the ISO pattern does not keep.
	 */
	public static Date setCreatedDate() throws ParseException {
		SimpleDateFormat formatter = getFormatter(Constants.ISO_DATE_FORMAT);
		return formatter.parse(formatter.format(new Date()));
	}

}
