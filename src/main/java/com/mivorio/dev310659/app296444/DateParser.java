package com.mivorio.dev310659.app296444;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Stores dates in one sortable UTC form, yyyy-MM-dd HH:mm:ss, read from a feed's RFC 822 or
 * ISO 8601 dates.
 */
final class DateParser {
    static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] RFC_822_FORMATS = {
            "EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z", "d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm Z"};
    private static final String[] ISO_8601_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    static String currentDate() {
        return DateFormatCache.getUtcDateFormat(STORED_FORMAT, false).format(new Date());
    }

    /**
     * A date in neither form gives the current date.
     */
    static String formatDate(String feedDate) {
        String date = feedDate.trim();
        String[] formats = RFC_822_FORMATS;
        if (date.matches("\\d{4}-\\d\\d-\\d\\d.*")) {
            formats = ISO_8601_FORMATS;
            // Drops fractions of a second and writes the zone as +hhmm, the form Z reads.
            date = date.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        }
        for (String format : formats) {
            try {
                final Date parsed = DateFormatCache.getUtcDateFormat(format, false).parse(date);
                return DateFormatCache.getUtcDateFormat(STORED_FORMAT, false).format(parsed);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return currentDate();
    }

    /**
     * Reads a stored date; null when it is not in the stored form.
     */
    static Date parse(String storedDate) {
        try {
            return DateFormatCache.getUtcDateFormat(STORED_FORMAT, false).parse(storedDate);
        } catch (ParseException e) {
            return null;
        }
    }

    static String formatRelative(Date date, Date now) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
