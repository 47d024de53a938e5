package com.melvezo.myhoist.app.model;

import android.os.Parcelable;

import com.melvezo.myhoist.app.adapters.WorkoutExerciseAdapter;

import java.util.List;

/**
 * A shared contract that lets different workout types be handled alike: name, id, a Parcelable
 * form for passing along, and the adapter rows for the exercises attached to a workout.
 */
public interface CommonWorkout {

    Parcelable getParcelable();

    List<WorkoutExerciseAdapter.ItemHolder> getAttachedExercises(long workoutId);

    void setName(String customWorkoutName);

    long getWorkoutId();

    String getName();
}
