/*
 * Gives typed access to a list item whose root is a SwipeLayout holding a FrameLayout. Inflation
 * and attaching follow the same steps as the other bindings: inflate without attaching, add to the
 * parent on request, then bind. The swipeLayout field and the root are the same object, because
 * the root is the swipe layout itself rather than a looked-up child.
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

public final class WorkoutLogListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final FrameLayout bottomWrapper;

  @NonNull
  public final SwipeLayout swipeLayout;

  private WorkoutLogListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull FrameLayout bottomWrapper, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_log_list_item, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutLogListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only bottom_wrapper is looked up by id; if it is missing, the code breaks out and the
      // error reports its resource name.
      id = R.id.bottom_wrapper;
      FrameLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      // swipeLayout is the root view cast rather than a findViewById result, so it can never be
      // missing; a root of another type throws ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new WorkoutLogListItemBinding((SwipeLayout) rootView, bottomWrapper, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
