/*
 * Wraps the dialog_notes_tags layout, giving typed access to its notes text field and tags list.
 * Both inflate overloads end in bind, which looks up each child by id and packs them with the root
 * into one immutable binding.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogNotesTagsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText notes;

    @NonNull
    public final ListView tags;

    private DialogNotesTagsBinding(@NonNull LinearLayout rootView, @NonNull EditText notes,
            @NonNull ListView tags) {
        this.rootView = rootView;
        this.notes = notes;
        this.tags = tags;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotesTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotesTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done separately, and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_notes_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotesTagsBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out with id still set to that child: if notes
        // exists but tags does not, the exception names the tags id.
        missingId: {
            id = R.id.notes;
            EditText notes = rootView.findViewById(id);
            if (notes == null) {
                break missingId;
            }

            id = R.id.tags;
            ListView tags = rootView.findViewById(id);
            if (tags == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new DialogNotesTagsBinding((LinearLayout) rootView, notes, tags);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
