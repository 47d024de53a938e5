/*
 * Wraps the dialog_progress layout, exposing its cancel text view, a NumberProgressBar and a
 * progress text view as typed fields. Inflation always passes through bind, which resolves the
 * three children by id in a fixed order and returns them with the LinearLayout root in one
 * immutable object.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    /**
     * Typed as NumberProgressBar, so the layout must declare that class under
     * download_progress_bar or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final NumberProgressBar downloadProgressBar;

    @NonNull
    public final TextView downloadProgressTv;

    private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull NumberProgressBar downloadProgressBar,
            @NonNull TextView downloadProgressTv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.downloadProgressBar = downloadProgressBar;
        this.downloadProgressTv = downloadProgressTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout's own root; parent still
        // shapes layout parameters and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cancel_btn, download_progress_bar, download_progress_tv; the first miss
        // breaks out with id naming that view, so only the first absent child is reported.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.download_progress_bar;
            NumberProgressBar downloadProgressBar = rootView.findViewById(id);
            if (downloadProgressBar == null) {
                break missingId;
            }

            id = R.id.download_progress_tv;
            TextView downloadProgressTv = rootView.findViewById(id);
            if (downloadProgressTv == null) {
                break missingId;
            }

            return new DialogProgressBinding((LinearLayout) rootView, cancelBtn,
                    downloadProgressBar, downloadProgressTv);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
