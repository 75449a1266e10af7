/*
 * Formats dates through SimpleDateFormat instances cached per thread and keyed by pattern;
 * formatDate goes through getDateFormat, which creates and stores a missing instance on first use.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormats {

    /**
     * Each thread starts with its own empty map, so threads don't share cached formatters.
     */
    public static ThreadLocal<Map<String, SimpleDateFormat>> dateFormatCache = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        public Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<String, SimpleDateFormat>(0);
        }
    };

    public static String formatDate(Date time, String pattern) {
        return getDateFormat(pattern).format(time);
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        Map<String, SimpleDateFormat> formatCache = dateFormatCache.get();
        SimpleDateFormat format = formatCache.get(pattern);
        if (format == null) {
            // Locale.getDefault() is read only when the formatter is first created, and the cached
            // formatter keeps that locale.
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formatCache.put(pattern, format);
        }
        return format;
    }
}
