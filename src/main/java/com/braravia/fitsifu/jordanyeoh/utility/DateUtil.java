/*
 * Date parsing, formatting and comparison helpers built on SimpleDateFormat with the device's
 * default locale, plus the pattern strings callers pass in. Each method creates its own formatter,
 * so none is shared between threads. Parse failures are logged through Timber and turned into a
 * fallback value instead of being thrown: the current time, false, or -1.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DateUtil {

    public static String fromDateToString(Calendar calendar, String formatString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        // Month and day names follow the device locale, so "MMM" output differs between languages.
        return dateFormat.format(calendar.getTime());
    }

    public static Calendar fromStringToDate(String stringDate, String formatString) {
        // Starts at the current time and is only overwritten on a successful parse, so unparseable
        // input comes back as now.
        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        try {
            Date date = dateFormat.parse(stringDate);
            if (date != null) {
                mCalendar.setTime(date);
            }
        } catch (ParseException e) {
            Timber.e(e);
        }
        return mCalendar;
    }

    public static String reformatDateInString(String stringDate, String fromFormat, String toFormat) {
        // An unparseable input therefore comes out as the current time in toFormat.
        Calendar asiaCalendar = fromStringToDate(stringDate, fromFormat);
        return fromDateToString(asiaCalendar, toFormat);
    }

    public static boolean isCurrentDateLateThanSecondDate(String formatString, String currentDate, String secondDate) {
        boolean isAfterSecondDate = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        try {
            Date currentFormatDate = dateFormat.parse(currentDate);
            Date secondFormatDate = dateFormat.parse(secondDate);
            if (currentFormatDate != null && secondFormatDate != null
                    && currentFormatDate.getTime() - secondFormatDate.getTime() >= 0L) {
                isAfterSecondDate = true;
            }
        } catch (ParseException e) {
            Timber.e(e);
        }
        return isAfterSecondDate;
    }

    public static long calculateBetweenDateInMs(String formatString, String firstDateString, String secondDateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        try {
            Date firstFormatDate = dateFormat.parse(firstDateString);
            Date secondFormatDate = dateFormat.parse(secondDateString);
            if (firstFormatDate != null && secondFormatDate != null) {
                // Positive when the first date is after the second.
                return firstFormatDate.getTime() - secondFormatDate.getTime();
            }
        } catch (ParseException e) {
            Timber.e(e);
        }
        // -1 signals a parse failure.
        return -1L;
    }

    public static int calculateDayDiffBetweenDates(Date start, Date end) {
        // Integer division truncates toward zero, so 36 hours apart gives 1, and end before start
        // gives a negative count.
        return (int) ((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24));
    }

    public static boolean checkIfCurrentDateIsBetweenDates(String formatString, String currentDate, String startDate, String endDate) {
        boolean isDateBetween = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        try {
            Date currentFormatDate = dateFormat.parse(currentDate);
            Date startFormatDate = dateFormat.parse(startDate);
            Date endFormatDate = dateFormat.parse(endDate);
            if (currentFormatDate != null && startFormatDate != null && endFormatDate != null
                    && startFormatDate.compareTo(currentFormatDate) * currentFormatDate.compareTo(endFormatDate) >= 0) {
                isDateBetween = true;
            }
        } catch (ParseException e) {
            Timber.e(e);
        }
        return isDateBetween;
    }

    public static String checkDigit(int number) {
        // Pads 0 to 9 with a leading zero, e.g. 7 becomes "07" while 12 stays "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    public static final String API_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * The quoted 'Z' is a literal character, not a zone field, so parsing applies the default time
     * zone.
     */
    public static final String API_FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static final String IN_APP_TIME_PICKER_FORMAT = "HH:mm:ss";
    public static final String IN_APP_SCHEDULE_FORMAT = "dd/MM/yyyy";
    public static final String IN_APP_DATE_FORMAT = "dd MMM yyyy";
    public static final String IN_APP_FULL_MONTH_DATE_FORMAT = "dd MMMM yyyy";
    public static final String IN_APP_ONLY_DAY_FORMAT = "d";
    public static final String IN_APP_TIME_FORMAT = "hh:mm a";
    public static final String IN_APP_MAINTENANCE_FORMAT = "dd MMM yyyy, h:mm a";

    public static final String IN_APP_MONTH_YEAR_FORMAT = "MMMM yyyy";
    public static final String IN_APP_SHORT_MONTH_DAY_FORMAT = "MMM d";
    public static final String IN_APP_MONTH_DAY_FORMAT = "MMMM d";
    public static final String IN_APP_24_HOUR_TIME_FORMAT = "HH:mm";

}
