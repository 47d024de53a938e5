/*
 * Binds combined_exercise_layout: a FrameLayout root with one required ImageView, step_img.
 * inflate builds the views and attaches them to the parent only on request. It then passes the
 * root to bind, which throws with the resource name if step_img is missing.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class CombinedExerciseLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stepImg;

  private CombinedExerciseLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView stepImg) {
    this.rootView = rootView;
    this.stepImg = stepImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombinedExerciseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombinedExerciseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.combined_exercise_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinedExerciseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one ID is checked, so any missing-view message from this binding names step_img.
      id = R.id.step_img;
      ImageView stepImg = rootView.findViewById(id);
      if (stepImg == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing image is reported before a wrong
      // root type would be.
      return new CombinedExerciseLayoutBinding((FrameLayout) rootView, stepImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
