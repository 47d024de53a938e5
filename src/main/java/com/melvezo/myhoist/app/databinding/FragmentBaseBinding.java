/*
 * Holds typed references to the views of the fragment_base layout: a RelativeLayout root with a
 * toolbar, a more button, button rows, and option and content containers. Both inflate overloads
 * build the view tree from the layout resource and pass it to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent. Callers read the public
 * final fields once the object exists, and getRoot returns the top view of the tree.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;

public final class FragmentBaseBinding implements ViewBinding {
  /**
   * Top of the view tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout popupButtons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarButtons;

  private FragmentBaseBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout contentContainer, @NonNull ImageView moreButton,
      @NonNull LinearLayout optionsContainer, @NonNull LinearLayout popupButtons,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarButtons) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.moreButton = moreButton;
    this.optionsContainer = optionsContainer;
    this.popupButtons = popupButtons;
    this.toolbar = toolbar;
    this.toolbarButtons = toolbarButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters, and then
   * adds the view by hand. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All seven children must exist below rootView. If container and content_container are found but
   * more_button is not, the third check breaks out with id still set to more_button's id, and the
   * four later lookups never run.
   */
  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.popup_buttons;
      LinearLayout popupButtons = rootView.findViewById(id);
      if (popupButtons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_buttons;
      LinearLayout toolbarButtons = rootView.findViewById(id);
      if (toolbarButtons == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException, though only
      // after every lookup has succeeded.
      return new FragmentBaseBinding((RelativeLayout) rootView, container, contentContainer,
          moreButton, optionsContainer, popupButtons, toolbar, toolbarButtons);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // gives its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
