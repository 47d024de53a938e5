/*
 * Inflates or wraps the view_log layout and exposes its RelativeLayout root together with five
 * children: a ListView logs, a header LinearLayout, and the TextViews weightColumnName,
 * bodyMetricsColumnName and empty. bind looks them up in the order body_metrics_column_name,
 * empty, header, logs, weight_column_name. The first absent one ends the search and is named in
 * the NullPointerException.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ViewLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bodyMetricsColumnName;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ListView logs;

  @NonNull
  public final TextView weightColumnName;

  private ViewLogBinding(@NonNull RelativeLayout rootView, @NonNull TextView bodyMetricsColumnName,
      @NonNull TextView empty, @NonNull LinearLayout header, @NonNull ListView logs,
      @NonNull TextView weightColumnName) {
    this.rootView = rootView;
    this.bodyMetricsColumnName = bodyMetricsColumnName;
    this.empty = empty;
    this.header = header;
    this.logs = logs;
    this.weightColumnName = weightColumnName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the log layout itself rather than the parent, so bind searches
    // the right tree. addView attaches it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.body_metrics_column_name;
      TextView bodyMetricsColumnName = rootView.findViewById(id);
      if (bodyMetricsColumnName == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Example: if every view up to header exists but logs is absent, id holds R.id.logs when
      // control leaves the block. weight_column_name is never searched, and the message ends with
      // the resource name of logs.
      id = R.id.logs;
      ListView logs = rootView.findViewById(id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.weight_column_name;
      TextView weightColumnName = rootView.findViewById(id);
      if (weightColumnName == null) {
        break missingId;
      }

      // Only reached with all five views found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ViewLogBinding((RelativeLayout) rootView, bodyMetricsColumnName, empty, header,
          logs, weightColumnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
