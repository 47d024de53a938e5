/*
 * Connects the fragment's four bound view fields to views found by id under a root view, and
 * clears them again. Every lookup in the constructor is required, so a missing id or a view of the
 * wrong type throws there. unbind nulls the fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.dslv.DragListView;
import com.melvezo.myhoist.app.ui.widgets.dslv.PinnedSectionListView;

public class SwitchWorkoutExercisesFragment_ViewBinding implements Unbinder {
  private SwitchWorkoutExercisesFragment target;

  public SwitchWorkoutExercisesFragment_ViewBinding(SwitchWorkoutExercisesFragment target,
      View source) {
    this.target = target;

    target.lvAllExercises = Utils.findRequiredViewAsType(source, R.id.exercise_lv, "field 'lvAllExercises'", PinnedSectionListView.class);
    target.lvSelectedExercises = Utils.findRequiredViewAsType(source, R.id.lvAddedExercises, "field 'lvSelectedExercises'", DragListView.class);
    target.dividerText = Utils.findRequiredViewAsType(source, R.id.divider_text, "field 'dividerText'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    SwitchWorkoutExercisesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.lvAllExercises = null;
    target.lvSelectedExercises = null;
    target.dividerText = null;
    target.emptyView = null;
  }
}
