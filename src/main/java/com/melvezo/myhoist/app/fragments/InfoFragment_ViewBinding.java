/*
 * Wires InfoFragment's five view fields to the views with matching ids in the given layout,
 * checking each view's type, and nulls them again on unbind.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // the expected TextView or Button.
    target.syncImagesBtn = Utils.findRequiredViewAsType(source, R.id.sync_images_btn, "field 'syncImagesBtn'", TextView.class);
    target.clearVideoCacheBtn = Utils.findRequiredViewAsType(source, R.id.clear_video_cache_btn, "field 'clearVideoCacheBtn'", TextView.class);
    target.sendEmail = Utils.findRequiredViewAsType(source, R.id.send_email_btn, "field 'sendEmail'", TextView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", Button.class);
    target.emailSupport = Utils.findRequiredViewAsType(source, R.id.email_support_btn, "field 'emailSupport'", Button.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syncImagesBtn = null;
    target.clearVideoCacheBtn = null;
    target.sendEmail = null;
    target.userAgreement = null;
    target.emailSupport = null;
  }
}
