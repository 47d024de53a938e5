/*
 * Inflates or wraps the switchable_item_list_with_image_ layout and keeps typed handles to its
 * FrameLayout root and two ImageViews, addBtn and image. inflate hands the new view to bind, which
 * checks add_btn first and then image, so when both are absent the error names add_btn.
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

public final class SwitchableItemListWithImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView image;

  private SwitchableItemListWithImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addBtn, @NonNull ImageView image) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchableItemListWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchableItemListWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent, if given, only shapes layout
    // params. The explicit addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.switchable_item_list_with_image_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchableItemListWithImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new SwitchableItemListWithImageBinding((FrameLayout) rootView, addBtn, image);
    }
    // getResourceName turns the failing ID into a name of the form package:id/image, so a layout
    // without the image view yields the missing-view message followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
