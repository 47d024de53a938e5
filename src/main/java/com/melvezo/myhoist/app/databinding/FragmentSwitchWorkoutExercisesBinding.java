/*
 * Binds the fragment_switch_workout_exercises tree, a LinearLayout with a divider text and a
 * draggable list of added exercises. inflate creates the views, and bind looks up the divider and
 * then the list. bind throws with the resource name of the one that is missing before any object
 * is built.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.dslv.DragListView;

public final class FragmentSwitchWorkoutExercisesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dividerText;

  /**
   * Must be a DragListView. A view of another class under this id throws ClassCastException at the
   * lookup.
   */
  @NonNull
  public final DragListView lvAddedExercises;

  private FragmentSwitchWorkoutExercisesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dividerText, @NonNull DragListView lvAddedExercises) {
    this.rootView = rootView;
    this.dividerText = dividerText;
    this.lvAddedExercises = lvAddedExercises;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchWorkoutExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchWorkoutExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is inflated unattached and
    // then added by hand.
    View root = inflater.inflate(R.layout.fragment_switch_workout_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchWorkoutExercisesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider_text;
      TextView dividerText = rootView.findViewById(id);
      if (dividerText == null) {
        break missingId;
      }

      id = R.id.lvAddedExercises;
      DragListView lvAddedExercises = rootView.findViewById(id);
      if (lvAddedExercises == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the top view of the layout
      // is another type.
      return new FragmentSwitchWorkoutExercisesBinding((LinearLayout) rootView, dividerText,
          lvAddedExercises);
    }
    // id is divider_text's if the first lookup failed, and lvAddedExercises' otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
