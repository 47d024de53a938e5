/*
 * Maps one exercise entry within a workout section. It is read from JSON through the exposed
 * fields and stored in the workout_exercise table. The static loader joins each row with its
 * exercise record, so the name and thumbnail, which have no columns here, arrive through the
 * five-argument constructor and are read back by the CommonWorkoutExercise getters.
 */
package com.melvezo.myhoist.app.model;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Table(name = "workout_exercise")
public class WorkoutExercise extends Model implements CommonWorkoutExercise {


	/**
	 * The JSON key "id" is stored in the workout_id column, so this holds the id the server sends
	 * for the entry.
	 */
	@Expose
	@Column(name = "workout_id")
	@SerializedName("id")
	public int id;

	@Expose
	@Column(name = "instructions")
	public String instructions;

	@Expose
	@Column(name = "exercise_id")
	@SerializedName("exerciseId")
	public int exerciseId;

	public String attachExerciseName;

	public String attachExerciseThumbnail;

	@Expose
	@Column(name = "workout_section_id")
	@SerializedName("workoutSectionId")
	public int workoutSectionId;

	public static List<WorkoutExercise> getItemsByWorkoutSectionId(int workoutSectionId) {

		// The inner join drops entries whose exercise_id has no matching exercise row. The query
		// runs raw because the selected exercise columns do not belong to this model.
		From from = new Select("workout_exercise.workout_id", "workout_exercise.instructions",
				"workout_exercise.exercise_id", "exercise.name", "exercise.thumbnail")
				.from(WorkoutExercise.class).where("workout_section_id = ? ", workoutSectionId)
				.innerJoin(Exercise.class).on("exercise.exercise_id = workout_exercise.exercise_id");

		Cursor cursor = Cache.openDatabase().rawQuery(from.toSql(), from.getArguments());

		List<WorkoutExercise> result = new ArrayList<WorkoutExercise>();
		// With no rows, moveToFirst is false and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				// Columns are looked up by their bare names, so "exercise.name" is read as "name".
				String attachedExerciseName = cursor.getString(cursor.getColumnIndex("name"));
				String exerciseDescriptionText = cursor.getString(cursor
						.getColumnIndex("instructions"));
				String attachedExerciseThumbnail = cursor.getString(cursor
						.getColumnIndex("thumbnail"));
				int id = cursor.getInt(cursor.getColumnIndex("workout_id"));
				int exerciseId = cursor.getInt(cursor.getColumnIndex("exercise_id"));
				result.add(new WorkoutExercise(id, exerciseId, attachedExerciseName,
						exerciseDescriptionText, attachedExerciseThumbnail));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return result;
	}

	public WorkoutExercise(int workoutId, int exerciseId, String attachedExerciseName,
						   String exerciseDescriptionText, String attachedExerciseThumbnail) {
		id = workoutId;
		this.exerciseId = exerciseId;
		this.attachExerciseName = attachedExerciseName;
		instructions = exerciseDescriptionText;
		this.attachExerciseThumbnail = attachedExerciseThumbnail;
	}

	public WorkoutExercise() {
	}

	@Override
	public String getAttachExerciseName() {
		return attachExerciseName;
	}

	@Override
	public int getExerciseId() {
		return exerciseId;
	}

	@Override
	public String getInstruction() {
		return instructions;
	}

	@Override
	public String getAttachedExerciseThumbnail() {
		return attachExerciseThumbnail;
	}

	@Override
	public void setSectionId(long sectionId) {

	}
}
