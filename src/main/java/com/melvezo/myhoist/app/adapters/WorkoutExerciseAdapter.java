/*
 * Shows a workout's section and exercise rows in a ListView and, for user workouts, writes their
 * order back to the database. The list from getAttachedExercises is edited in place by
 * addSectionItem, changeItemsPosition and removeItem; updateOrderIds walks it to give each row its
 * position as order id and each exercise the section above it. The mode sets how rows are inflated
 * and whether edits are saved as they happen, and getView rebuilds any recycled row made under
 * another mode.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.CommonWorkout;
import com.melvezo.myhoist.app.model.CommonWorkoutExercise;
import com.melvezo.myhoist.app.model.CommonWorkoutSection;
import com.melvezo.myhoist.app.model.IOrderedItem;
import com.melvezo.myhoist.app.model.UserWorkout;
import com.melvezo.myhoist.app.model.UserWorkoutExercise;
import com.melvezo.myhoist.app.model.UserWorkoutSection;
import com.melvezo.myhoist.app.model.WorkoutExercise;
import com.melvezo.myhoist.app.model.WorkoutSection;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.List;

/**
 * A workout's sections (view type 0) and exercises in list order. In the drag modes every row has
 * a drag handle; DELETABLE_DRAG adds a remove button to the exercise rows, and there each move or
 * removal is stored at once, while in the other modes the order is stored by updateOrderIds.
 */
public class WorkoutExerciseAdapter extends BaseAdapter {
    /**
     * getViewTypeCount returns 2; a recycled convertView always comes from a row of the same type.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    /**
     * Must be a UserWorkout in DELETABLE_DRAG mode, since moves and removals there cast it to one.
     */
    private CommonWorkout workout;
    private List<ItemHolder> mItems;
    private Mode mode;

    public enum Mode {
        DEFAULT, DEFAULT_DRAG, DELETABLE_DRAG;
    }

    public WorkoutExerciseAdapter(Context context, CommonWorkout workout, Mode mode) {
        this.context = context;
        this.workout = workout;
        this.mode = mode;
        // The returned list is used directly and edited in place.
        mItems = workout.getAttachedExercises(workout.getWorkoutId());
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // The redraw makes getView rebuild every row whose ViewHolder was made under the old mode.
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
        return getItem(position).mode == ItemHolder.Mode.SECTION ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_SECTION;
    }

    public void addSectionItem(ItemHolder itemHolder) {
        // Appends at the end and saves nothing; in this adapter order ids are written only by
        // updateOrderIds.
        mItems.add(itemHolder);
        notifyDataSetChanged();
    }

    public void changeItemsPosition(int from, int to) {
        // to is an index in the list after the removal. Example: S, a, b, c with from 1 and to 3
        // gives S, b, c, a.
        mItems.add(to, mItems.remove(from));
        notifyDataSetChanged();
        // In the other modes nothing is saved here; the order is stored when updateOrderIds is
        // called.
        if (mode == Mode.DELETABLE_DRAG) {
            updateOrderIds((UserWorkout) workout);
        }
    }

    private void removeItem(ItemHolder itemHolder) {
        // remove matches by identity, as ItemHolder does not override equals. The row's record is
        // deleted before the remaining rows are numbered again.
        mItems.remove(itemHolder);
        ((IOrderedItem) itemHolder.item).deleteFromDb();
        notifyDataSetChanged();
        updateOrderIds((UserWorkout) workout);
    }

    /**
     * The id of the last section in the list, or -1 when there is none.
     */
    public long getLastSectionId() {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).mode == ItemHolder.Mode.SECTION) {
                return mItems.get(i).section.getSectionId();
            }
        }
        return -1;
    }

    /**
     * Stores the list order: each row's position becomes its order id, each exercise joins the
     * section above it, and the workout's exercise ids become those of the listed exercises.
     */
    public void updateOrderIds(UserWorkout userWorkout) {
        // Rows above the first section get section id -1. Example: S1 (id 7), a, b, S2 (id 9), c
        // gives order ids 0 to 4, a and b in section 7, c in section 9, and workout ids of a, b, c
        // in that order; sections and exercises share one order id sequence.
        long sectionId = -1;
        // Clearing first makes addWorkoutId build the id list again from the current rows, so
        // removed exercises drop out of it.
        userWorkout.workoutIds = null;
        // All saves run in one transaction; if any step throws, endTransaction runs without
        // setTransactionSuccessful, so the database changes are rolled back and the exception
        // propagates.
        try {
            ActiveAndroid.beginTransaction();
            for (int i = 0; i < mItems.size(); i++) {
                ItemHolder holder = mItems.get(i);
                IOrderedItem orderedItem = holder.getOrderedItem();
                if (holder.mode == ItemHolder.Mode.SECTION) {
                    sectionId = holder.section.getSectionId();
                } else {
                    holder.item.setSectionId(sectionId);
                }
                orderedItem.setOrderId(i);
                orderedItem.saveToDb();
                if (holder.mode == ItemHolder.Mode.ITEM) {
                    userWorkout.addWorkoutId(orderedItem.getModelId());
                }
            }
            userWorkout.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemHolder item = getItem(position);
        int type = getItemViewType(position);
        // Rows made for another mode are made again, since the handle is added only in drag modes.
        if (convertView == null || ((ViewHolder) convertView.getTag()).mode != mode) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(type == TYPE_SECTION ? R.layout.item_header_drag_list
                    : R.layout.item_editable_drag_list, parent, false);
            if (mode != Mode.DEFAULT) {
                // attachToRoot true appends the handle as a child of the row's root view, which
                // must therefore be a ViewGroup.
                inflater.inflate(R.layout.drag_item, (ViewGroup) convertView, true);
            }
            convertView.setTag(new ViewHolder(convertView, mode));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (type == TYPE_SECTION) {
            holder.header.setText(item.section.getName());
            return convertView;
        }

        holder.name.setText(item.item.getAttachExerciseName());
        holder.instruction.setText(item.item.getInstruction());
        String thumbnail = item.item.getAttachedExerciseThumbnail();
        // A null thumbnail clears the image, so a recycled row does not keep the previous picture.
        holder.image.setImageBitmap(thumbnail != null ? Utils.decodeImage(thumbnail) : null);
        holder.removeBtn.setVisibility(mode == Mode.DELETABLE_DRAG ? View.VISIBLE : View.GONE);
        // In the drag modes the handle sits where the info icon is.
        holder.infoImage.setVisibility(mode == Mode.DEFAULT ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind with this row's item captured, so a recycled row removes what it now
        // shows; the button is hidden outside DELETABLE_DRAG, so removeItem runs only in that
        // mode.
        holder.removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(item);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        /**
         * The mode the row was inflated under, compared in getView to decide whether the row can
         * be reused.
         */
        public Mode mode;
        public TextView header;
        public TextView name;
        public TextView instruction;
        public ImageView image;
        public ImageView removeBtn;
        public ImageView infoImage;

        public ViewHolder(View view, Mode mode) {
            this.mode = mode;
            header = (TextView) view.findViewById(R.id.header);
            name = (TextView) view.findViewById(R.id.name);
            instruction = (TextView) view.findViewById(R.id.instruction);
            image = (ImageView) view.findViewById(R.id.image);
            removeBtn = (ImageView) view.findViewById(R.id.remove_btn);
            infoImage = (ImageView) view.findViewById(R.id.info_image);
        }
    }

    /**
     * A section row holds only the section, an exercise row only the exercise. User workout rows
     * sort by their order ids.
     */
    public static class ItemHolder implements Comparable<ItemHolder> {
        /**
         * Inside ItemHolder, Mode means this enum, not the adapter's.
         */
        public Mode mode;
        public CommonWorkoutExercise item;
        private CommonWorkoutSection section;

        public enum Mode {
            ITEM, SECTION;
        }

        public ItemHolder(UserWorkoutExercise item) {
            this.mode = Mode.ITEM;
            this.item = item;
        }

        public ItemHolder(WorkoutExercise item) {
            this.mode = Mode.ITEM;
            this.item = item;
        }

        public ItemHolder(UserWorkoutSection section) {
            this.mode = Mode.SECTION;
            this.section = section;
        }

        public ItemHolder(WorkoutSection section) {
            this.mode = Mode.SECTION;
            this.section = section;
        }

        private IOrderedItem getOrderedItem() {
            // Sections and exercises are both cast to IOrderedItem here, so each kind must
            // implement it.
            return (IOrderedItem) (mode == Mode.SECTION ? section : item);
        }

        @Override
        public int compareTo(ItemHolder other) {
            return Integer.compare(getOrderedItem().getOrderId(), other.getOrderedItem().getOrderId());
        }
    }
}
