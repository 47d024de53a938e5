/*
 * Wraps the dialog_timer_list_item layout, whose root is a single TextView that the binding
 * exposes both as its root and as timerItemText.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogTimerListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final TextView timerItemText;

    private DialogTimerListItemBinding(@NonNull TextView rootView,
            @NonNull TextView timerItemText) {
        this.rootView = rootView;
        this.timerItemText = timerItemText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind sees the TextView itself; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_timer_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimerListItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No findViewById is done: the root is the only view, so it is cast and reused; a root of
        // any other class throws ClassCastException.
        TextView timerItemText = (TextView) rootView;

        return new DialogTimerListItemBinding((TextView) rootView, timerItemText);
    }
}
