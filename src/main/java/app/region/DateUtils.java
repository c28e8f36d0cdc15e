package app.region;

import android.content.Context;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them: formatting/parsing with a pattern, day and month
 * arithmetic, the week day label (周一..周日) and the app's own files.
 */
public class DateUtils {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    public static Date parse(String text, String pattern) throws ParseException {
        return parseDate(text, pattern);
    }

    /** 周一 .. 周日 for the day of the given date. */
    public static String getWeekDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** The same day n months on; a day the month lacks becomes its last day (Jan 31 + 1 = Feb 28/29). */
    public static Date addMonths(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    /** Whole days from begin to end, both yyyy-MM-dd. */
    public static long daysBetween(String begin, String end) throws ParseException {
        long millis = parseDate(end, DATE).getTime() - parseDate(begin, DATE).getTime();
        return Math.round(millis / (24 * 60 * 60 * 1000d));
    }

    /** {date and time, date}: yyyy-MM-dd HH:mm:ss and yyyy-MM-dd. */
    public static String[] formatDateParts(Date date) {
        return new String[]{formatDate(date, DATE_TIME), formatDate(date, DATE)};
    }

    /** {date, time}: yyyy-MM-dd and HH:mm:ss. */
    public static String[] splitDate(Date date) {
        return formatDate(date, DATE_TIME).split(" ");
    }

    /** The number of a wheel label as two digits: "9点" gives "09", "30分" gives "30". */
    public static String formatLabel(String label) {
        String digits = label.replaceAll("[^0-9]", "");
        return digits.length() == 1 ? "0" + digits : digits;
    }

    /** A file of the given name among the app's files. */
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}
