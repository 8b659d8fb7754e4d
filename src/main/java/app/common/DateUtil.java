/*
 * Parses and formats the app's date strings with fixed patterns and the China locale, and turns a
 * date into a relative label. Every helper builds a new SimpleDateFormat per call. Parse failures
 * print the exception and yield null, which the other helpers turn into false, 0 or a null string.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Both texts must be "yyyy-MM-dd HH:mm:ss"; 08:00:00 to 09:30:00 on one day is 5,400,000 ms,
     * and dividing by 3,600,000 gives 1.5. If a parse fails, setTime throws, the exception is
     * caught, and whichever timestamp was not yet read stays 0.
     */
    public static double hoursBetween(String start, String end) {
        Calendar c;
        long s, e;
        c = Calendar.getInstance();
        s = 0;
        e = 0;
        try {
            c.setTime(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm:ss", start));
            s = c.getTimeInMillis();
            c.setTime(DateUtil.parseWithPattern("yyyy-MM-dd HH:mm:ss", end));
            e = c.getTimeInMillis();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return (double) (e - s) / (1000 * 60 * 60);
    }


    public static Date parseDate(String text) {
        return parseWithPattern("yyyy-MM-dd", text);
    }

    public static Date parseWithPattern(String format, String text) {
        try {
            Locale locale = Locale.CHINA;
            return new SimpleDateFormat(format, locale).parse(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String nowDateTime() {
        return formatWithPattern("yyyy-MM-dd HH:mm:ss", new Date());
    }


    /**
     * parseDate reads only the leading "yyyy-MM-dd" of the text, since DateFormat.parse ignores
     * trailing characters, so full date-time strings work here too; unparseable text makes setTime
     * throw and returns false.
     */
    public static boolean isToday(String text) {
        try {

            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));

            Calendar c = Calendar.getInstance();
            c.setTime(parseDate(text));

            return c.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                    c.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }



    public static boolean isYesterday(String text) {
        try {
            Calendar now = Calendar.getInstance();

            now.setTime(new Date(System.currentTimeMillis()));

            Calendar c = Calendar.getInstance();
            c.setTime(parseDate(text));
            Boolean sameYear = c.get(Calendar.YEAR) == now.get(Calendar.YEAR);


            // True when the parsed day-of-year is exactly one less than today's within the same
            // calendar year.
            Boolean diff = c.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == -1;


            return sameYear && diff;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }



    public static String formatRelative(String text) {
        if (isToday(text)) {
            return "今天";
        } else if (isYesterday(text)) {
            return "昨天";
        }
        return formatMonthDay(parseDate(text));
    }

    /**
     * Today and yesterday get the label plus "HH:mm", such as "今天14:05"; older dates return only
     * "MM-dd" without the time.
     */
    public static String formatRelativeWithTime(String text) {

        if (isToday(text)) {
            return "今天" + formatTime(parseDateTime(text));
        } else if (isYesterday(text)) {
            return "昨天" + formatTime(parseDateTime(text));
        }
        return formatMonthDay(parseDate(text));
    }

    public static Date parseDateTime(String text) {
        return parseWithPattern("yyyy-MM-dd HH:mm:ss", text);
    }

    public static String todayDate() {
        return formatDate(new Date());
    }

    public static String formatDateTime(Date date) {
        return formatWithPattern("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String formatDate(Date date) {
        return formatWithPattern("yyyy-MM-dd", date);
    }

    public static String formatMonthDay(Date date) {
        return formatWithPattern("MM-dd", date);
    }

    public static String formatTime(Date date) {
        return formatWithPattern("HH:mm", date);
    }

    /**
     * A null date, such as one from a failed parse, returns null instead of throwing.
     */
    public static String formatWithPattern(String format, Date date) {
        if (date == null) {
            return null;
        }
        Locale locale = Locale.CHINA;
        return new SimpleDateFormat(format, locale).format(date);
    }

}
