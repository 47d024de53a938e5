/*
 * Persists muscle records keyed by a numeric muscle_id and ordered by name, and turns ids gathered
 * from exercises into Muscle objects. getAllByCurrentProductId fetches the exercises of the
 * product chosen in SettingsManager, collects their distinct primary and other muscle ids in
 * first-seen order, loads each muscle inside one transaction and sorts the result by name. Lookups
 * by an unknown id give a placeholder with id -1 and an empty name rather than null. Parcelling
 * carries only id and name.
 */
package com.melvezo.myhoist.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Table(name = "muscle")
public class Muscle extends Model implements Comparable, Parcelable {
    @Column(name = "muscle_id")
    @Expose
    public int id;

    @Column(name = "name")
    @Expose
    public String name;

    public Muscle() {
    }

    public static List<Muscle> getAll() {
        List<Muscle> list = new Select().from(Muscle.class).execute();
        Collections.sort(list);
        return list;
    }

    /**
     * De-duplicates with List.contains, keeping first-seen order; every exercise's otherMuscleIds
     * must be non-null.
     */
    private static List<Integer> getMuscleIdsInExercises(List<Exercise> exercises) {
        List<Integer> muscleIds = new ArrayList<>();
        for (Exercise exercise : exercises) {
            final int primaryMuscleId = exercise.primaryMuscleId;
            if (!muscleIds.contains(primaryMuscleId)) {
                muscleIds.add(primaryMuscleId);
            }

            for (int otherId : exercise.otherMuscleIds) {
                if (!muscleIds.contains(otherId)) {
                    muscleIds.add(otherId);
                }
            }
        }

        return muscleIds;
    }

    public static List<Muscle> getAllByCurrentProductId() {
        final List<Muscle> muscles = getItemsByIds(getMuscleIdsInExercises(Exercise.getExercisesByProductId(SettingsManager.getInstance().getCurrentProductId())));
        Collections.sort(muscles);
        return muscles;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        // Uses String.compareTo, so the order is case-sensitive and a null name throws.
        return name.compareTo(((Muscle) o).name);
    }

    /**
     * Never returns null: a missing row yields an unsaved placeholder with id -1 and an empty
     * name.
     */
    public static Muscle getMuscleById(int id) {
        Muscle muscle = new Select().from(Muscle.class).where("muscle_id = ?", id).executeSingle();
        if (muscle == null) {
            muscle = new Muscle();
            muscle.id = -1;
            muscle.name = "";
        }
        return muscle;
    }

    /**
     * Runs one query per id and skips ids with no row, joining names with commas; ids 3, 99, 5
     * with no row for 99 give the two found names joined by one comma. Null input returns null, an
     * empty array an empty string.
     */
    public static String getMuscleNameListByIds(int ...ids) {
        if (ids == null) {
            return null;
        }

        String result =  "";
        for (int i = 0; i < ids.length; i++) {
            Muscle muscle = new Select().from(Muscle.class).where("muscle_id = ?", ids[i]).executeSingle();
            if (muscle != null) {
                result += (result.isEmpty() ? "" : ",") + muscle.name;
            }
        }

        return result;
    }

    /**
     * One transaction groups the per-id selects. Unknown ids still add the -1 placeholder, because
     * getMuscleById never returns null.
     */
    public static List<Muscle> getItemsByIds(List<Integer> ids) {
        List<Muscle> list = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            return list;
        }
        try {
            ActiveAndroid.beginTransaction();
            for (int i = 0; i < ids.size(); i++) {
                final Muscle muscleById = getMuscleById(ids.get(i));
                if (muscleById != null) {
                    list.add(muscleById);
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then name; the Parcel constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected Muscle(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * The Model row id is not written to the parcel, so recreated muscles do not carry it.
     */
    public static final Parcelable.Creator<Muscle> CREATOR = new Parcelable.Creator<Muscle>() {
        @Override
        public Muscle createFromParcel(Parcel source) {
            return new Muscle(source);
        }

        @Override
        public Muscle[] newArray(int size) {
            return new Muscle[size];
        }
    };
}
