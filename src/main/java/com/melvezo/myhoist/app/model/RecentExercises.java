/*
 * Keeps the ids of recently used exercises in an int array on a lazily created row, resolves them
 * to Exercise objects, and posts an UpdateRecentEvent on the default EventBus whenever a new id is
 * appended.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.events.UpdateRecentEvent;
import com.melvezo.myhoist.app.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Table(name="recent_exercise")
public class RecentExercises extends Model {

    @Column(name="ids")
    public int[] ids;

    public static List<Exercise> getAll() {
        RecentExercises item = getItem();
        if (item != null && item.ids != null && item.ids.length != 0) {
            return Exercise.getItemsByIds(Exercise.EXERCISE_ID_COLUMN, item.ids);
        }
        return new ArrayList<>();
    }

    /**
     * Creates and saves an empty row on first use, so callers always get a non-null item.
     */
    private static RecentExercises getItem() {
        RecentExercises item = new Select().from(RecentExercises.class).executeSingle();
        if (item == null) {
            item = new RecentExercises();
            item.save();
        }
        return item;
    }

    public static void addExerciseId(int id) {
        RecentExercises item = getItem();
        if (item.ids == null) {
            item.ids = new int[] {id};
        } else {
            // Ids already present return early without saving or posting an event, so the array
            // stays free of duplicates and in first-use order.
            if (Utils.contains(item.ids, id)) {
                return;
            }
            // Grows the array by one slot and puts the new id at the end.
            item.ids = Arrays.copyOf(item.ids, item.ids.length + 1);
            item.ids[item.ids.length - 1] = id;
        }
        item.save();
        EventBus.getDefault().post(new UpdateRecentEvent());
    }

}
