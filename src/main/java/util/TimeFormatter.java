package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * Date and time to the minute, e.g. "2024-02-29 08:05".
     */
    public static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }

    /**
     * Six dash-separated numbers: year, month, day, hour, minute, second.
     */
    public static String formatWithDashes(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date(ms));
    }
}
