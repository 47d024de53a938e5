/*
 * Binds the dialog_add_to_workout layout, exposing its add-workout button, an empty-state
 * container and a list as typed fields on a FrameLayout root. Inflation and binding are split, so
 * a caller that already holds the inflated root can call bind directly, and both paths end in the
 * same lookups.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogAddToWorkoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addNewWorkout;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ListView list;

  private DialogAddToWorkoutBinding(@NonNull FrameLayout rootView, @NonNull Button addNewWorkout,
      @NonNull LinearLayout empty, @NonNull ListView list) {
    this.rootView = rootView;
    this.addNewWorkout = addNewWorkout;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards gives the same tree as attaching
    // directly, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_add_to_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id. The
    // three lookups run in field order, so the first absent one is reported.
    missingId: {
      id = R.id.add_new_workout;
      Button addNewWorkout = rootView.findViewById(id);
      if (addNewWorkout == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogAddToWorkoutBinding((FrameLayout) rootView, addNewWorkout, empty, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
