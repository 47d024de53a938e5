/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView.
 * inflate always tells the inflater not to attach, then adds the root to the parent itself when
 * asked, so bind always receives the layout's own root. bind throws a NullPointerException naming
 * the id when the text view is absent.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class WorkoutHistoryDetailsFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalWeightTv;

  private WorkoutHistoryDetailsFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView totalWeightTv) {
    this.rootView = rootView;
    this.totalWeightTv = totalWeightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutHistoryDetailsFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutHistoryDetailsFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params match the parent's type; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.workout_history_details_footer_view, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutHistoryDetailsFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.total_weight_tv;
      TextView totalWeightTv = rootView.findViewById(id);
      if (totalWeightTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WorkoutHistoryDetailsFooterViewBinding((LinearLayout) rootView, totalWeightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
