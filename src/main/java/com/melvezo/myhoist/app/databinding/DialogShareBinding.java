/*
 * Wraps the dialog_share layout with typed references to two button text views, an image and the
 * share text. Either inflate overload produces the root and hands it to bind, which finds the four
 * children by id, fails on the first one absent, and casts the root to LinearLayout.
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

public final class DialogShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnFacebook;

    @NonNull
    public final TextView btnTwitter;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView shareText;

    /**
     * Only bind calls this private constructor, after every lookup has succeeded, so each field is
     * non-null.
     */
    private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFacebook,
            @NonNull TextView btnTwitter, @NonNull ImageView image,
            @NonNull TextView shareText) {
        this.rootView = rootView;
        this.btnFacebook = btnFacebook;
        this.btnTwitter = btnTwitter;
        this.image = image;
        this.shareText = shareText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root itself; the parent, when
        // given, is used for layout parameters and attached just below.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order; if image is missing, the two button lookups have passed and
        // the break leaves id equal to R.id.image, so the message names it.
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

            return new DialogShareBinding((LinearLayout) rootView, btnFacebook, btnTwitter, image,
                    shareText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name, and the failure surfaces as
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
