/*
 * Builds a flat list of level headers and workout rows for the product chosen in SettingsManager
 * and shows it in a ListView. reload fills mItems from the stored levels and workouts, copying
 * each level's instructions and each matching icon's image into the workout's metaInfo on the way;
 * getView later reads the name and those instructions back. The constructor runs reload, and
 * calling it again rebuilds the list, for example after the current product changes.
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
import com.melvezo.myhoist.app.model.CommonWorkout;
import com.melvezo.myhoist.app.model.Workout;
import com.melvezo.myhoist.app.model.WorkoutIcon;
import com.melvezo.myhoist.app.model.WorkoutLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Predefined workouts of the current product, each level (view type 0) followed by its workouts.
 * A workout's meta info is filled here: the instructions of its level and the image of its icon.
 */
public class WorkoutAdapter extends BaseAdapter {
    private static final int TYPE_LEVEL = 0;
    private static final int TYPE_WORKOUT = 1;

    private List<ItemHolder> mItems = new ArrayList<>();
    private Context context;

    public WorkoutAdapter(Context context) {
        this.context = context;
        reload();
    }

    /**
     * Rebuilds the list for the current product.
     */
    public void reload() {
        // The same list object is cleared and refilled rather than replaced.
        mItems.clear();
        // All workouts are read once and scanned for each level; a workout whose level is not one
        // of the current product's levels is left out. Rows follow the level order, then the order
        // of getAll within a level.
        List<Workout> workouts = Workout.getAll();
        for (WorkoutLevel level : WorkoutLevel.getByProductId(SettingsManager.getInstance().getCurrentProductId())) {
            List<ItemHolder> levelWorkouts = new ArrayList<>();
            for (Workout workout : workouts) {
                if (workout.workoutLevelId == level.id) {
                    // metaInfo of the loaded Workout is changed in place; when no icon matches the
                    // name, imageBase64 keeps whatever it held.
                    workout.metaInfo.instructions = level.instructions;
                    WorkoutIcon icon = WorkoutIcon.getItemByName(workout.icon);
                    if (icon != null) {
                        workout.metaInfo.imageBase64 = icon.image;
                    }
                    levelWorkouts.add(new ItemHolder(workout));
                }
            }
            // A level without workouts gets no header.
            if (!levelWorkouts.isEmpty()) {
                // Example: level A with workouts w1 and w2 and level B with none give the rows A,
                // w1, w2.
                mItems.add(new ItemHolder(level));
                mItems.addAll(levelWorkouts);
            }
        }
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
        return getItem(position).level != null ? TYPE_LEVEL : TYPE_WORKOUT;
    }

    @Override
    public boolean isEnabled(int position) {
        // Level headers cannot be clicked.
        return getItemViewType(position) != TYPE_LEVEL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = getItem(position);
        if (getItemViewType(position) == TYPE_LEVEL) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.header_list, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.header)).setText(holder.level.name);
            return convertView;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_forward_with_description, parent, false);
        }
        // reload makes workout rows only from Workout objects, so this cast holds though item is
        // typed CommonWorkout. The description is the level's instructions copied in reload, so
        // every workout of a level shows the same text.
        Workout workout = (Workout) holder.item;
        ((TextView) convertView.findViewById(R.id.name)).setText(workout.name);
        ((TextView) convertView.findViewById(R.id.description)).setText(workout.metaInfo.instructions);
        return convertView;
    }

    /**
     * A level row holds only the level, a workout row only the workout.
     */
    public static class ItemHolder {
        public CommonWorkout item;
        private WorkoutLevel level;

        public ItemHolder(CommonWorkout item) {
            this.item = item;
        }

        public ItemHolder(WorkoutLevel level) {
            this.level = level;
        }
    }
}
