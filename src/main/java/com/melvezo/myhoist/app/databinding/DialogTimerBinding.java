/*
 * Wraps the dialog_timer layout, whose root is itself a ListView, so the binding holds only that
 * root and does no child lookups.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogTimerBinding implements ViewBinding {
    @NonNull
    private final ListView rootView;

    private DialogTimerBinding(@NonNull ListView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ListView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; when attachToParent is true parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimerBinding bind(@NonNull View rootView) {
        // With no ids to look up, a null root is the only failure checked here, reported by
        // parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a ListView fails this cast.
        return new DialogTimerBinding((ListView) rootView);
    }
}
