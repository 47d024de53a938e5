/*
 * Shows a prepared list of ItemHolder rows for one day's workout history; setItems replaces the
 * list and redraws. getView binds a header row by looking up its exercise, product and the
 * exercise's primary muscle from the stored ids, and a set row by formatting its WorkoutLog with
 * the current weight unit. Whether a row is a header depends only on its log being null.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.Muscle;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.model.WorkoutLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's sets: a header per exercise and product (view type 0), followed by its sets (view type
 * 1), numbered from 1 within their header.
 */
public class ExtendedWorkoutHistoryDetailAdapter extends BaseAdapter {
    /**
     * getViewTypeCount returns 2, so these are the only row types, and ListView reuses a row only
     * for a position of the same type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LOG = 1;

    private Context context;
    private List<ItemHolder> mItems = new ArrayList<>();

    public ExtendedWorkoutHistoryDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ItemHolder> items) {
        // The list is kept, not copied, and its order is the display order, so each header must
        // come before its sets.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ItemHolder getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).log == null ? TYPE_HEADER : TYPE_LOG;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked.
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder item = getItem(position);
        if (getItemViewType(position) == TYPE_HEADER) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.header_list_with_muscle, parent, false);
            }
            // Named as the export names it: the exercise, then the product.
            Exercise exercise = Exercise.getExerciseById(item.exerciseId);
            ((TextView) convertView.findViewById(R.id.header)).setText(exercise.name + " " + Product.getById(item.productId).name);
            ((TextView) convertView.findViewById(R.id.muscle)).setText(Muscle.getMuscleById(exercise.primaryMuscleId).name);
            return convertView;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        }
        WorkoutLog log = item.log;
        // The same set text as the workout log dialog's rows.
        String text = context.getString(R.string.workout_log_template_text,
                item.index + 1,
                log.getWeight(),
                SettingsManager.getInstance().getWeightUnit().toString(),
                log.reps,
                log.comment == null ? "" : log.comment);
        ((TextView) convertView.findViewById(R.id.name)).setText(text);
        return convertView;
    }

    /**
     * A header holds the exercise and product ids and no log; a set holds its log and its index
     * within the header.
     */
    public static class ItemHolder {
        /**
         * exerciseId and productId are read only for header rows, index only for set rows.
         */
        private int exerciseId;
        private int productId;
        private WorkoutLog log;
        private int index;

        public ItemHolder(int exerciseId, int productId, WorkoutLog log, int index) {
            this.exerciseId = exerciseId;
            this.productId = productId;
            this.log = log;
            this.index = index;
        }

        public WorkoutLog getWorkoutLog() {
            return log;
        }
    }
}
