/*
 * Fills ShareToSocialsDialog's two button texts, share text and image fields from views found by
 * id in source; unbind sets them back to null. The field text is looked up under the id
 * share_text. A lookup throws when its id is missing or the view has another type. unbind clears
 * target first, so calling it twice throws.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class ShareToSocialsDialog_ViewBinding implements Unbinder {
  private ShareToSocialsDialog target;

  @UiThread
  public ShareToSocialsDialog_ViewBinding(ShareToSocialsDialog target, View source) {
    this.target = target;

    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btnFacebook'", TextView.class);
    target.btnTwitter = Utils.findRequiredViewAsType(source, R.id.btn_twitter, "field 'btnTwitter'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToSocialsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFacebook = null;
    target.btnTwitter = null;
    target.text = null;
    target.image = null;
  }
}
