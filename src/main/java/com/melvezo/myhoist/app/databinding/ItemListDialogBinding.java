/*
 * Wraps the item_list_dialog layout, whose root is a CheckedTextView that also serves as the name
 * view. inflate creates the view from the resource and bind wraps it, so getRoot and name return
 * the same object.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ItemListDialogBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView name;

  private ItemListDialogBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; the view is attached by the addView below, and
    // only when requested.
    View root = inflater.inflate(R.layout.item_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as name without any lookup by ID; this cast fails if the root is not a
    // CheckedTextView.
    CheckedTextView name = (CheckedTextView) rootView;

    return new ItemListDialogBinding((CheckedTextView) rootView, name);
  }
}
