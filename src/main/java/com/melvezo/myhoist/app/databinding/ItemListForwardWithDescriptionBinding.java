/*
 * Binds the item_list_forward_with_description layout: a LinearLayout root holding description and
 * name TextViews and a forwardTv ImageView. inflate builds the tree from the resource and hands it
 * to bind. bind resolves description, forward_tv and name by ID in that order. It throws a
 * NullPointerException naming the first child it cannot find, so a returned binding has every
 * field set.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ItemListForwardWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView forwardTv;

  @NonNull
  public final TextView name;

  private ItemListForwardWithDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView forwardTv, @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.forwardTv = forwardTv;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListForwardWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListForwardWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attachment is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.item_list_forward_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListForwardWithDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order description, forward_tv, name. For example, with forward_tv and
    // name both absent, the message names forward_tv, because the block exits at the first miss.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forward_tv;
      ImageView forwardTv = (ImageView) rootView.findViewById(id);
      if (forwardTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListForwardWithDescriptionBinding((LinearLayout) rootView, description,
          forwardTv, name);
    }
    // Turns the ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
