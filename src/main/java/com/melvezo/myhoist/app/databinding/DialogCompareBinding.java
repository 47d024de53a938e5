/*
 * Binds the dialog_compare layout, exposing the app's BodyMetricsView together with a height row
 * and its value text under a FrameLayout root. bind finds the three children by id in field order.
 * It either returns a fully populated instance or throws naming the first absent id.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.BodyMetricsView;

public final class DialogCompareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BodyMetricsView bodyMetricsView;

  @NonNull
  public final LinearLayout height;

  @NonNull
  public final TextView heightValue;

  private DialogCompareBinding(@NonNull FrameLayout rootView,
      @NonNull BodyMetricsView bodyMetricsView, @NonNull LinearLayout height,
      @NonNull TextView heightValue) {
    this.rootView = rootView;
    this.bodyMetricsView = bodyMetricsView;
    this.height = height;
    this.heightValue = heightValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. When attachToParent is true, the view
    // is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_metrics_view;
      // Assigned straight to BodyMetricsView, so the view under body_metrics_view must be that
      // class or a subclass, or a ClassCastException follows.
      BodyMetricsView bodyMetricsView = rootView.findViewById(id);
      if (bodyMetricsView == null) {
        break missingId;
      }

      id = R.id.height;
      LinearLayout height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.height_value;
      TextView heightValue = rootView.findViewById(id);
      if (heightValue == null) {
        break missingId;
      }

      return new DialogCompareBinding((FrameLayout) rootView, bodyMetricsView, height, heightValue);
    }
    // Runs only when a break left the block, with id naming the view that findViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
