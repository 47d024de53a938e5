/*
 * Fills WorkoutDetailsFragment's listView and empty fields from a view tree, failing if either id
 * is absent or listView is not a DragListView, and clears both on unbind.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.dslv.DragListView;

public class WorkoutDetailsFragment_ViewBinding implements Unbinder {
  private WorkoutDetailsFragment target;

  public WorkoutDetailsFragment_ViewBinding(WorkoutDetailsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.workoutExercisesLv, "field 'listView'", DragListView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind() {
    WorkoutDetailsFragment target = this.target;
    // A second unbind throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.empty = null;
  }
}
