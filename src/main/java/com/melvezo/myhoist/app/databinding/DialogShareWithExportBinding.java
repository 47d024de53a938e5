/*
 * Wraps the dialog_share_with_export layout, exposing two button text views, two csv text views,
 * an image, and the share and text views. bind resolves these seven children by id in a fixed
 * order and returns them with the LinearLayout root only when all are found; the inflate overloads
 * create the root and end in bind.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class DialogShareWithExportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnFacebook;

    @NonNull
    public final TextView btnTwitter;

    @NonNull
    public final TextView csv;

    @NonNull
    public final TextView csvText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView text;

    /**
     * Private so instances come only from bind, after every child lookup has returned a view.
     */
    private DialogShareWithExportBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnFacebook, @NonNull TextView btnTwitter, @NonNull TextView csv,
            @NonNull TextView csvText, @NonNull ImageView image, @NonNull TextView shareText,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.btnFacebook = btnFacebook;
        this.btnTwitter = btnTwitter;
        this.csv = csv;
        this.csvText = csvText;
        this.image = image;
        this.shareText = shareText;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareWithExportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is detached and gets no
        // parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareWithExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself because attachToRoot is false; a non-null parent only
        // supplies layout parameters until addView below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_share_with_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareWithExportBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup so a break reports the right view: with csv present
        // but csv_text absent, id equals R.id.csv_text when control leaves the block.
        missingId: {
            id = R.id.btn_facebook;
            TextView btnFacebook = rootView.findViewById(id);
            if (btnFacebook == null) {
                break missingId;
            }

            id = R.id.btn_twitter;
            TextView btnTwitter = rootView.findViewById(id);
            if (btnTwitter == null) {
                break missingId;
            }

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

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.share_text;
            TextView shareText = rootView.findViewById(id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // seven lookups passed.
            return new DialogShareWithExportBinding((LinearLayout) rootView, btnFacebook, btnTwitter,
                    csv, csvText, image, shareText, text);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
