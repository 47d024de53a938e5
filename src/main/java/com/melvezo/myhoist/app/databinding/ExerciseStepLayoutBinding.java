/*
 * Wraps the exercise_step_layout layout, giving typed access to a step description text view, a
 * step image and a step number text view under a LinearLayout root. Both inflate overloads finish
 * in bind, which resolves the three children by id in a fixed order and builds the binding only
 * when all exist.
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

public final class ExerciseStepLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView stepDescription;

    @NonNull
    public final ImageView stepImg;

    @NonNull
    public final TextView stepNumberTv;

    private ExerciseStepLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView stepDescription, @NonNull ImageView stepImg,
            @NonNull TextView stepNumberTv) {
        this.rootView = rootView;
        this.stepDescription = stepDescription;
        this.stepImg = stepImg;
        this.stepNumberTv = stepNumberTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExerciseStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false returns the layout's root instead of the parent; parent still
        // supplies layout parameters and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.exercise_step_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExerciseStepLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If step_img is missing, the description lookup has already passed and the break leaves
        // id at R.id.step_img, so that name appears in the exception; later children are never
        // looked up.
        missingId: {
            id = R.id.step_description;
            TextView stepDescription = rootView.findViewById(id);
            if (stepDescription == null) {
                break missingId;
            }

            id = R.id.step_img;
            ImageView stepImg = rootView.findViewById(id);
            if (stepImg == null) {
                break missingId;
            }

            id = R.id.step_number_tv;
            TextView stepNumberTv = rootView.findViewById(id);
            if (stepNumberTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ExerciseStepLayoutBinding((LinearLayout) rootView, stepDescription, stepImg,
                    stepNumberTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
