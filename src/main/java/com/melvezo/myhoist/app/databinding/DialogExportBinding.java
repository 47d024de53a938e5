/*
 * Binds the dialog_export layout: three text views with ids csv, csv_text and text under a
 * LinearLayout root. Either inflate path ends in bind, which resolves the three views once and
 * throws naming the first id not found.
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

public final class DialogExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView csv;

  @NonNull
  public final TextView csvText;

  @NonNull
  public final TextView text;

  private DialogExportBinding(@NonNull LinearLayout rootView, @NonNull TextView csv,
      @NonNull TextView csvText, @NonNull TextView text) {
    this.rootView = rootView;
    this.csv = csv;
    this.csvText = csvText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is returned detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order csv, csv_text, text, and a break leaves id on the failing one.
    missingId: {
      id = R.id.csv;
      TextView csv = rootView.findViewById(id);
      if (csv == null) {
        break missingId;
      }

      id = R.id.csv_text;
      TextView csvText = rootView.findViewById(id);
      if (csvText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Every field is non-null from here on, so callers need no null checks.
      return new DialogExportBinding((LinearLayout) rootView, csv, csvText, text);
    }
    // The resource name is looked up only on failure, so the success path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
