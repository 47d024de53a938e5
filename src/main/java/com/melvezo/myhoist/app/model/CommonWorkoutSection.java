package com.melvezo.myhoist.app.model;

/**
 * A minimal contract for a workout section that exposes its display name and id.
 */
public interface CommonWorkoutSection {
    String getName();
    long getSectionId();
}
