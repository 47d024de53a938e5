/*
 * Persists a body-weight log entry with its notes, tag indices and linked BodyMetrics row, and
 * computes figures across lists of entries. Weight is stored in kilograms and converted to display
 * units through the SettingsManager weight ratio on read and write. getAll sorts entries newest
 * first through compareTo, and getRecentWeight takes the head of such a list. saveToDB and
 * deleteFromDB keep the Log row and its BodyMetrics row in step.
 */
package com.melvezo.myhoist.app.model;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Table(name = "logs")
public class Log extends Model implements Utils.ModelWithTime, Comparable, Cloneable {

    @Column(name = "date_time")
    public long dateTime;

    /**
     * Converts stored kilograms to display units with the current ratio and rounds; setWeight
     * divides by the same ratio, so a round trip gives back the display value up to rounding.
     */
    public float getWeight() {
        return Utils.round(weightKgs * SettingsManager.getInstance().getWeightRatio());
    }

    public void setWeight(float weight) {
        weightKgs = weight / SettingsManager.getInstance().getWeightRatio();
    }

    @Column(name = "weight_kgs")
    public float weightKgs;

    @Column(name = "notes")
    public String notes;

    @Column(name = "body_metrics")
    public BodyMetrics bodyMetrics = new BodyMetrics();

    @Column(name = "tags_ids")
    public int[] tagsIds;

    /**
     * BodyMetrics is saved first so its row exists before the Log row that refers to it is
     * written.
     */
    public void saveToDB() {
        bodyMetrics.save();
        save();
    }

    public void deleteFromDB() {
        delete();
        bodyMetrics.delete();
    }

    /**
     * The list comes back newest dateTime first, as set by compareTo.
     */
    public static List<Log> getAll() {
        List<Log> list = new Select().from(Log.class).execute();
        Collections.sort(list);
        return list;
    }

    public static float getRecentWeight(List<Log> logs) {
        // Reads the head of the list, which is the newest entry when the list is sorted as getAll
        // sorts it; an empty list yields 0.
        return logs.isEmpty() ? 0 : Utils.round(logs.get(0).weightKgs * SettingsManager.getInstance().getWeightRatio());
    }


    /**
     * A null type means body weight: the maximum is found in kilograms and converted once at the
     * end, while metric values return unconverted. max starts at 0, so an empty list or one with
     * no positive value leaves it at 0.
     */
    public static float getMax(List<Log> logs, BodyMetrics.Type type) {
        float max = 0;
        for (Log log : logs) {
            float value = 0;
            if (type != null) {
                value = log.bodyMetrics.get(type);
            } else {
                value = log.weightKgs;
            }

            if (value > max) {
                max = value;
            }
        }

        return type == null ? Utils.round(max * SettingsManager.getInstance().getWeightRatio()) : max;
    }

    public static float getMin(List<Log> logs, BodyMetrics.Type type) {
        if (logs.isEmpty()) {
            return 0;
        }

        float min = 0;
        for (Log log : logs) {
            float value = 0;
            if (type != null) {
                value = log.bodyMetrics.get(type);
            } else {
                value = log.weightKgs;
            }

            // Zeros count as missing. With weights 0, 70, 65: the first 0 sets min to 0, 70
            // replaces it because min is 0, then 65 is smaller. With 70, 0: the later 0 is
            // skipped.
            if (min == 0 || (value != 0 && value < min)) {
                min = value;
            }
        }

        return type == null ? Utils.round(min * SettingsManager.getInstance().getWeightRatio()) : min;
    }


    /**
     * Unlike getMax and getMin, weights are read already converted through getWeight, and metric
     * averages are rounded as well. Values of 0 or below are left out, so 60, 0, 70 give a sum of
     * 130 over a count of 2, which is 65 before rounding.
     */
    public static float getAverage(List<Log> logs, BodyMetrics.Type type) {
        if (logs.isEmpty()) {
            return 0;
        }

        float sum = 0;
        int count = 0;
        for (Log log : logs) {
            float value = 0;
            if (type != null) {
                value = log.bodyMetrics.get(type);
            } else {
                value = log.getWeight();
            }
            if (value > 0) {
                sum += value;
                count++;
            }
        }
        return count == 0 ? 0 : Utils.round(sum / count);
    }

    /**
     * The comparison is reversed so a later dateTime sorts first. The unchecked cast throws
     * ClassCastException for any argument that is not a Log.
     */
    @Override
    public int compareTo(Object o) {
        final long otherDateTime = ((Log) o).dateTime;
        if (dateTime < otherDateTime) {
            return 1;
        } else if (dateTime > otherDateTime) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public Log clone() {
        // If the shallow copy cannot be made, this same instance is returned.
        Log log = this;
        try {
            log = (Log) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return log;
        }
        try {
            // Gives the copy its own BodyMetrics clone so edits to it leave the original's metrics
            // alone; if that clone fails, both share one BodyMetrics.
            log.bodyMetrics = bodyMetrics.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return log;
    }

    public int getTagsCount() {
        return tagsIds != null ? tagsIds.length : 0;
    }

    /**
     * Each stored tag id is an index into the tags string-array resource, so an id outside that
     * array throws.
     */
    public List<String> getTagsList(Context context) {
        String[] arr = context.getResources().getStringArray(R.array.tags);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getTagsCount(); i++) {
            list.add(arr[tagsIds[i]]);
        }
        return list;
    }

    @Override
    public long getTime() {
        return dateTime;
    }
}
