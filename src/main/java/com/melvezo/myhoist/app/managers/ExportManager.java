/*
 * Turns workout logs and body-measurement logs into either a CSV file in the app's external cache
 * directory or an HTML fragment string. Each public export method feeds one preparer. The CSV
 * preparers build each row as a single string joined by SEPARATOR, and exportCsv splits these back
 * into cells and writes them with a semicolon-separated CSVWriter, returning the file path. The
 * HTML preparers concatenate labelled values wrapped in p, b, i and br tags. Labels come from
 * string resources through the context held by the singleton, and units come from SettingsManager,
 * so headers and labels follow the user's current unit settings.
 */
package com.melvezo.myhoist.app.managers;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import au.com.bytecode.opencsv.CSVWriter;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.BodyMetrics;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.utils.Utils;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExportManager {
    /**
     * Created on the first getInstance call. Later calls return it and ignore their context
     * argument, so every label is resolved through the first context passed.
     */
    private static ExportManager mInstance;
    private static final String EMPTY = "";
    private static final String COLON = ": ";
    private static final String COMMA = ", ";
    /**
     * Builds a label with its unit in parentheses: a name X and unit cm give X(cm).
     */
    private static final String FORMAT = "%1$s(%2$s)";
    private static final String P = "<p>";
    private static final String BR = "<br>";
    private static final String P_END = "</p>";
    private static final String B = "<b>";
    private static final String B_END = "</b>";
    private static final String I = "<i>";
    private static final String I_END = "</i>";
    /**
     * Each row is built as one string joined by this character and split back into cells in
     * exportCsv. It is the unit separator control character, which names, notes, comments and tags
     * don't hold.
     */
    private static final String SEPARATOR = "\u001F";
    /**
     * Splits workout map keys, which hold an exercise id and a product id joined by a dash, as in
     * 12-3.
     */
    private static final String SPLIT = "-";
    private static final String SPACE = " ";
    /**
     * Names the CSV file by the current day, so a second export on the same day reuses the path
     * and FileWriter replaces the earlier file.
     */
    private static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("dd_MM_yyyy");
    /**
     * Used for the heading of each workout day in the HTML export. The Long map keys are formatted
     * as epoch milliseconds.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM. dd, yyyy");
    private Context context;

    private ExportManager(Context context) {
        this.context = context;
    }

    public static ExportManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ExportManager.class) {
                if (mInstance == null) {
                    mInstance = new ExportManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Keys of logsMap are day timestamps, and each maps to a list of maps from exercise-product
     * keys to that exercise's sets. Returns the CSV path, or null if writing fails. Errors while
     * building rows, such as a key that isn't two numbers, happen before exportCsv's try block and
     * reach the caller.
     */
    public String exportWorkoutsToCsv(Map<Long, List<Map<String, List<WorkoutLog>>>> logsMap) {
        return exportCsv(prepareWorkoutLogsToExport(logsMap));
    }

    public String exportLogsToCsv(List<Log> logs) {
        return exportCsv(prepareLogsToCsvExport(logs));
    }

    /**
     * Returns HTML text rather than a file path. An empty map gives an empty string.
     */
    public String exportWorkoutToText(Map<Long, List<Map<String, List<WorkoutLog>>>> logsMap) {
        return prepareWorkoutLogsToHtml(logsMap);
    }

    /**
     * Returns HTML text rather than a file path. An empty list gives a single br tag.
     */
    public String exportLogsToText(List<Log> logs) {
        return prepareLogsToHtml(logs);
    }

    /**
     * Each input string becomes one CSV row, split on SEPARATOR. String.split drops trailing empty
     * strings, so a row ending in empty values has fewer cells. Any exception while creating or
     * writing the file is swallowed and yields null, so callers must check for null rather than
     * catch.
     */
    private String exportCsv(List<String> logs) {
        try {
            // The directory comes from the application context returned by MyHoistApp, not from
            // the context field. If that directory is unavailable the call throws, and the method
            // returns null.
            String filePath = MyHoistApp.getInstance().getApplicationContext().getExternalCacheDir()
                    .toString() + "/" + FILE_NAME_FORMAT.format(new Date()) + ".csv";
            // CSVWriter separates cells with semicolons and quotes each cell, so a semicolon
            // inside a note stays within one cell.
            CSVWriter csvWrite = new CSVWriter(new FileWriter(filePath), ';');
            for (String log : logs) {
                csvWrite.writeNext(log.split(SEPARATOR));
            }
            // Closing flushes the buffered output to the file, and the path is returned only after
            // that succeeds.
            csvWrite.close();
            return filePath;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For each day this produces a date row. Then, for each exercise, it adds a header row
     * (exercise and product name, set, weight, reps, notes) followed by one row per set. Value
     * rows start with a blank cell so that the set number lines up under the set header column.
     */
    private ArrayList<String> prepareWorkoutLogsToExport(Map<Long, List<Map<String, List<WorkoutLog>>>> logsMap) {
        ArrayList<String> logsAsText = new ArrayList<String>();
        // Read once per export, so every weight header in the file shows the same unit.
        String weightUnits = SettingsManager.getInstance().getWeightUnit().toString();
        String dateItem, exerciseItem;
        for (Long dateEntry : logsMap.keySet()) {
            List<Map<String, List<WorkoutLog>>> exercisesList = logsMap.get(dateEntry);
            // Date
            dateItem = Utils.DATE_TIME_FORMAT.format(dateEntry);
            logsAsText.add(dateItem);
            Map<String, List<WorkoutLog>> exerciseEntry;
            for (Iterator<Map<String, List<WorkoutLog>>> exercisesIt = exercisesList.iterator();
                 exercisesIt.hasNext(); ) {
                exerciseEntry = exercisesIt.next();
                for (String exerciseEntryKey : exerciseEntry.keySet()) {
                    // Exercises
                    String[] exerciseEntryKeyArray = exerciseEntryKey.split(SPLIT);
                    int exerciseId, productId;
                    exerciseId = Integer.parseInt(exerciseEntryKeyArray[0]);
                    productId = Integer.parseInt(exerciseEntryKeyArray[1]);
                    exerciseItem = Exercise.getExerciseById(exerciseId).name + SPACE +
                            Product.getById(productId).name + SEPARATOR +
                            context.getString(R.string.workout_logs_set_count) + SEPARATOR +
                            context.getString(R.string.weight_with_unit, weightUnits) +
                            SEPARATOR + context.getString(R.string.reps) +
                            SEPARATOR + context.getString(R.string.notes);
                    logsAsText.add(exerciseItem);
                    // Values
                    List<WorkoutLog> logs = exerciseEntry.get(exerciseEntryKey);
                    // Sets are numbered from 1 in list order, and a null comment becomes an empty
                    // cell.
                    for (int i = 0; i < logs.size(); i++) {
                        exerciseItem = SPACE + SEPARATOR + (i + 1) +
                                SEPARATOR + logs.get(i).getWeight() +
                                SEPARATOR + logs.get(i).reps +
                                SEPARATOR + ((logs.get(i).comment == null) ? EMPTY : logs.get(i).comment);
                        logsAsText.add(exerciseItem);
                    }
                }
            }
        }
        return logsAsText;
    }

    /**
     * The header and every data row hold the same 14 columns in the same order: date, weight,
     * eight measurements, dress size, body fat, notes and tags. A new metric must be added at the
     * same position in both.
     */
    private ArrayList<String> prepareLogsToCsvExport(List<Log> logs) {
        ArrayList<String> logsAsText = new ArrayList<String>();
        SettingsManager mSettings = SettingsManager.getInstance();
        String lengthUnit = mSettings.getLengthUnit().toString();
        String weightUnit = mSettings.getWeightUnit().toString();
        String header = context.getString(R.string.date_time) + SEPARATOR +
                context.getString(R.string.weight_with_unit, weightUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.ABDOMEN.toString(), lengthUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.HIP.toString(), lengthUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.ARMS.toString(), lengthUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.NECK.toString(), lengthUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.CALF.toString(), lengthUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.THIGH.toString(), lengthUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.CHEST.toString(), lengthUnit) + SEPARATOR +
                String.format(FORMAT, BodyMetrics.Type.WAIST.toString(), lengthUnit) + SEPARATOR +
                BodyMetrics.Type.DRESS_SIZE.toString() + SEPARATOR +
                BodyMetrics.Type.BODY_FAT.toString() + SEPARATOR +
                context.getString(R.string.notes) + SEPARATOR +
                context.getString(R.string.tags);
        logsAsText.add(header);
        for (Log log : logs) {
            // dateTime is treated as epoch milliseconds.
            Date date = new Date(log.dateTime);
            // Tags a and b give "a, b".
            String tagsString = TextUtils.join(COMMA, log.getTagsList(context));
            String text = Utils.DATE_TIME_FORMAT.format(date) + SEPARATOR +
                    log.getWeight() + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.ABDOMEN) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.HIP) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.ARMS) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.NECK) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.CALF) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.THIGH) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.CHEST) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.WAIST) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.DRESS_SIZE) + SEPARATOR +
                    log.bodyMetrics.get(BodyMetrics.Type.BODY_FAT) + SEPARATOR +
                    ((log.notes != null) ? log.notes : EMPTY) + SEPARATOR +
                    tagsString;
            logsAsText.add(text);
        }
        return logsAsText;
    }

    /**
     * Each log becomes one paragraph of label: value lines followed by a br, and one more br
     * closes the whole text. Notes pass through htmlEncode, so characters such as < in them show
     * as text instead of markup.
     */
    private String prepareLogsToHtml(List<Log> logs) {
        SettingsManager mSettings = SettingsManager.getInstance();
        String lengthUnit = mSettings.getLengthUnit().toString();
        String weightUnit = mSettings.getWeightUnit().toString();
        String text = EMPTY;
        for (Log log : logs) {
            Date date = new Date(log.dateTime);
            String tagsString = TextUtils.join(COMMA, log.getTagsList(context));
            text += P + B + I + context.getString(R.string.date_time) + COLON +
                    Utils.DATE_TIME_FORMAT.format(date) + I_END + B_END + BR +
                    context.getString(R.string.weight_with_unit, weightUnit) + COLON +
                    log.getWeight() + BR +
                    String.format(FORMAT, BodyMetrics.Type.ABDOMEN.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.ABDOMEN) + BR +
                    String.format(FORMAT, BodyMetrics.Type.HIP.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.HIP) + BR +
                    String.format(FORMAT, BodyMetrics.Type.ARMS.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.ARMS) + BR +
                    String.format(FORMAT, BodyMetrics.Type.NECK.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.NECK) + BR +
                    String.format(FORMAT, BodyMetrics.Type.CALF.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.CALF) + BR +
                    String.format(FORMAT, BodyMetrics.Type.THIGH.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.THIGH) + BR +
                    String.format(FORMAT, BodyMetrics.Type.CHEST.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.CHEST) + BR +
                    String.format(FORMAT, BodyMetrics.Type.WAIST.toString(), lengthUnit) + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.WAIST) + BR +
                    BodyMetrics.Type.DRESS_SIZE.toString() + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.DRESS_SIZE) + BR +
                    BodyMetrics.Type.BODY_FAT.toString() + COLON +
                    log.bodyMetrics.get(BodyMetrics.Type.BODY_FAT) + BR +
                    context.getString(R.string.notes) + COLON +
                    ((log.notes != null) ? TextUtils.htmlEncode(log.notes) : EMPTY) + BR +
                    context.getString(R.string.tags) + COLON +
                    tagsString + BR +
                    P_END + BR;
        }
        return text + BR;
    }

    /**
     * Follows the same order as prepareWorkoutLogsToExport. Each day gets one paragraph with a
     * bold date heading, then an italic bold line for each exercise and product. Under that line
     * comes a block of set, weight, reps and notes lines for each set, numbered from 1. Comments
     * are HTML-encoded, and a null comment gives an empty value.
     */
    private String prepareWorkoutLogsToHtml(Map<Long, List<Map<String, List<WorkoutLog>>>> logsMap) {
        String weightUnits = SettingsManager.getInstance().getWeightUnit().toString();
        Resources r = context.getResources();
        String text = EMPTY;
        String dateItem;
        for (Long dateEntry : logsMap.keySet()) {
            List<Map<String, List<WorkoutLog>>> exercisesList = logsMap.get(dateEntry);
            // Date
            dateItem = DATE_FORMAT.format(dateEntry);
            text += P + B + dateItem + B_END + BR + BR;
            Map<String, List<WorkoutLog>> exerciseEntry;
            for (Iterator<Map<String, List<WorkoutLog>>> exercisesIt = exercisesList.iterator();
                 exercisesIt.hasNext(); ) {
                exerciseEntry = exercisesIt.next();
                for (String exerciseEntryKey : exerciseEntry.keySet()) {
                    // Exercises
                    String[] exerciseEntryKeyArray = exerciseEntryKey.split(SPLIT);
                    int exerciseId, productId;
                    // Uses the same exercise-product key format as the CSV path, for example 12-3.
                    exerciseId = Integer.parseInt(exerciseEntryKeyArray[0]);
                    productId = Integer.parseInt(exerciseEntryKeyArray[1]);
                    text += I + B + Exercise.getExerciseById(exerciseId).name + SPACE +
                            Product.getById(productId).name + B_END + I_END + BR;
                    // Values
                    List<WorkoutLog> logs = exerciseEntry.get(exerciseEntryKey);
                    for (int i = 0; i < logs.size(); i++) {
                        text += BR + r.getString(R.string.workout_logs_set_count) + COLON + (i + 1) + BR +
                                r.getString(R.string.weight_with_unit, weightUnits) + COLON +
                                logs.get(i).getWeight() + BR +
                                r.getString(R.string.reps) + COLON +
                                logs.get(i).reps + BR +
                                r.getString(R.string.notes) + COLON +
                                ((logs.get(i).comment == null) ? EMPTY : TextUtils.htmlEncode(logs.get(i).comment)) + BR;
                    }
                }
            }
            // Closes this day's paragraph after all of its exercises.
            text += P_END;
        }
        return text;
    }
}
