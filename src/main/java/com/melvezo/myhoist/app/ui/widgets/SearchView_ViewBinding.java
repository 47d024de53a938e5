/*
 * Connects a SearchView to three child views of a source view by id, and later clears those fields
 * again.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  @UiThread
  public SearchView_ViewBinding(SearchView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from source or
    // the view has another type.
    target.etExerciseSearch = Utils.findRequiredViewAsType(source, R.id.et_exercise_search, "field 'etExerciseSearch'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExerciseSearch = null;
    target.search = null;
    target.cancelSearch = null;
  }
}
