/*
 * Binds the fragment_exercise_details_layout tree, whose root FrameLayout also serves as
 * parentContainer, to a step view pager that must exist and a timer that may be absent. inflate
 * builds the tree and calls bind. bind fails with the resource name only when the pager is
 * missing.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class FragmentExerciseDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final View stepViewPager;

  /**
   * Null when the inflated layout has no view with the timer id, so callers must check it before
   * use.
   */
  @Nullable
  public final TextView timer;

  private FragmentExerciseDetailsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parentContainer, @NonNull View stepViewPager, @Nullable TextView timer) {
    this.rootView = rootView;
    this.parentContainer = parentContainer;
    this.stepViewPager = stepViewPager;
    this.timer = timer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_exercise_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout before any lookup, so a root of another type throws
   * ClassCastException even when the pager is present.
   */
  @NonNull
  public static FragmentExerciseDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    FrameLayout parentContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.step_view_pager;
      View stepViewPager = rootView.findViewById(id);
      if (stepViewPager == null) {
        break missingId;
      }

      // The timer is optional in this layout.
      TextView timer = rootView.findViewById(R.id.timer);

      // rootView and parentContainer are the same object, passed in twice.
      return new FragmentExerciseDetailsLayoutBinding((FrameLayout) rootView, parentContainer,
          stepViewPager, timer);
    }
    // Only the pager check can break out of the block, so this message always names the step view
    // pager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
