/*
 * Wraps dialog_add_body_metrics, whose root is the custom BodyMetricsView itself. bind checks the
 * root for null and stores the same object in both the root slot and bodyMetricsView, so getRoot()
 * and that field refer to one view.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.BodyMetricsView;

public final class DialogAddBodyMetricsBinding implements ViewBinding {
  @NonNull
  private final BodyMetricsView rootView;

  @NonNull
  public final BodyMetricsView bodyMetricsView;

  private DialogAddBodyMetricsBinding(@NonNull BodyMetricsView rootView,
      @NonNull BodyMetricsView bodyMetricsView) {
    this.rootView = rootView;
    this.bodyMetricsView = bodyMetricsView;
  }

  @Override
  @NonNull
  public BodyMetricsView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBodyMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBodyMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_body_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBodyMetricsBinding bind(@NonNull View rootView) {
    // Needed because the casts below let null through; without it a null root would be stored
    // despite the NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BodyMetricsView fails here with ClassCastException.
    BodyMetricsView bodyMetricsView = (BodyMetricsView) rootView;

    return new DialogAddBodyMetricsBinding((BodyMetricsView) rootView, bodyMetricsView);
  }
}
