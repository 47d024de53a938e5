/*
 * Binds the dialog_info layout, exposing four text views for a name, a difficulty, and primary and
 * secondary muscles under a LinearLayout root. bind finds each view by id in field order and
 * throws naming the first absent one.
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

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView difficulty;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView primaryMuscle;

  @NonNull
  public final TextView secondaryMuscle;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView difficulty,
      @NonNull TextView name, @NonNull TextView primaryMuscle,
      @NonNull TextView secondaryMuscle) {
    this.rootView = rootView;
    this.difficulty = difficulty;
    this.name = name;
    this.primaryMuscle = primaryMuscle;
    this.secondaryMuscle = secondaryMuscle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument inflate with attach false returns the inflated root itself. Had true been
    // passed, the inflater would have returned parent instead.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If difficulty and name were both absent, this earlier lookup wins and the exception names
      // difficulty.
      id = R.id.difficulty;
      TextView difficulty = rootView.findViewById(id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.primary_muscle;
      TextView primaryMuscle = rootView.findViewById(id);
      if (primaryMuscle == null) {
        break missingId;
      }

      id = R.id.secondary_muscle;
      TextView secondaryMuscle = rootView.findViewById(id);
      if (secondaryMuscle == null) {
        break missingId;
      }

      return new DialogInfoBinding((LinearLayout) rootView, difficulty, name, primaryMuscle,
          secondaryMuscle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource entry name appended via concat, so
    // callers see which view id is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
