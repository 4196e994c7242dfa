/*
 * Returns SimpleDateFormat instances set to UTC, cached per thread and per pattern string, because
 * a single SimpleDateFormat must not be shared across threads.
 */
package com.mivorio.dev310659.app296444;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Caching class to store previously used formats.
 */
final class DateFormatCache {
    /**
     * Each thread holds a SoftReference to its own pattern map, so the collector may clear that
     * thread's whole cache under memory pressure.
     */
    private static final ThreadLocal formatCache = new SoftCacheThreadLocal();

    // Get cached instance of a date formatter using UTC.
    public static SimpleDateFormat getUtcDateFormat(String format, boolean useDeviceLocale) {
        SoftReference reference = (SoftReference) DateFormatCache.formatCache.get();
        Map storage = (Map)reference.get();
        // A cleared reference yields null, and a fresh map is then installed for this thread.
        if (storage == null) {
            storage = new HashMap();
            DateFormatCache.formatCache.set(new SoftReference(storage));
        }
        // The cache is keyed by pattern alone, so the first call for a pattern on a thread fixes
        // its locale, whatever useDeviceLocale later calls pass.
        SimpleDateFormat formatter = (SimpleDateFormat)storage.get(format);
        if (formatter == null) {
            // Use the device locale if requested, otherwise US.
            if (useDeviceLocale) {
                formatter = new SimpleDateFormat(format, Locale.getDefault());
            } else {
                formatter = new SimpleDateFormat(format, Locale.US);
            }
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            storage.put(format, formatter);
        }
        return formatter;
    }
}
