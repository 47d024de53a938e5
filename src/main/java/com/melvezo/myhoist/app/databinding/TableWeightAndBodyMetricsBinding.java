/*
 * Inflates or wraps the table_weight_and_body_metrics layout and exposes its four LinearLayout
 * rows: header, averageRow, minRow and maxRow. bind searches the root's tree for each ID in turn
 * (average_row, header, max_row, min_row) and stops at the first one that is absent. The exception
 * therefore names only that view, even when later ones are also missing.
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

public final class TableWeightAndBodyMetricsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout averageRow;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout maxRow;

  @NonNull
  public final LinearLayout minRow;

  private TableWeightAndBodyMetricsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout averageRow, @NonNull LinearLayout header, @NonNull LinearLayout maxRow,
      @NonNull LinearLayout minRow) {
    this.rootView = rootView;
    this.averageRow = averageRow;
    this.header = header;
    this.maxRow = maxRow;
    this.minRow = minRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableWeightAndBodyMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableWeightAndBodyMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens through addView below, so
    // bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.table_weight_and_body_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableWeightAndBodyMetricsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Example: if average_row and header exist but max_row does not, id is left at R.id.max_row
      // when the block is exited, and the message names max_row.
      id = R.id.average_row;
      LinearLayout averageRow = rootView.findViewById(id);
      if (averageRow == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.max_row;
      LinearLayout maxRow = rootView.findViewById(id);
      if (maxRow == null) {
        break missingId;
      }

      id = R.id.min_row;
      LinearLayout minRow = rootView.findViewById(id);
      if (minRow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new TableWeightAndBodyMetricsBinding((LinearLayout) rootView, averageRow, header,
          maxRow, minRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
