/*
 * Wraps the dialog_user_agreemnt layout, exposing a FrameLayout buttons container plus message and
 * title text views under a LinearLayout root. The inflate overloads produce the root and call
 * bind, which finds the three children by id and throws on the first that is absent.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogUserAgreemntBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as FrameLayout, so the buttons_container view must be that class or bind fails on
     * assignment.
     */
    @NonNull
    public final FrameLayout buttonsContainer;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    private DialogUserAgreemntBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout buttonsContainer, @NonNull TextView message,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserAgreemntBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserAgreemntBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back for bind; parent, if non-null,
        // only provides layout parameters until the addView below.
        View root = inflater.inflate(R.layout.dialog_user_agreemnt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserAgreemntBinding bind(@NonNull View rootView) {
        int id;
        // Order is buttons_container, message, title; with only title absent, id is R.id.title
        // when the block is left and that name goes into the exception message.
        missingId: {
            id = R.id.buttons_container;
            FrameLayout buttonsContainer = rootView.findViewById(id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new DialogUserAgreemntBinding((LinearLayout) rootView, buttonsContainer, message,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
