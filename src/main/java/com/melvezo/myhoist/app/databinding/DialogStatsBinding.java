/*
 * Wraps the dialog_stats layout, giving typed access to a ChartView and a RangesView under a
 * LinearLayout root. The inflate overloads create the root and pass it to bind, which looks up
 * both children by id and builds the binding only if both are found.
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
import com.melvezo.myhoist.app.ui.widgets.ChartView;
import com.melvezo.myhoist.app.ui.widgets.RangesView;

public final class DialogStatsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChartView chart;

    @NonNull
    public final RangesView ranges;

    private DialogStatsBinding(@NonNull LinearLayout rootView, @NonNull ChartView chart,
            @NonNull RangesView ranges) {
        this.rootView = rootView;
        this.chart = chart;
        this.ranges = ranges;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout's own root is returned; addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStatsBinding bind(@NonNull View rootView) {
        int id;
        // chart is checked before ranges, so when both are missing the exception names chart; each
        // found view must also be of the declared custom class or its assignment throws
        // ClassCastException.
        missingId: {
            id = R.id.chart;
            ChartView chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.ranges;
            RangesView ranges = rootView.findViewById(id);
            if (ranges == null) {
                break missingId;
            }

            return new DialogStatsBinding((LinearLayout) rootView, chart, ranges);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
