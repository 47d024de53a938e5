/*
 * Maps each navigation-drawer destination to the fragment class that shows it, the view id of its
 * drawer item and the string id of its title. Constants built with the three-argument constructor
 * leave muscleGroupId at the int default of 0. EXERCISE_LIBRARY_MUSCLE_GROUP reuses
 * ExerciseLibraryFragment.
 */
package com.melvezo.myhoist.app.events;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.fragments.ExerciseLibraryFragment;
import com.melvezo.myhoist.app.fragments.ExercisesByMuscleFragment;
import com.melvezo.myhoist.app.fragments.InfoFragment;
import com.melvezo.myhoist.app.fragments.RecentFavoriteExercisesFragment;
import com.melvezo.myhoist.app.fragments.WeightBodyMetricsFragment;
import com.melvezo.myhoist.app.fragments.WorkoutFragment;
import com.melvezo.myhoist.app.fragments.WorkoutHistoryFragment;

public enum Navigation {
    EXERCISES_BY_MUSCLE(ExercisesByMuscleFragment.class, R.id.tvExMuscle, R.string.navigation_drawer_exercise_by_muscle),
    RECENT_FAVORITE_EXERCISES(RecentFavoriteExercisesFragment.class, R.id.tvExFavorite, R.string.navigation_drawer_exercise_favorite_recent),
    /**
     * The -1 sets muscleGroupId explicitly, which sets this constant apart from the ones left at
     * 0.
     */
    EXERCISE_LIBRARY(ExerciseLibraryFragment.class, R.id.tvExLibrary, R.string.navigation_drawer_exercise_library, -1),
    /**
     * A view id and title id of 0 are not valid resource ids, so this constant has no drawer item
     * or title of its own; muscleGroupId stays 0.
     */
    EXERCISE_LIBRARY_MUSCLE_GROUP(ExerciseLibraryFragment.class, 0, 0),
    WORKOUT(WorkoutFragment.class, R.id.tvWorkouts, R.string.navigation_drawer_workouts),
    WORKOUT_HISTORY(WorkoutHistoryFragment.class, R.id.tvWorkoutsHistory, R.string.navigation_drawer_workout_history),
    WEIGHT_BODY_METRICS(WeightBodyMetricsFragment.class,R.id.tvWeightBodyMetrics, R.string.navigation_drawer_weight_body_metrics),
    INFO_AND_OPTIONS(InfoFragment.class, R.id.tvInfoAndOptions, R.string.navigation_drawer_info_options);

    /**
     * These fields are public and non-final, so a write changes the single enum instance that
     * every caller shares.
     */
    public int resId;
    public int muscleGroupId;
    public int titleStrid;
    public Class fragmClass;

    Navigation(Class fragmClass, int resId, int titleStrid) {
        this.titleStrid = titleStrid;
        this.fragmClass = fragmClass;
        this.resId = resId;
    }

    Navigation(Class fragmClass, int resId, int titleStrid, int muscleGroupId) {
        this.titleStrid = titleStrid;
        this.fragmClass = fragmClass;
        this.resId = resId;
        this.muscleGroupId = muscleGroupId;
    }
}
