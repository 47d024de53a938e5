/*
 * Holds a named section of a workout, filled from JSON and loaded by workout id. It exposes its
 * name and id through CommonWorkoutSection.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table(name = "workout_section")
public class WorkoutSection extends Model implements CommonWorkoutSection {

	/**
	 * The JSON key "id" lands in the workout_section_id column, which getSectionId returns widened
	 * to long.
	 */
	@Expose
	@Column(name = "workout_section_id")
	@SerializedName("id")
	public int workoutSectionId;

	@Expose
	@Column(name = "workout_id")
	@SerializedName("workoutId")
	public int workoutId;

	@Expose
	@Column(name = "name")
	@SerializedName("name")
	public String name;

	/**
	 * Returns all sections stored for the given workout.
	 */
	public static List<WorkoutSection> getItemsByWorkoutId(int workoutId) {
		return new Select().from(WorkoutSection.class).where("workout_id = ? ", workoutId).execute();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public long getSectionId() {
		return workoutSectionId;
	}
}
