/*
 * Binds the generic dialog layout: a main button text view, a title with its container, a menu
 * container and, where the layout has one, a right menu container. bind requires four of the five
 * children and throws on the first missing one, but it tolerates the right menu container being
 * absent.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainBtn;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * The only nullable field in these bindings, so callers must null-check it before use.
   */
  @Nullable
  public final LinearLayout rightMenuContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView mainBtn,
      @NonNull LinearLayout menuContainer, @Nullable LinearLayout rightMenuContainer,
      @NonNull TextView title, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.mainBtn = mainBtn;
    this.menuContainer = menuContainer;
    this.rightMenuContainer = rightMenuContainer;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    // Four required lookups share this block, and the optional lookup sits between them without
    // touching id.
    missingId: {
      id = R.id.main_btn;
      TextView mainBtn = rootView.findViewById(id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout rightMenuContainer = rootView.findViewById(R.id.right_menu_container);

      // The optional lookup above never breaks and never assigns id, so a null right menu
      // container passes through to the constructor unchanged.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // All required views are non-null at this point; only rightMenuContainer can be null.
      return new DialogBinding((LinearLayout) rootView, mainBtn, menuContainer, rightMenuContainer,
          title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
