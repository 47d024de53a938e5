/*
 * Links UpdateProgressDialog's progress bar, cancel button and progress text fields to views in
 * source, and clears them in unbind. The progress bar is the library's NumberProgressBar, not the
 * platform ProgressBar. unbind nulls target before the fields, so it works once per binding, and a
 * second call throws IllegalStateException.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * Binds UpdateProgressDialog's view fields by id. A missing view or wrong type throws during
 * construction.
 */
public class UpdateProgressDialog_ViewBinding implements Unbinder {
  private UpdateProgressDialog target;

  public UpdateProgressDialog_ViewBinding(UpdateProgressDialog target, View source) {
    this.target = target;

    target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'mDownloadProgressBar'", NumberProgressBar.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.download_progress_tv, "field 'progressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadProgressBar = null;
    target.cancelBtn = null;
    target.progressTv = null;
  }
}
