/*
 * Binds the fragment_exercise_library_layout tree: a FrameLayout root, also exposed as
 * frameContainer, that holds a pinned-section exercise list and a progress bar. inflate builds the
 * tree from the layout and passes it to bind. bind requires both children and throws with the
 * resource name of the first one missing, checking the list before the bar.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.dslv.PinnedSectionListView;

public final class FragmentExerciseLibraryLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinnedSectionListView exerciseLv;

  @NonNull
  public final ProgressBar exerciseProgressBar;

  /**
   * Same object as rootView; the root itself serves as this container.
   */
  @NonNull
  public final FrameLayout frameContainer;

  private FragmentExerciseLibraryLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PinnedSectionListView exerciseLv, @NonNull ProgressBar exerciseProgressBar,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.exerciseLv = exerciseLv;
    this.exerciseProgressBar = exerciseProgressBar;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseLibraryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseLibraryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is inflated unattached and then
    // added to the parent by hand.
    View root = inflater.inflate(R.layout.fragment_exercise_library_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseLibraryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.exercise_lv;
      PinnedSectionListView exerciseLv = rootView.findViewById(id);
      if (exerciseLv == null) {
        break missingId;
      }

      id = R.id.exercise_progress_bar;
      ProgressBar exerciseProgressBar = rootView.findViewById(id);
      if (exerciseProgressBar == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a missing child is reported before a wrong root
      // type would throw ClassCastException.
      FrameLayout frameContainer = (FrameLayout) rootView;

      return new FragmentExerciseLibraryLayoutBinding((FrameLayout) rootView, exerciseLv,
          exerciseProgressBar, frameContainer);
    }
    // id holds exercise_lv's id if the list was absent, and otherwise exercise_progress_bar's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
