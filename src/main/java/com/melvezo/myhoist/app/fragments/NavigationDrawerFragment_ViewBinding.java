/*
 * Binds the drawer fragment's list and spinner fields to their views in a given root view and
 * clears them again on unbind. Each lookup fails at once if the view is missing or has the wrong
 * type.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    target.muscleCategoriesLv = Utils.findRequiredViewAsType(source, R.id.muscle_categories_list, "field 'muscleCategoriesLv'", ListView.class);
    target.productionSpinner = Utils.findRequiredViewAsType(source, R.id.production_spinner, "field 'productionSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.muscleCategoriesLv = null;
    target.productionSpinner = null;
  }
}
