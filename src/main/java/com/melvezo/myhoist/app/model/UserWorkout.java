/*
 * Persists a workout the user builds, holding its name and the row ids of its UserWorkoutExercise
 * entries. getAttachedExercises loads those exercises by row id plus the sections stored under the
 * given workout id, wraps both in WorkoutExerciseAdapter.ItemHolder and sorts the combined list.
 * Parcelling writes the fields and then the Model row id, and the CREATOR uses that id to return
 * the stored row when one exists.
 */
package com.melvezo.myhoist.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.adapters.WorkoutExerciseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Table(name = "user_workout")
public class UserWorkout extends Model implements CommonWorkout, Parcelable {

    @Column(name = "user_workout_id")
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "workout_ids")
    public long[] workoutIds;

    public UserWorkout() {
    }

    public static List<UserWorkout> getAll() {
        return new Select().from(UserWorkout.class).execute();
    }

    /**
     * Returns the ActiveAndroid row id, not the id column; Workout instead returns its id column.
     */
    @Override
    public long getWorkoutId() {
        return getId();
    }

    @Override
    public List<WorkoutExerciseAdapter.ItemHolder> getAttachedExercises(long workoutId) {
        List<WorkoutExerciseAdapter.ItemHolder> list = new ArrayList<>();
        final List<UserWorkoutExercise> itemsByIds = UserWorkoutExercise.getItemsByIds(workoutIds);
        // Sections come from the workoutId argument narrowed to int, while exercises come from
        // this object's own workoutIds array.
        final List<UserWorkoutSection> sections = UserWorkoutSection.getItemsByWorkoutId((int) workoutId);
        for (UserWorkoutExercise item : itemsByIds) {
            list.add(new WorkoutExerciseAdapter.ItemHolder(item));
        }
        for (UserWorkoutSection section : sections) {
            list.add(new WorkoutExerciseAdapter.ItemHolder(section));
        }
        // The order follows ItemHolder's comparison, which interleaves exercises and sections in
        // one list.
        Collections.sort(list);

        return list;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        // The rename is saved at once.
        this.name = name;
        save();
    }

    /**
     * Copies into an array one longer and appends; duplicates are not checked, nothing is saved
     * until save is called, and a null modelId throws on unboxing.
     */
    public void addWorkoutId(Long modelId) {
        if (workoutIds == null) {
            workoutIds = new long[] {modelId};
        } else {
            workoutIds = Arrays.copyOf(workoutIds, workoutIds.length + 1);
            workoutIds[workoutIds.length - 1] = modelId;
        }
    }

    @Override
    public Parcelable getParcelable() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeLongArray(this.workoutIds);
        // Written last because createFromParcel reads it only after the constructor has consumed
        // the three fields before it; it is null for a workout never saved.
        dest.writeValue(getId());
    }

    protected UserWorkout(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.workoutIds = in.createLongArray();
    }

    public static final Parcelable.Creator<UserWorkout> CREATOR = new Parcelable.Creator<UserWorkout>() {
        @Override
        public UserWorkout createFromParcel(Parcel source) {
            UserWorkout workout = new UserWorkout(source);
            // The row id is no field, so the copy gets none: the stored row stands in for it.
            UserWorkout stored = new Select().from(UserWorkout.class).where("Id = ?", source.readValue(null)).executeSingle();
            // A null or deleted row id matches nothing, and the parcel copy is returned instead.
            return stored != null ? stored : workout;
        }

        @Override
        public UserWorkout[] newArray(int size) {
            return new UserWorkout[size];
        }
    };
}
