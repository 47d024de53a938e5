/*
 * Wraps the drag_item layout, whose root is a single ImageView exposed both as the root and as
 * dragImage.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DragItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Same object as rootView; bind assigns one view to both fields.
     */
    @NonNull
    public final ImageView dragImage;

    private DragItemBinding(@NonNull ImageView rootView, @NonNull ImageView dragImage) {
        this.rootView = rootView;
        this.dragImage = dragImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static DragItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DragItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind receives the ImageView itself; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.drag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragItemBinding bind(@NonNull View rootView) {
        // An explicit null check takes the place of id lookups to fail early, reporting the
        // parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ImageView throws ClassCastException here.
        ImageView dragImage = (ImageView) rootView;

        return new DragItemBinding((ImageView) rootView, dragImage);
    }
}
