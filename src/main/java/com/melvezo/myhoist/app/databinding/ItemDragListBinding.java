/*
 * Binds the item_drag_list layout: a FrameLayout root with one ImageView found by the drag_image
 * ID. inflate creates the tree and passes it to bind. bind returns a binding only when that child
 * exists, and otherwise throws with the child's resource name.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ItemDragListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dragImage;

  private ItemDragListBinding(@NonNull FrameLayout rootView, @NonNull ImageView dragImage) {
    this.rootView = rootView;
    this.dragImage = dragImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters, while the view is
    // attached once, explicitly, below.
    View root = inflater.inflate(R.layout.item_drag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // This is the single required lookup; the labeled block exits to the throw below if drag_image
    // is not in this tree.
    missingId: {
      id = R.id.drag_image;
      ImageView dragImage = (ImageView) rootView.findViewById(id);
      if (dragImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemDragListBinding((FrameLayout) rootView, dragImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
