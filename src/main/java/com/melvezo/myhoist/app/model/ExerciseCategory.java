package com.melvezo.myhoist.app.model;

/**
 * A plain holder for a single category title, with no persistence or logic.
 */
public class ExerciseCategory {
	public String title;
}
