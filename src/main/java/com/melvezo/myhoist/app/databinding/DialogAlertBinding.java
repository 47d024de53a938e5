/*
 * Binds the dialog_alert layout, exposing a title, a message and a FrameLayout buttons container
 * under a LinearLayout root. The inflate overloads delegate to bind, which checks each child in
 * turn and throws on the first one not found.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogAlertBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and the caller must attach it, for example
    // as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run buttons_container, message, title. If two are missing, only the first in this
      // order is named.
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView itself becomes the root field, cast to LinearLayout. A different root type throws
      // ClassCastException here rather than later in getRoot.
      return new DialogAlertBinding((LinearLayout) rootView, buttonsContainer, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
