/*
 * Wraps the toolbar_button layout, whose root is a lone TextView exposed both as the root and as
 * toolbarBtnText, so no child lookup can fail.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarBtnText;

  private ToolbarButtonBinding(@NonNull TextView rootView, @NonNull TextView toolbarBtnText) {
    this.rootView = rootView;
    this.toolbarBtnText = toolbarBtnText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the TextView itself, not the parent; addView attaches it afterwards and needs
    // a non-null parent when asked to.
    View root = inflater.inflate(R.layout.toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same TextView; any other root type throws
    // ClassCastException on this cast.
    TextView toolbarBtnText = (TextView) rootView;

    return new ToolbarButtonBinding((TextView) rootView, toolbarBtnText);
  }
}
