/*
 * Looks up the fragment's container and stepPager under the source view, throwing if either id is
 * missing or has the wrong type. unbind clears both fields and works only once.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class ExerciseDetailsFragment_ViewBinding implements Unbinder {
  private ExerciseDetailsFragment target;

  public ExerciseDetailsFragment_ViewBinding(ExerciseDetailsFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'container'", FrameLayout.class);
    target.stepPager = Utils.findRequiredViewAsType(source, R.id.step_view_pager, "field 'stepPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExerciseDetailsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.stepPager = null;
  }
}
