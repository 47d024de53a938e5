/*
 * Adapter over all saved user workouts, loaded from the database at construction and again on
 * reload. In DELETABLE mode each row's bottom container deletes its workout. The item leaves the
 * in-memory list, its sections and the exercises of each id in workoutIds are cleared, the workout
 * record is deleted and the list is redrawn. DEFAULT rows use another layout with no remove
 * container.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.UserWorkout;
import com.melvezo.myhoist.app.model.UserWorkoutExercise;
import com.melvezo.myhoist.app.model.UserWorkoutSection;

import java.util.List;

public class MyWorkoutAdapter extends BaseAdapter {
    private List<UserWorkout> mItems;
    private Context context;
    public Mode mode;

    public enum Mode {
        DELETABLE, DEFAULT;
    }

    public MyWorkoutAdapter(Context context, Mode mode) {
        this.mode = mode;
        this.context = context;
        mItems = UserWorkout.getAll();
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public UserWorkout getItem(int position) {
        return mItems == null ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when a workout is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(mode == Mode.DEFAULT ? R.layout.item_list_white : R.layout.user_workout_list_item, null);
            convertView.setTag(new ViewHolder(convertView, mode));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.name.setText(getItem(position).name);

        if (mode == Mode.DELETABLE) {
            // The listener is set again on every bind, so the captured position matches the item
            // the row shows now.
            holder.removeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read before removal; removing by position first would make
                    // getItem return the next workout instead.
                    final UserWorkout removedItem = getItem(position);
                    mItems.remove(position);

                    UserWorkoutSection.clearByWorkoutId(removedItem.getId());
                    // Exercises are cleared for each id in workoutIds inside one transaction.
                    // endTransaction in finally closes it even if a clear throws, and the changes
                    // are kept only if setTransactionSuccessful was reached.
                    try {
                        ActiveAndroid.beginTransaction();
                        if (removedItem.workoutIds != null) {
                            for (long id : removedItem.workoutIds) {
                                UserWorkoutExercise.clearByWorkoutId(id);
                            }
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                    removedItem.delete();
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    public void reload() {
        // Refills the existing list in place from the database, then redraws.
        mItems.clear();
        mItems.addAll(UserWorkout.getAll());
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView name;
        public FrameLayout removeContainer;

        public ViewHolder(View view, Mode mode) {
            name = (TextView) view.findViewById(R.id.name);
            // removeContainer stays null in DEFAULT mode; getView reads it only in DELETABLE mode.
            if (mode == Mode.DELETABLE)
                removeContainer = (FrameLayout) view.findViewById(R.id.bottom_wrapper);
        }
    }
}
