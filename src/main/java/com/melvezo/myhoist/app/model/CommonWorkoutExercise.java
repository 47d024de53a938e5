package com.melvezo.myhoist.app.model;

/**
 * A contract for an exercise attached to a workout: its display name, thumbnail, exercise id,
 * instruction, and the section it is assigned to.
 */
public interface CommonWorkoutExercise {
    String getAttachExerciseName();

    String getAttachedExerciseThumbnail();

    int getExerciseId();

    String getInstruction();

    void setSectionId(long id);
}
