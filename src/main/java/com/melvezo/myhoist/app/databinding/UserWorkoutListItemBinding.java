/*
 * Inflates or wraps the user_workout_list_item layout, whose root is a SwipeLayout, and exposes
 * its bottom_wrapper FrameLayout. bind requires that one child and throws an exception naming
 * bottom_wrapper if it is absent.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.daimajia.swipe.SwipeLayout;

public final class UserWorkoutListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final FrameLayout bottomWrapper;

  private UserWorkoutListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull FrameLayout bottomWrapper) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorkoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWorkoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the swipe layout root rather than the parent. addView attaches
    // it only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.user_workout_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWorkoutListItemBinding bind(@NonNull View rootView) {
    // With a single lookup, this can only be R.id.bottom_wrapper when the error message is built.
    int id;
    missingId: {
      id = R.id.bottom_wrapper;
      FrameLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      // The root is cast to SwipeLayout; any other root type throws ClassCastException.
      return new UserWorkoutListItemBinding((SwipeLayout) rootView, bottomWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
