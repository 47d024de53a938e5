/*
 * Static helpers: day-based grouping and filtering of timestamped models, local day boundaries,
 * conversions between millis, Calendars and strings through the shared SimpleDateFormat fields,
 * app-specific external storage paths, and small view, image and network helpers. The day helpers
 * work in the device's default time zone through Calendar.getInstance, and getGroupedListByDays
 * and getDataInRange both take their day boundaries from getStartDayTime.
 */
package com.melvezo.myhoist.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.melvezo.myhoist.app.MyHoistApp;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Utils {

    /**
     * 86,400,000 ms; fits in an int, but multiplying it by more than 24 days does not.
     */
    public static final int MILLS_IN_DAY = 24 * 60 * 60 * 1000;

    public static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("MM/dd/yy HH:mm");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yy");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * "EEEE" is the full weekday name, e.g. "March 5 (Tuesday)". The pattern carries no
     * year.
     */
    public static final SimpleDateFormat DATE_DAY_FORMAT = new SimpleDateFormat("MMMM d " +
            "(EEEE)");
    private static final String VIDEO_PATH = "/video/";

    public interface ModelWithTime {
        long getTime();
    }

    public static <T extends ModelWithTime> HashMap<Long, List<T>> getGroupedListByDays(List<T>
                                                                                                models) {
        // Keys are local-midnight millis; each list keeps the input order of its items, while the
        // HashMap gives no order across days. Empty input gives an empty map.
        HashMap<Long, List<T>> result = new HashMap<>();

        for (T item : models) {
            long dayStart = Utils.getStartDayTime(item.getTime());
            if (!result.containsKey(dayStart)) {
                List<T> subList = new ArrayList<>();
                subList.add(item);
                result.put(dayStart, subList);
            } else {
                result.get(dayStart).add(item);
            }
        }
        return result;
    }

    public static <T extends ModelWithTime> List<T> getDataInRange(List<T> models,
                                                                                      int days) {
        List<T> list = new ArrayList<>();
        long currentTime = Utils.getStartDayTime(System.currentTimeMillis());
        for (T item : models) {
            // With days = 7, an item from today gives 0 and one from 7 days back gives 7, both
            // kept (8 calendar days in all); one from 8 days back, or any future day with a
            // negative difference, is dropped.
            long difference = currentTime - Utils.getStartDayTime(item.getTime());
            // Rounded to whole days: a daylight-saving change makes a day an hour shorter or longer.
            if (difference >= 0 && Math.round((double) difference / MILLS_IN_DAY) <= days) {
                list.add(item);
            }
        }
        return list;
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is inflated fresh with a null convertView and measured with spec 0, meaning
            // UNSPECIFIED in both directions, so it reports its natural height.
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with a 2 px divider give 150 + 2 × 2 =
        // 154; Math.max keeps the divider term at 0 for an empty adapter.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public static Uri getExternalStorageUri() {
        return Uri.fromFile(ContextCompat.getExternalFilesDirs(
                MyHoistApp.getInstance().getApplicationContext(), null)[0]);
    }

    public static String getExternalStoragePath() {
        return getExternalStorageUri().getPath();
    }

    public static String makeVideoFileUri() {
        File directory = new File(getExternalStoragePath() + VIDEO_PATH);
        // mkdir creates only the last level, so the app's external files directory must already
        // exist.
        if (!directory.exists()) {
            directory.mkdir();
        }
        return directory.getPath();
    }

    public static String makeCacheDirectoryFile() {
        File directory = new File(getExternalStoragePath());
        if (!directory.exists()) {
            directory.mkdir();
        }
        return directory.getPath();
    }

    /**
     * E.g. exercise 3, step 7 gives "<external dir>/3_7".
     */
    public static Uri makeFileUri(int exerciseId, int stepId) {
        return Uri.parse(
                getExternalStorageUri() + String.format("/%d_%d", exerciseId, stepId));
    }


    public static long getStartDayTime(long timestamp) {
        // Local midnight of the timestamp's day: 14:30 becomes 00:00:00.000 of the same date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // This set overload fixes the hour of day but not milliseconds, hence the separate line
        // below.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static long getEndDayTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }

    /**
     * Subtracts fixed 24 h blocks and keeps the input's time of day. The long cast keeps the
     * product from overflowing int: 25 days is 2,160,000,000 ms, above Integer.MAX_VALUE.
     */
    public static long getPrevDaysStartTime(long timestamp, int daysNum) {
        return timestamp - (long) MILLS_IN_DAY * daysNum;
    }


    public static Bitmap decodeImage(String encodedImage) {
        // Malformed Base64 throws IllegalArgumentException; BitmapFactory returns null when the
        // bytes are not a decodable image.
        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static float round(float number) {
        // One decimal place, halves rounded up: 1.25f is exact in binary and gives 1.3. BigDecimal
        // sees the float's exact binary value, so HALF_UP applies to that value, not its printed
        // form.
        return new BigDecimal(number).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    public static String longToDateString(long time, SimpleDateFormat dateFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendarToString(calendar, dateFormat);
    }

    public static String calendarToString(Calendar calendar, SimpleDateFormat dateFormat) {
        return dateFormat.format(calendar.getTime());
    }

    public static long dateStringToLong(String time, SimpleDateFormat dateFormat) {
        return stringToCalendar(time, dateFormat).getTimeInMillis();
    }

    public static Calendar stringToCalendar(String time, SimpleDateFormat dateFormat) {
        Calendar calendar = Calendar.getInstance();
        // On a ParseException the trace is printed and the Calendar still holds the current time,
        // so dateStringToLong then returns now.
        try {
            calendar.setTime(dateFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }


    public static long formatDateToMillis(String dayText) {
        // Stays 0 when the text does not parse.
        long millis = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Utils.DATE_DAY_FORMAT.parse(dayText).getTime());
            // The pattern has no year, so the current year is imposed, or the one before when that
            // day is still to come (the listed days are past); the time stays at local midnight.
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // E.g. on January 10, "December 20" lands on December 20 of this year, which is ahead,
            // so it moves back one year.
            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                calendar.add(Calendar.YEAR, -1);
            }
            millis = calendar.getTime().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static boolean contains(final int[] arr, final int key) {
        // Linear scan; an empty array gives false.
        for (int item : arr)
            if(item == key)
                return true;

        return false;
    }

    public static float pxFromDp(final Context context, final float dp) {
        // Density is the scale over the 160 dpi baseline: 16 dp at density 2.0 is 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isInternetConnectionExist(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Any non-null NetworkInfo counts as a connection; only null from getActiveNetworkInfo
        // gives false.
        return networkInfo != null;
    }
}
