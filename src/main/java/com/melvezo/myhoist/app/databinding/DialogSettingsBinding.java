/*
 * Wraps the dialog_settings layout, giving typed access to three LinearLayout containers and a
 * DecimalEditText for the target weight. Callers inflate through either overload or pass an
 * existing root to bind; bind checks the four children by id in declaration order and builds the
 * binding only when every one is present, throwing otherwise.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.DecimalEditText;

public final class DialogSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout expandContainer;

    @NonNull
    public final LinearLayout lengthUnitsContainer;

    /**
     * Holds the custom DecimalEditText; a view with the target_weight id of any other class fails
     * the assignment in bind.
     */
    @NonNull
    public final DecimalEditText targetWeight;

    @NonNull
    public final LinearLayout weightUnitsContainer;

    private DialogSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout expandContainer, @NonNull LinearLayout lengthUnitsContainer,
            @NonNull DecimalEditText targetWeight, @NonNull LinearLayout weightUnitsContainer) {
        this.rootView = rootView;
        this.expandContainer = expandContainer;
        this.lengthUnitsContainer = lengthUnitsContainer;
        this.targetWeight = targetWeight;
        this.weightUnitsContainer = weightUnitsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_settings, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root pointing at the layout's root rather than at
            // the parent, which is what bind expects.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any lookup jump straight to the error path; id is overwritten
        // before each lookup so it names the child that failed, for example R.id.target_weight
        // when only the two containers before it exist.
        missingId: {
            id = R.id.expand_container;
            LinearLayout expandContainer = rootView.findViewById(id);
            if (expandContainer == null) {
                break missingId;
            }

            id = R.id.length_units_container;
            LinearLayout lengthUnitsContainer = rootView.findViewById(id);
            if (lengthUnitsContainer == null) {
                break missingId;
            }

            id = R.id.target_weight;
            DecimalEditText targetWeight = rootView.findViewById(id);
            if (targetWeight == null) {
                break missingId;
            }

            id = R.id.weight_units_container;
            LinearLayout weightUnitsContainer = rootView.findViewById(id);
            if (weightUnitsContainer == null) {
                break missingId;
            }

            return new DialogSettingsBinding((LinearLayout) rootView, expandContainer,
                    lengthUnitsContainer, targetWeight, weightUnitsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
