/*
 * Persists one exercise placed in a user-built workout, linked to a section id and an exercise id
 * with an order position, and exposes it through CommonWorkoutExercise and IOrderedItem. The
 * exercise name and thumbnail are not columns: they are set by the Exercise constructor or by
 * getItemsByIds, which loads rows by their ActiveAndroid ids and copies both values from the
 * matching Exercise within one transaction.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

@Table(name = "user_workout_exercise")
public class UserWorkoutExercise extends Model implements CommonWorkoutExercise, IOrderedItem {

    @Column(name = "workout_section_id")
    public int workoutSectionId;

    @Column(name = "exercise_id")
    public int exerciseId;

    @Column(name = "order_id")
    public int orderId;

    @Column(name = "instructions")
    public String instructions;

    /**
     * Not a column, so rows read through plain selects such as getItemById leave it and the name
     * null.
     */
    public String attachedExerciseThumbnail;

    public String attachedExerciseName;

    public UserWorkoutExercise() {
    }

    public UserWorkoutExercise(Exercise exercise, long sectionId) {
        exerciseId = exercise.id;
        attachedExerciseName = exercise.name;
        attachedExerciseThumbnail = exercise.thumbnail;
        // The section id is narrowed from long to int.
        workoutSectionId = (int) sectionId;
    }

    @Override
    public String getAttachExerciseName() {
        return attachedExerciseName;
    }

    @Override
    public String getInstruction() {
        // Returns an empty string whatever the instructions column holds.
        return "";
    }

    @Override
    public int getExerciseId() {
        return exerciseId;
    }

    @Override
    public String getAttachedExerciseThumbnail() {
        return attachedExerciseThumbnail;
    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    @Override
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public Long getModelId() {
        return getId();
    }

    @Override
    public void saveToDb() {
        super.save();
    }

    @Override
    public void deleteFromDb() {
        super.delete();
    }

    @Override
    public void setSectionId(long sectionId) {
        workoutSectionId = (int) sectionId;
    }

    public static UserWorkoutExercise getItemById(long currentId) {
        return new Select().from(UserWorkoutExercise.class).where("Id = ?", currentId).executeSingle();
    }

    public static void clearByWorkoutId(Long workoutId) {
        // Matches the row Id column, so only the exercise row whose own id equals the given value
        // is removed.
        new Delete().from(UserWorkoutExercise.class).where("Id = ?", workoutId).execute();
    }

    /**
     * Builds one placeholder per id, so ids 4, 9, 12 give (?,?,?) with arguments 4, 9, 12, and
     * runs a single IN query; null or empty input returns an empty list.
     */
    public static List<UserWorkoutExercise> getItemsByIds(long ...workoutIds) {
        List<UserWorkoutExercise> items = new ArrayList<>();
        if (workoutIds == null || workoutIds.length == 0) {
            return items;
        }
        String[] args = new String[workoutIds.length];
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < workoutIds.length; i++) {
            args[i] = String.valueOf(workoutIds[i]);
            sb.append("?");
            if (i != workoutIds.length - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        try {
            ActiveAndroid.beginTransaction();
            // The result order is not tied to the order of the given ids.
            items = new Select().from(UserWorkoutExercise.class).where("user_workout_exercise.id IN " + sb.toString(), args).execute();
            for (UserWorkoutExercise item: items) {
                final Exercise exerciseById = Exercise.getExerciseById(item.exerciseId);
                // An exercise id with no Exercise row leaves name and thumbnail unset.
                if (exerciseById != null) {
                    item.attachedExerciseName = exerciseById.name;
                    item.attachedExerciseThumbnail = exerciseById.thumbnail;
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return items;
    }
}
