/*
 * Shows a single-choice list with an average-weight row at position 0, followed by one row per
 * BodyMetrics.Type, and reports the tapped choice to the listener before closing. Row positions
 * are always one more than the matching enum ordinal.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.BodyMetrics;

public class OptionsDialog extends Dialog {

    public interface OptionsSelectedListener {
        void onOptionsSelected(BodyMetrics.Type bodyMetricType);
    }

    private OptionsSelectedListener optionsSelectedListener;
    /**
     * Ordinal in BodyMetrics.Type.values(); -1 selects the average-weight row because of the +1
     * offset below.
     */
    private int selectedBodyMetric;

    @Override
    protected View createContent(LayoutInflater inflater) {
        ListView list = (ListView) inflater.inflate(R.layout.list_single_choice, rootView, false);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_checked_list);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BodyMetrics.Type bodyMetric;
                // Position 0 maps to null for average weight; position 3 maps to values()[2].
                if (position == 0) {
                    bodyMetric = null;
                } else {
                    bodyMetric = BodyMetrics.Type.values()[position - 1];
                }
                optionsSelectedListener.onOptionsSelected(bodyMetric);
                OptionsDialog.this.dismiss();
            }
        });

        adapter.add(getString(R.string.avg_weight));
        for (BodyMetrics.Type bodyMetric : BodyMetrics.Type.values()) {
            adapter.add(bodyMetric.toStringWithAvg());
        }

        // Shifted by one to skip the average-weight row at position 0.
        list.setItemChecked(selectedBodyMetric + 1, true);
        list.smoothScrollToPosition(selectedBodyMetric + 1);

        return list;
    }

    public void show(FragmentActivity activity, OptionsSelectedListener optionsSelectedListener,
                     int selectedBodyMetric) {
        this.optionsSelectedListener = optionsSelectedListener;
        this.selectedBodyMetric = selectedBodyMetric;
        super.show(activity);
    }

    protected int getTitleRes() {
        return R.string.action_options;
    }

}
