/*
 * Converts between Date values and the two text layouts the app uses: a server timestamp with a
 * numeric zone offset, and a weekday-and-day label for the exercise calendar. Both formatters are
 * built once in the static block with the US locale and are shared by every call.
 */
package com.melvezo.myhoist.app.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatHelper {
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String EXERCISE_CALENDAR_TIME_FORMAT = "EEEE, MMM. dd";
    private static final SimpleDateFormat mhApiDateAndTimeFormat;
    private static final SimpleDateFormat exerciseDateFormatter;

    static {
        mhApiDateAndTimeFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT, Locale.US);
        exerciseDateFormatter = new SimpleDateFormat(EXERCISE_CALENDAR_TIME_FORMAT, Locale.US);
    }

    //    yyyy-MM-dd'T'HH:mm:ssZ
    public static String getFormattedFullDateAndTime(Date date) {
        return mhApiDateAndTimeFormat.format(date);
    }


    public static String getFormattedDate(Date date) {
        return exerciseDateFormatter.format(date);
    }

    public static String getFormattedDate(long timestamp) {
        return exerciseDateFormatter.format(new Date(timestamp));
    }

    /**
     * Returns null when the text does not match the server layout, after printing the stack trace,
     * so callers must check for null.
     */
    public static Date getDateFromString(String date) {
        try {
            return mhApiDateAndTimeFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
