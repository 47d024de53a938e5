/*
 * Inflates or wraps the tabs layout and exposes its two TextViews, firstTab and secondTab, under a
 * LinearLayout root. Both inflate paths funnel into bind, which requires first_tab and then
 * second_tab and throws a NullPointerException naming the first one absent.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class TabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  private TabsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTab,
      @NonNull TextView secondTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the tabs root rather than the
    // parent, which bind needs. Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.first_tab;
      TextView firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.second_tab;
      TextView secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new TabsBinding((LinearLayout) rootView, firstTab, secondTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
