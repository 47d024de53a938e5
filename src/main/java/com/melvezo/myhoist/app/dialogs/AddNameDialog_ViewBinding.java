/*
 * Connects AddNameDialog's inputName field to the EditText with id etWorkoutName in a given view,
 * and clears that field again on unbind. The constructor fails if that view is missing or is not
 * an EditText.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class AddNameDialog_ViewBinding implements Unbinder {
  private AddNameDialog target;

  @UiThread
  public AddNameDialog_ViewBinding(AddNameDialog target, View source) {
    this.target = target;

    target.inputName = Utils.findRequiredViewAsType(source, R.id.etWorkoutName, "field 'inputName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNameDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
  }
}
