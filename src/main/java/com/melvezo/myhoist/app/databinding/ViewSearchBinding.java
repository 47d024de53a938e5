/*
 * Gives typed access to a search bar's cancel button, text field and icon. inflate adds the
 * layout's views directly into the caller's parent, and bind then finds the three children through
 * that parent. As a result, the binding's root is the parent itself. bind checks the ids in a
 * fixed order and stops at the first view it cannot find, reporting that view's resource name.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

import java.util.Objects;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton cancelSearch;

  @NonNull
  public final EditText etExerciseSearch;

  @NonNull
  public final ImageView search;

  private ViewSearchBinding(@NonNull View rootView, @NonNull ImageButton cancelSearch,
      @NonNull EditText etExerciseSearch, @NonNull ImageView search) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.etExerciseSearch = etExerciseSearch;
    this.search = search;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and then looked up
    // through it; a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) can find
    // them there.
    inflater.inflate(R.layout.view_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the throw below names the first missing view; reaching the return means all three
    // views were found.
    missingId: {
      id = R.id.cancel_search;
      ImageButton cancelSearch = rootView.findViewById(id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.et_exercise_search;
      EditText etExerciseSearch = rootView.findViewById(id);
      if (etExerciseSearch == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      return new ViewSearchBinding((View) rootView, cancelSearch, etExerciseSearch, search);
    }
    // getResourceName turns the numeric id into its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
