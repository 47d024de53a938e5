/*
 * Inflates or wraps the view_graph layout and exposes its ChartView chart under a LinearLayout
 * root. bind has a single required child, so the only failure message it can produce names chart.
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
import com.melvezo.myhoist.app.ui.widgets.ChartView;

public final class ViewGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChartView chart;

  private ViewGraphBinding(@NonNull LinearLayout rootView, @NonNull ChartView chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call yields the layout root that bind expects. addView
    // attaches it separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraphBinding bind(@NonNull View rootView) {
    // Only one lookup follows, so this is always R.id.chart if the error is raised.
    int id;
    missingId: {
      id = R.id.chart;
      ChartView chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ViewGraphBinding((LinearLayout) rootView, chart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
