/*
 * Parses, formats and describes date strings in yyyy-MM-dd and yyyy-MM-dd HH:mm:ss form, using a
 * fresh Locale.CHINA SimpleDateFormat on each call. The today and yesterday checks parse with the
 * date-only pattern, which also reads the date prefix of a full date-time string. The describe
 * methods build relative labels on top of those two checks.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static boolean isToday(String datetime) {
        try {
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(new Date(System.currentTimeMillis()));


            Calendar other = Calendar.getInstance();
            // For an unparseable string, parseDate returns null and setTime then throws; the catch
            // turns that into false.
            other.setTime(parseDate(datetime));

            // Both the year and the day of year must match, and the time of day is ignored.
            return other.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) && other.get(Calendar.DAY_OF_YEAR) - currentCal.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (Exception var) {
            var.printStackTrace();
        }

        return false;
    }

    /**
     * 是否是昨天
     */
    public static boolean isYesterday(String datetime) {
        try {

            java.util.Calendar currentCal = java.util.Calendar.getInstance();
            currentCal.setTime(new Date(System.currentTimeMillis()));

            java.util.Calendar other = java.util.Calendar.getInstance();
            other.setTime(parseDate(datetime));

            // True only when the current day of year is exactly one greater than the parsed one
            // within the same year.
            return other.get(java.util.Calendar.YEAR) == currentCal.get(java.util.Calendar.YEAR) && currentCal.get(java.util.Calendar.DAY_OF_YEAR) - other.get(java.util.Calendar.DAY_OF_YEAR) == 1;
        } catch (Exception var) {
            var.printStackTrace();
        }

        return false;
    }

    public static double hoursBetween(String beginDateTime, String endDateTime) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        long time1 = 0;
        long time2 = 0;
        try {
            // parseDateTime reads yyyy-MM-dd HH:mm:ss, so the time of day is kept.
            cal.setTime(parseDateTime(beginDateTime));
            time1 = cal.getTimeInMillis();
            cal.setTime(parseDateTime(endDateTime));
            time2 = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converts the millisecond difference to fractional hours. For example, 08:00:00 to
        // 10:30:00 on the same day gives 9,000,000 / 3,600,000 = 2.5.
        return (time2 - time1) / (1000.0 * 3600.0);

    }

    /**
     * 短日期显示
     * */
    public static String describeDate(String date) {
        if (isToday(date)) {
            return "今天";
        }
        if (isYesterday(date)) {
            return "昨天";
        }
        // Dates that are neither today nor yesterday fall back to the MM-dd month-day form.
        return formatMonthDay(parseDate(date));
    }


    public static String format2(String pattern, Date date) {
        // A null date gives null rather than throwing.
        if (date == null) return null;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parse2(String pattern, String source) {
        try {
            // Parsing starts at position zero and does not require the whole string to match, so
            // trailing text after the pattern is ignored; failures return null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(source);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 时分
     */
    public static String formatTime(Date date) {
        return format2("HH:mm", date);
    }

    public static String formatMonthDay(Date date) {
        return format2("MM-dd", date);
    }
    /**
     * 当前日期
     */
    public static String nowDate() {
        return format2("yyyy-MM-dd", new Date());
    }
    /**
     * 格式化日期
     */
    public static String formatDate(Date date) {
        return format2("yyyy-MM-dd", date);
    }
    /**
     * 当前日期时间
     */
    public static String nowDateTime() {
        return format2("yyyy-MM-dd HH:mm:ss", new Date());
    }
    /**
     * 格式化日期时间
     */
    public static String formatDateTime(Date date) {
        return format2("yyyy-MM-dd HH:mm:ss", date);
    }
    /**
     * 解析日期
     */
    public static Date parseDate(String source) {
        return parse2("yyyy-MM-dd", source);
    }

    /**
     * 解析日期时间
     */
    public static Date parseDateTime(String source) {
        return parse2("yyyy-MM-dd HH:mm:ss", source);
    }

    /**
     * 详细日期、时间动态显示
     */
    public static String describeDateTime(String dateTime) {
        if (isToday(dateTime)) {
            return "今天" + formatTime(parseDateTime(dateTime));
        }
        if (isYesterday(dateTime)) {
            return "昨天" + formatTime(parseDateTime(dateTime));
        }
        // Values that are neither today nor yesterday show only the month and day, with no time,
        // because the date-only parser is used here.
        return formatMonthDay(parseDate(dateTime));
    }
}
