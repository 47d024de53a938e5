/*
 * Binds chart_view: a LinearLayout root holding a FrameLayout for charts and a LinearLayout for
 * the legend. bind looks both up by ID, charts_container first. It then either builds the binding
 * with all three views or throws a NullPointerException carrying the resource name of the first
 * one not found.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ChartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chartsContainer;

  @NonNull
  public final LinearLayout legendContainer;

  private ChartViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout chartsContainer,
      @NonNull LinearLayout legendContainer) {
    this.rootView = rootView;
    this.chartsContainer = chartsContainer;
    this.legendContainer = legendContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.charts_container;
      FrameLayout chartsContainer = rootView.findViewById(id);
      if (chartsContainer == null) {
        break missingId;
      }

      // A view of another class under legend_container fails the implicit cast with
      // ClassCastException, not the missing-ID error.
      id = R.id.legend_container;
      LinearLayout legendContainer = rootView.findViewById(id);
      if (legendContainer == null) {
        break missingId;
      }

      return new ChartViewBinding((LinearLayout) rootView, chartsContainer, legendContainer);
    }
    // id still holds the failed lookup, for example R.id.legend_container when only the charts
    // frame exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
