/*
 * Binds the dialog_add_name layout, giving callers its save-button binding and its workout-name
 * text field as typed fields. The inflate overloads build the view tree and pass it to bind, which
 * looks up each child once and throws if any is absent, so a constructed instance always holds
 * non-null views.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogAddNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BtnSaveBinding btnSave;

  @NonNull
  public final EditText etWorkoutName;

  private DialogAddNameBinding(@NonNull LinearLayout rootView, @NonNull BtnSaveBinding btnSave,
      @NonNull EditText etWorkoutName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etWorkoutName = etWorkoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and the view is attached below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNameBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message below names the first view that was not found.
    int id;
    missingId: {
      View btnSave;
      id = R.id.btn_save;
      btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }
      // The save view found by id is wrapped by BtnSaveBinding.bind before the text field is
      // checked, and that binding, not the raw view, is what gets stored.
      BtnSaveBinding binding_btnSave = BtnSaveBinding.bind(btnSave);

      id = R.id.etWorkoutName;
      EditText etWorkoutName = rootView.findViewById(id);
      if (etWorkoutName == null) {
        break missingId;
      }

      return new DialogAddNameBinding((LinearLayout) rootView, binding_btnSave, etWorkoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
