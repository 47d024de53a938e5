/*
 * Binds activity_main, where only the container FrameLayout is required and main_view may be
 * missing. bind searches the root for container and throws with its resource name if it is absent.
 * Otherwise it builds the binding, storing main_view as found or as null.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * bind passes the root view itself here, so drawerLayout is the same object as getRoot() and is
   * typed only as View.
   */
  @NonNull
  public final View drawerLayout;

  /**
   * Callers must check mainView for null before use, since bind stores whatever findViewById
   * returns.
   */
  @Nullable
  public final FrameLayout mainView;

  private ActivityMainBinding(@NonNull View rootView, @NonNull FrameLayout container,
      @NonNull View drawerLayout, @Nullable FrameLayout mainView) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // main_view is optional in this layout and may be null
      FrameLayout mainView = rootView.findViewById(R.id.main_view);

      // rootView fills both the root and the drawerLayout slots without a cast, so a root of any
      // view type is accepted.
      return new ActivityMainBinding(rootView, container, rootView, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
