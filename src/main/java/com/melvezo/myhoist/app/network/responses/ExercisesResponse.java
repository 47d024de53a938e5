/*
 * Gson-mapped body of a response that carries the exercise catalogue: categories, difficulties,
 * muscles, exercises and products, plus workouts with their sections, levels, icons and exercise
 * links. Gson fills the public fields by reflection, so any key absent from the JSON leaves its
 * list null. @Expose takes effect only when the Gson instance is built to exclude unexposed
 * fields.
 */
package com.melvezo.myhoist.app.network.responses;

import com.melvezo.myhoist.app.model.Category;
import com.melvezo.myhoist.app.model.Difficulty;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.Muscle;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.model.Workout;
import com.melvezo.myhoist.app.model.WorkoutExercise;
import com.melvezo.myhoist.app.model.WorkoutIcon;
import com.melvezo.myhoist.app.model.WorkoutLevel;
import com.melvezo.myhoist.app.model.WorkoutSection;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExercisesResponse {
    @SerializedName("dateLastUpdated")
    @Expose
    public String lastUpdate;

    @SerializedName("categories")
    @Expose
    public List<Category> categories;

    @Expose
    public List<Difficulty> difficulties;

    @SerializedName("muscles")
    @Expose
    public List<Muscle> muscles;

    @SerializedName("exercises")
    @Expose
    public List<Exercise> exercises;

    @SerializedName("workouts")
    @Expose
    public List<Workout> workouts;

    @SerializedName("workoutSections")
    @Expose
    public List<WorkoutSection> workoutSections;

    @SerializedName("workoutLevels")
    @Expose
    public List<WorkoutLevel> workoutLevels;

    @SerializedName("workoutIcons")
    @Expose
    public List<WorkoutIcon> workoutIcons;

    @SerializedName("workoutExercises")
    @Expose
    public List<WorkoutExercise> workoutExercises;

    @SerializedName("products")
    @Expose
    public List<Product> products;
}
