/*
 * Binds the dialog_add_workout_log_all_dates layout, holding a content container, two list views
 * and an empty-state text view under a FrameLayout root. bind resolves the four children by id in
 * field order and builds an instance only when all are found; otherwise it reports the first
 * missing id by its resource name.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogAddWorkoutLogAllDatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * dateList and logList are separate ListView instances with distinct ids, so each can be given
   * its own adapter.
   */
  @NonNull
  public final ListView dateList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView logList;

  private DialogAddWorkoutLogAllDatesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull ListView dateList, @NonNull TextView emptyView,
      @NonNull ListView logList) {
    this.rootView = rootView;
    this.content = content;
    this.dateList = dateList;
    this.emptyView = emptyView;
    this.logList = logList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWorkoutLogAllDatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWorkoutLogAllDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_workout_log_all_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWorkoutLogAllDatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date_list;
      ListView dateList = rootView.findViewById(id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.log_list;
      ListView logList = rootView.findViewById(id);
      if (logList == null) {
        break missingId;
      }

      return new DialogAddWorkoutLogAllDatesBinding((FrameLayout) rootView, content, dateList,
          emptyView, logList);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view's id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
