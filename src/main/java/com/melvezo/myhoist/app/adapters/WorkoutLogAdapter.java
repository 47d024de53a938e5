/*
 * Adapter for workout log entries whose mode changes what each row allows: SHIPPABLE enables
 * swiping to reveal the remove container, EDITABLE shows a delete button and DEFAULT allows
 * neither. Both delete controls only report the log to the listener set through
 * setOnDeleteItemClickListener, which is left to remove it. Each row's text comes from a string
 * template with the entry's 1-based number, weight, the weight unit from settings, reps and
 * comment.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class WorkoutLogAdapter extends AbstractAdapter<WorkoutLog> {
    private OnDeleteClickListener mListener;

    private Mode mode = Mode.DEFAULT;

    public enum Mode {
        DEFAULT, SHIPPABLE, EDITABLE;
    }

    public WorkoutLogAdapter(Context context, int itemLayoutId, List<WorkoutLog> objects) {
        super(context, itemLayoutId, objects);
    }

    @Override
    protected ViewHolder<WorkoutLog> createViewHolder(final View view) {
        return new ViewHolder<WorkoutLog>() {
            private SwipeLayout container = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            private TextView name = (TextView) view.findViewById(R.id.name);
            private FrameLayout removeContainer = (FrameLayout) view.findViewById(R.id.bottom_wrapper);
            private ImageView deleteBtn = (ImageView) view.findViewById(R.id.remove_btn);

            @Override
            public void hold(final WorkoutLog log) {
                // Both settings are written on every bind because a recycled row carries the state
                // of its previous mode.
                container.setSwipeEnabled(mode == Mode.SHIPPABLE);
                deleteBtn.setVisibility(mode == Mode.EDITABLE ? View.VISIBLE : View.GONE);
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap does nothing.
                        if (mListener != null) {
                            mListener.onDeleteClicked(log);
                        }
                    }
                });

                // getPosition gives the list index, so the third entry is numbered 3; a null
                // comment becomes an empty string.
                String text = getContext().getString(R.string.workout_log_template_text,
                        getPosition(log) + 1,
                        log.getWeight(),
                        SettingsManager.getInstance().getWeightUnit().toString(),
                        log.reps,
                        log.comment == null ? "" : log.comment);
                name.setText(text);

                // The remove container revealed by swiping reports the same log to the listener as
                // the delete button.
                removeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onDeleteClicked(log);
                        }
                    }
                });
            }
        };
    }

    public void setOnDeleteItemClickListener(OnDeleteClickListener listener) {
        mListener = listener;
    }

    /**
     * Does not refresh the list; the new mode takes effect as rows are bound again.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public interface OnDeleteClickListener {
        void onDeleteClicked(WorkoutLog log);
    }
}
