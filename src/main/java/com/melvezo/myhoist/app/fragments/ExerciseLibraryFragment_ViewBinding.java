/*
 * Wires ExerciseLibraryFragment's three view fields to the views with matching ids in the given
 * layout, and clears them again on unbind.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.dslv.PinnedSectionListView;

public class ExerciseLibraryFragment_ViewBinding implements Unbinder {
  private ExerciseLibraryFragment target;

  public ExerciseLibraryFragment_ViewBinding(ExerciseLibraryFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.mExercisesLv = Utils.findRequiredViewAsType(source, R.id.exercise_lv, "field 'mExercisesLv'", PinnedSectionListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.exercise_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ExerciseLibraryFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExercisesLv = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
