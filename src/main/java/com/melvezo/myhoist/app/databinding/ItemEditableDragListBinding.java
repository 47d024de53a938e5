/*
 * Binds the item_editable_drag_list layout, exposing a FrameLayout root, an info ImageView, and
 * two TextViews for the instruction and the name. inflate builds the tree from the resource and
 * delegates to bind. bind resolves the three children by ID in sequence and stops at the first
 * absent one, throwing a NullPointerException that names it. A returned binding therefore has
 * every field set.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ItemEditableDragListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final TextView name;

  private ItemEditableDragListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView infoImage, @NonNull TextView instruction, @NonNull TextView name) {
    this.rootView = rootView;
    this.infoImage = infoImage;
    this.instruction = instruction;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditableDragListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditableDragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching happens through the addView call
    // below when requested.
    View root = inflater.inflate(R.layout.item_editable_drag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditableDragListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order info_image, instruction, name. With instruction and name both
    // missing, the error names instruction, since the block exits at the first miss.
    missingId: {
      id = R.id.info_image;
      ImageView infoImage = (ImageView) rootView.findViewById(id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = (TextView) rootView.findViewById(id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemEditableDragListBinding((FrameLayout) rootView, infoImage, instruction, name);
    }
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
