/*
 * Binds the item_height_dialog layout, whose root is a CheckedTextView with no children looked up
 * by ID. The binding therefore keeps only the root; inflate creates the view from the resource and
 * bind wraps it.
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

public final class ItemHeightDialogBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemHeightDialogBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_height_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeightDialogBinding bind(@NonNull View rootView) {
    // A null view raises a NullPointerException carrying the text rootView, rather than failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHeightDialogBinding((CheckedTextView) rootView);
  }
}
