/*
 * Joins WorkoutLogDialog's annotated fields to views in the inflated layout. The constructor looks
 * up each view by id and assigns it, failing if a required view is missing or has the wrong type.
 * unbind nulls those same fields and can succeed only once per binding.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.DecimalEditText;
import com.melvezo.myhoist.app.ui.widgets.TwoStateButton;
import com.melvezo.myhoist.app.ui.widgets.datepicker.HorizontalDatePicker;

public class WorkoutLogDialog_ViewBinding implements Unbinder {
  private WorkoutLogDialog target;

  /**
   * Keeps the target so unbind can clear it, and assigns the fields in the same order the dialog
   * declares them.
   */
  public WorkoutLogDialog_ViewBinding(WorkoutLogDialog target, View source) {
    this.target = target;

    target.addLogBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_log, "field 'addLogBtn'", TwoStateButton.class);
    target.weightTitle = Utils.findRequiredViewAsType(source, R.id.weight_title, "field 'weightTitle'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", DecimalEditText.class);
    target.reps = Utils.findRequiredViewAsType(source, R.id.reps, "field 'reps'", EditText.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", HorizontalDatePicker.class);
    target.logList = Utils.findRequiredViewAsType(source, R.id.exercise_log_list, "field 'logList'", ListView.class);
    target.loadLastSet = Utils.findRequiredViewAsType(source, R.id.load_last_set, "field 'loadLastSet'", TextView.class);
    target.switchUnits = Utils.findRequiredViewAsType(source, R.id.switch_units, "field 'switchUnits'", TextView.class);
    target.exerciseName = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseName'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutLogDialog target = this.target;
    // A second unbind throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call is caught even while
    // this one is still running.
    this.target = null;

    target.addLogBtn = null;
    target.weightTitle = null;
    target.weight = null;
    target.reps = null;
    target.comment = null;
    target.datePicker = null;
    target.logList = null;
    target.loadLastSet = null;
    target.switchUnits = null;
    target.exerciseName = null;
  }
}
