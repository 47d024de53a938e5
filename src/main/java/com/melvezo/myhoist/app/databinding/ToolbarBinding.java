/*
 * Inflates or wraps the toolbar layout and gives typed access to its FrameLayout root, the
 * hoistName and title TextViews, the navButton ImageView and the navigationContainer LinearLayout.
 * bind looks these up in the order hoist_name, nav_button, navigation_container, title. The
 * labeled block exits on the first miss, so only one ID is ever reported.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hoistName;

  @NonNull
  public final ImageView navButton;

  @NonNull
  public final LinearLayout navigationContainer;

  @NonNull
  public final TextView title;

  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull TextView hoistName,
      @NonNull ImageView navButton, @NonNull LinearLayout navigationContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hoistName = hoistName;
    this.navButton = navButton;
    this.navigationContainer = navigationContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here means inflate returns the toolbar root itself rather than the parent, which bind
    // depends on. The parent only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.hoist_name;
      TextView hoistName = rootView.findViewById(id);
      if (hoistName == null) {
        break missingId;
      }

      id = R.id.nav_button;
      ImageView navButton = rootView.findViewById(id);
      if (navButton == null) {
        break missingId;
      }

      // Example: with hoist_name and nav_button found but navigation_container absent, id still
      // holds R.id.navigation_container at the break, and title is never looked up.
      id = R.id.navigation_container;
      LinearLayout navigationContainer = rootView.findViewById(id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All four children are non-null here; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ToolbarBinding((FrameLayout) rootView, hoistName, navButton, navigationContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
