/*
 * Wraps the draggable_list layout, whose root is a DragListView; the binding keeps only that root
 * and offers no child fields.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.dslv.DragListView;

public final class DraggableListBinding implements ViewBinding {
    @NonNull
    private final DragListView rootView;

    private DraggableListBinding(@NonNull DragListView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DragListView getRoot() {
        return rootView;
    }

    @NonNull
    public static DraggableListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraggableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the DragListView itself reaches bind; addView below needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.draggable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraggableListBinding bind(@NonNull View rootView) {
        // A null root is rejected with its parameter name before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a DragListView or a subclass, otherwise this cast throws
        // ClassCastException.
        return new DraggableListBinding((DragListView) rootView);
    }
}
