/*
 * Binds the header_list_with_muscle layout, a RelativeLayout root holding a header text and a
 * muscle text. inflate builds the views and calls bind. bind requires both children and throws
 * with the resource name of the first one missing.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class HeaderListWithMuscleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView muscle;

  private HeaderListWithMuscleBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull TextView muscle) {
    this.rootView = rootView;
    this.header = header;
    this.muscle = muscle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListWithMuscleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListWithMuscleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. attachToParent true needs it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.header_list_with_muscle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * header is checked before muscle, so when both are missing the message names header only.
   */
  @NonNull
  public static HeaderListWithMuscleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.muscle;
      TextView muscle = rootView.findViewById(id);
      if (muscle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have passed.
      return new HeaderListWithMuscleBinding((RelativeLayout) rootView, header, muscle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
