/*
 * Points ExportDialog's csv, text and csv_text fields at views found by id in source, and sets
 * them back to null in unbind so the dialog no longer holds them. A lookup that finds no view, or
 * one of another type, throws.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class ExportDialog_ViewBinding implements Unbinder {
  private ExportDialog target;

  @UiThread
  public ExportDialog_ViewBinding(ExportDialog target, View source) {
    this.target = target;

    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.csv_text = Utils.findRequiredViewAsType(source, R.id.csv_text, "field 'csv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.csv = null;
    target.text = null;
    target.csv_text = null;
  }
}
