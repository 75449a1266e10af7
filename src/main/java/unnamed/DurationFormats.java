/*
 * Turns millisecond counts into text. formatDate formats a non-negative value as a Date through
 * the shared dateFormat and returns a negative value as its plain number. formatDuration clears
 * one shared StringBuilder under its lock, lets appendDuration fill it and copies the result out,
 * so each call returns its own string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DurationFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.ROOT);
    public static final SimpleDateFormat fallbackDateFormat = new SimpleDateFormat("", Locale.ROOT);
    
    public static final StringBuilder sharedBuilder = new StringBuilder(33);

    
    public static String formatDate(long millis) {
        if (millis >= 0) {
            Date date = new Date(millis);
            return DurationFormats.dateFormat.format(date);
        } else {
            return Long.toString(millis);
        }
    }

    public static String formatDuration(long durationMillis) {
        StringBuilder sharedBuilder = DurationFormats.sharedBuilder;
        
        synchronized (sharedBuilder) {
            sharedBuilder.setLength(0);
            appendDuration(durationMillis, sharedBuilder);
            
            return sharedBuilder.toString();
        }
    }


    public static StringBuilder appendDuration(long temp, StringBuilder sb) {
        if (temp == 0) {
            sb.append("");
            return sb;
        }
        
        sb.ensureCapacity(sb.length() + 27);
        
        boolean isNegative = false;
        if (temp < 0) {
            sb.append("-");
            // Negating Long.MIN_VALUE overflows back to itself, so Long.MAX_VALUE is used as its
            // magnitude instead.
            if (temp == Long.MIN_VALUE) {
                isNegative = true;
                temp = Long.MAX_VALUE;
            }
            else {
                temp = -temp;
            }
        }
        
        // Units go from largest to smallest, and each step prints the quotient and keeps the
        // remainder. For example, 90061001 ms gives 1 day, 1 hour, 1 minute, 1 second and 1 ms.
        if (temp >= 24 * 60 * 60 * 1000) {
            sb.append(temp / (24 * 60 * 60 * 1000));
            sb.append("");
            temp %= (24 * 60 * 60 * 1000);
        }
        
        // Long.MIN_VALUE was clamped to Long.MAX_VALUE; restore the lost millisecond
        if (isNegative) {
            temp += 1;
        }
        
        if (temp >= 60 * 60 * 1000) {
            sb.append(temp / (60 * 60 * 1000));
            sb.append("");
            temp %= (60 * 60 * 1000);
        }
        
        if (temp >= 60 * 1000) {
            sb.append(temp / (60 * 1000));
            sb.append("");
            temp %= (60 * 1000);
        }
        
        if (temp >= 1000) {
            sb.append(temp / 1000);
            sb.append("");
            temp %= 1000;
        }
        
        // Units that come out zero print nothing, so 60000 prints only a minute count.
        if (temp > 0) {
            sb.append(temp);
            sb.append("");
        }
        
        return sb;
    }
    
}
