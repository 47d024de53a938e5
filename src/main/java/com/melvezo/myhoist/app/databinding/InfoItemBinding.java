/*
 * Wraps the info_item layout, whose root is its only bound view. bind casts the root to ImageView
 * and exposes it both through getRoot and as dragImage; inflate builds the tree from the resource
 * and hands it to bind.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView dragImage;

  private InfoItemBinding(@NonNull ImageView rootView, @NonNull ImageView dragImage) {
    this.rootView = rootView;
    this.dragImage = dragImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached by addView below, and only
    // when requested.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the root itself is the drag image, so both fields refer to
    // the same object.
    ImageView dragImage = (ImageView) rootView;

    return new InfoItemBinding((ImageView) rootView, dragImage);
  }
}
