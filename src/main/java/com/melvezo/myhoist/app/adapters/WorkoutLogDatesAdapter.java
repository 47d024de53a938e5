/*
 * Adapter that shows each timestamp in its list as a formatted date in the row's name text view.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.helpers.DateFormatHelper;

import java.util.List;

public class WorkoutLogDatesAdapter extends AbstractAdapter<Long> {
    public WorkoutLogDatesAdapter(Context context, int itemLayoutId, List<Long> objects) {
        super(context, itemLayoutId, objects);
    }

    @Override
    protected ViewHolder<Long> createViewHolder(final View view) {
        return new ViewHolder<Long>() {
            private TextView date = (TextView) view.findViewById(R.id.name);

            @Override
            public void hold(Long time) {
                // Unboxing with longValue means a null entry in the list throws here.
                date.setText(DateFormatHelper.getFormattedDate(time.longValue()));
            }
        };
    }
}
