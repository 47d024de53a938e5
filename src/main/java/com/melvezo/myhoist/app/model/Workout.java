/*
 * Persists a predefined workout mapped from JSON by Gson, with its server id, level, name and
 * icon, plus MetaInfo held only in memory. getAttachedExercises walks the sections stored for a
 * workout id and, for each section that has exercises, adds a section holder followed by its
 * exercise holders, all inside one transaction, so the list comes out grouped by section with
 * empty sections left out. The workout id reported to callers is the id column, not the
 * ActiveAndroid row id. Parcelling carries every field, MetaInfo included, but not the row id.
 */
package com.melvezo.myhoist.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.adapters.WorkoutExerciseAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Table(name = "workout")
public class Workout extends Model implements CommonWorkout, Parcelable {
    @SerializedName("id")
    @Expose
    @Column(name = "workout_id")
    public int id;

    @SerializedName("workoutLevelId")
    @Expose
    @Column(name = "workout_level_id")
    public int workoutLevelId;

    @Expose
    @Column(name = "name")
    public String name;

    @Expose
    @Column(name = "icon")
    public String icon;

    /**
     * Not a column, so a workout loaded from the database starts with an empty MetaInfo.
     */
    public MetaInfo metaInfo = new MetaInfo();

    /**
     * Filled by WorkoutAdapter from the workout's level and icon. Static, so that its CREATOR is a
     * static field as Parcel requires when it reads the meta info back.
     */
    public static class MetaInfo implements Parcelable {
        /**
         * Either value may be null; writeString and readString carry null through the parcel.
         */
        public String instructions;
        public String imageBase64;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.instructions);
            dest.writeString(this.imageBase64);
        }

        public MetaInfo() {
        }

        protected MetaInfo(Parcel in) {
            this.instructions = in.readString();
            this.imageBase64 = in.readString();
        }

        public static final Parcelable.Creator<MetaInfo> CREATOR = new Parcelable.Creator<MetaInfo>() {
            @Override
            public MetaInfo createFromParcel(Parcel source) {
                return new MetaInfo(source);
            }

            @Override
            public MetaInfo[] newArray(int size) {
                return new MetaInfo[size];
            }
        };
    }

    public Workout() {
    }

    public static List<Workout> getAll() {
        return new Select().from(Workout.class).execute();
    }

    @Override
    public long getWorkoutId() {
        // Returns the id column, unlike UserWorkout, which returns its row id.
        return id;
    }

    @Override
    public List<WorkoutExerciseAdapter.ItemHolder> getAttachedExercises(long workoutId) {
        List<WorkoutExerciseAdapter.ItemHolder> list = new ArrayList<>();
        // One transaction groups the per-section selects.
        try {
            ActiveAndroid.beginTransaction();
            List<WorkoutSection> items = WorkoutSection.getItemsByWorkoutId((int) workoutId);
            for (WorkoutSection item : items) {
                // Exercises are looked up by the section's workoutSectionId field, not by its row
                // id.
                final List<WorkoutExercise> itemsByWorkoutSectionId = WorkoutExercise.getItemsByWorkoutSectionId(item.workoutSectionId);
                // A section with no exercises is skipped whole, its header included.
                if (itemsByWorkoutSectionId.size() > 0) {
                    list.add(new WorkoutExerciseAdapter.ItemHolder(item));
                    for (WorkoutExercise workoutExercise : itemsByWorkoutSectionId) {
                        list.add(new WorkoutExerciseAdapter.ItemHolder(workoutExercise));
                    }
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return list;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
        // The rename is saved at once.
        save();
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
        dest.writeInt(this.workoutLevelId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // writeParcelable records MetaInfo's class name before its fields, so the reader needs a
        // class loader that can find MetaInfo.
        dest.writeParcelable(this.metaInfo, flags);
    }

    protected Workout(Parcel in) {
        this.id = in.readInt();
        this.workoutLevelId = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        // The read order must match writeToParcel: id, level, name, icon, then meta info.
        this.metaInfo = in.readParcelable(MetaInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Workout> CREATOR = new Parcelable.Creator<Workout>() {
        @Override
        public Workout createFromParcel(Parcel source) {
            return new Workout(source);
        }

        @Override
        public Workout[] newArray(int size) {
            return new Workout[size];
        }

    };
}
