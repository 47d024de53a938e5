/*
 * Binds the dialog_add_workout_log layout: a date picker, weight and reps inputs with their
 * titles, a comment field, an add button, a log list and several text views. A single bind call
 * gives callers all twelve children as final typed fields. It looks each one up in field order and
 * throws on the first id it cannot find. Three fields use the app's own widget classes, so the
 * layout must hold instances of those classes or the assignment fails.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.DecimalEditText;
import com.melvezo.myhoist.app.ui.widgets.TwoStateButton;
import com.melvezo.myhoist.app.ui.widgets.datepicker.HorizontalDatePicker;

public final class DialogAddWorkoutLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's TwoStateButton. bind assigns the found view straight to this type, so a
   * different class under btn_add_log would fail with ClassCastException.
   */
  @NonNull
  public final TwoStateButton btnAddLog;

  @NonNull
  public final EditText comment;

  @NonNull
  public final HorizontalDatePicker datePicker;

  @NonNull
  public final ListView exerciseLogList;

  @NonNull
  public final TextView exerciseName;

  @NonNull
  public final TextView loadLastSet;

  @NonNull
  public final TextView notesTv;

  @NonNull
  public final EditText reps;

  @NonNull
  public final TextView repsTitle;

  @NonNull
  public final TextView switchUnits;

  /**
   * A DecimalEditText rather than a plain EditText, while reps stays a plain EditText.
   */
  @NonNull
  public final DecimalEditText weight;

  @NonNull
  public final TextView weightTitle;

  /**
   * Private so that only bind can create an instance, which is what guarantees that every field
   * below is non-null.
   */
  private DialogAddWorkoutLogBinding(@NonNull LinearLayout rootView,
      @NonNull TwoStateButton btnAddLog, @NonNull EditText comment,
      @NonNull HorizontalDatePicker datePicker, @NonNull ListView exerciseLogList,
      @NonNull TextView exerciseName, @NonNull TextView loadLastSet, @NonNull TextView notesTv,
      @NonNull EditText reps, @NonNull TextView repsTitle, @NonNull TextView switchUnits,
      @NonNull DecimalEditText weight, @NonNull TextView weightTitle) {
    this.rootView = rootView;
    this.btnAddLog = btnAddLog;
    this.comment = comment;
    this.datePicker = datePicker;
    this.exerciseLogList = exerciseLogList;
    this.exerciseName = exerciseName;
    this.loadLastSet = loadLastSet;
    this.notesTv = notesTv;
    this.reps = reps;
    this.repsTitle = repsTitle;
    this.switchUnits = switchUnits;
    this.weight = weight;
    this.weightTitle = weightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWorkoutLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWorkoutLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the sibling bindings. parent supplies layout params,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_workout_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWorkoutLogBinding bind(@NonNull View rootView) {
    // Reused across all twelve lookups. After a failed one it still holds that view's id for the
    // error message.
    int id;
    missingId: {
      id = R.id.btn_add_log;
      TwoStateButton btnAddLog = rootView.findViewById(id);
      if (btnAddLog == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // Found as a HorizontalDatePicker under the same date_picker id that DialogDateTimeBinding
      // resolves to a platform DatePicker. Each binding searches only its own root, so the two
      // never clash.
      HorizontalDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.exercise_log_list;
      ListView exerciseLogList = rootView.findViewById(id);
      if (exerciseLogList == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      TextView exerciseName = rootView.findViewById(id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.load_last_set;
      TextView loadLastSet = rootView.findViewById(id);
      if (loadLastSet == null) {
        break missingId;
      }

      id = R.id.notes_tv;
      TextView notesTv = rootView.findViewById(id);
      if (notesTv == null) {
        break missingId;
      }

      id = R.id.reps;
      EditText reps = rootView.findViewById(id);
      if (reps == null) {
        break missingId;
      }

      id = R.id.reps_title;
      TextView repsTitle = rootView.findViewById(id);
      if (repsTitle == null) {
        break missingId;
      }

      id = R.id.switch_units;
      TextView switchUnits = rootView.findViewById(id);
      if (switchUnits == null) {
        break missingId;
      }

      id = R.id.weight;
      DecimalEditText weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_title;
      TextView weightTitle = rootView.findViewById(id);
      if (weightTitle == null) {
        break missingId;
      }

      return new DialogAddWorkoutLogBinding((LinearLayout) rootView, btnAddLog, comment, datePicker,
          exerciseLogList, exerciseName, loadLastSet, notesTv, reps, repsTitle, switchUnits, weight,
          weightTitle);
    }
    // Reached only through a break, never after the return, so this exception fires exactly when
    // one of the twelve ids is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
