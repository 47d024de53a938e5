/*
 * Binds the fragment_workout_details_layout tree, a LinearLayout root holding a workout details
 * container and a draggable exercise list. inflate builds the views and hands them to bind. bind
 * checks workout_details and then workoutExercisesLv, and throws with the resource name of the
 * first one missing.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.dslv.DragListView;

public final class FragmentWorkoutDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also matches the root itself if the root carries this id, so this may be the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout workoutDetails;

  @NonNull
  public final DragListView workoutExercisesLv;

  private FragmentWorkoutDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout workoutDetails, @NonNull DragListView workoutExercisesLv) {
    this.rootView = rootView;
    this.workoutDetails = workoutDetails;
    this.workoutExercisesLv = workoutExercisesLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_workout_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.workout_details;
      LinearLayout workoutDetails = rootView.findViewById(id);
      if (workoutDetails == null) {
        break missingId;
      }

      id = R.id.workoutExercisesLv;
      DragListView workoutExercisesLv = rootView.findViewById(id);
      if (workoutExercisesLv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new FragmentWorkoutDetailsLayoutBinding((LinearLayout) rootView, workoutDetails,
          workoutExercisesLv);
    }
    // Reached only by a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
