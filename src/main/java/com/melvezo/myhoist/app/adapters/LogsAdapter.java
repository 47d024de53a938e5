/*
 * Adapter that shows logs; it starts with an empty list and is filled through update. Each row
 * shows the date and the time from one timestamp, the weight, a count of body metrics, the notes
 * and a tag count, on alternating backgrounds.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.ArrayList;

public class LogsAdapter extends AbstractAdapter<Log> {
    public LogsAdapter(Context context) {
        super(context, R.layout.item_logs, new ArrayList<Log>());
    }

    @Override
    protected ViewHolder<Log> createViewHolder(final View view) {
        return new ViewHolder<Log>() {
            private TextView date = (TextView) view.findViewById(R.id.date);
            private TextView time = (TextView) view.findViewById(R.id.time);
            private TextView weight = (TextView) view.findViewById(R.id.weight);
            private TextView bodyMetrics = (TextView) view.findViewById(R.id.body_metrics);
            private TextView notes = (TextView) view.findViewById(R.id.notes);
            private TextView tagsCount = (TextView) view.findViewById(R.id.tags_count);

            @Override
            public void hold(Log log) {
                // getPosition looks the log up in the list, so row 0 gets xx_light_gray, row 1
                // gets x_light_gray and row 2 gets xx_light_gray again. A log equal to an earlier
                // one takes that earlier index's color.
                if (getPosition(log) % 2 == 0) {
                    view.setBackgroundResource(R.color.xx_light_gray);
                } else {
                    view.setBackgroundResource(R.color.x_light_gray);
                }

                date.setText(Utils.longToDateString(log.dateTime, Utils.DATE_FORMAT));
                time.setText(Utils.longToDateString(log.dateTime, Utils.TIME_FORMAT));
                weight.setText(String.valueOf(log.getWeight()));
                int bodyMetricsCount = log.bodyMetrics.getInitCount();
                bodyMetrics.setText(String.valueOf(bodyMetricsCount));
                notes.setText(log.notes);

                int tagsCount = log.getTagsCount();
                if (tagsCount > 0) {
                    // Three tags show as "(3)". Both branches set the visibility because a
                    // recycled row keeps whatever state it had last.
                    this.tagsCount.setText(String.format("(%1$d)", tagsCount));
                    this.tagsCount.setVisibility(View.VISIBLE);
                } else {
                    this.tagsCount.setVisibility(View.GONE);
                }
            }
        };
    }
}
