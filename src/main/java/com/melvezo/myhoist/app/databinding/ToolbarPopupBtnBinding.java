/*
 * Wraps the toolbar_popup_btn layout, a single TextView root that doubles as toolbarBtnText; bind
 * only null-checks and casts it.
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

public final class ToolbarPopupBtnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarBtnText;

  private ToolbarPopupBtnBinding(@NonNull TextView rootView, @NonNull TextView toolbarBtnText) {
    this.rootView = rootView;
    this.toolbarBtnText = toolbarBtnText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPopupBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPopupBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so root is the button rather than the parent. Calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_popup_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPopupBtnBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding would be built holding null
    // for both fields; the check reports it as rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView toolbarBtnText = (TextView) rootView;

    return new ToolbarPopupBtnBinding((TextView) rootView, toolbarBtnText);
  }
}
