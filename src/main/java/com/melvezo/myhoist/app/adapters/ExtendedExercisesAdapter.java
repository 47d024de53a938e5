/*
 * Turns exercises into one flat row list for a ListView. The update methods replace mAllItems,
 * derive mItems from it and notify the list. getFilter derives mItems again from mAllItems for
 * each new search text. getView inflates a header or exercise row by view type. filterItems is
 * shared by the filter and by updateByAlphabet's search text, so both paths give the same result;
 * mode is read only when an exercise row is first inflated.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.ExerciseCategory;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exercises in sections: each header row (view type 0) is followed by its exercises. The filter
 * keeps the exercises whose name contains the search text, with the headers of their sections.
 * In SWITCH mode each row has an add button reported to the listener.
 */
public class ExtendedExercisesAdapter extends BaseAdapter implements Filterable {
    /**
     * getViewTypeCount returns 2, so both ids must stay in 0..1; ListView hands back a recycled
     * row only to a position of the same type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private Mode mode = Mode.DEFAULT;
    /**
     * Read at click time, so a listener set after rows exist still gets clicks; while it is null,
     * clicks do nothing.
     */
    private OnAddButtonClickListener mListener;
    private Filter mFilter;

    // Everything last given to the adapter; mItems is what the current search text leaves of it.
    private List<ItemHolder> mAllItems = new ArrayList<>();
    private List<ItemHolder> mItems = new ArrayList<>();

    public enum Mode {
        DEFAULT, SWITCH;
    }

    public ExtendedExercisesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets the row layout, so it is called before the list shows any row.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setListener(OnAddButtonClickListener listener) {
        mListener = listener;
    }

    public void updateByMuscleTargeted(List<ItemHolder> items) {
        // The given list is kept as is and no search text is applied, so the current filter text
        // has no effect until the filter runs again.
        mAllItems = items;
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Sorts the exercises by name; with withHeaders each first letter gets a header row.
     */
    public void updateByAlphabet(List<Exercise> exercises, boolean withHeaders) {
        updateByAlphabet(exercises, withHeaders, "");
    }

    public void updateByAlphabet(List<Exercise> exercises, boolean withHeaders, String searchText) {
        // Sorts the caller's own list in place, using Exercise's own ordering.
        Collections.sort(exercises);
        List<ItemHolder> items = new ArrayList<>();
        String letter = null;
        for (Exercise exercise : exercises) {
            // Each name must be non-empty, since substring(0, 1) throws on an empty one;
            // upper-casing keeps "b" and "B" under one header.
            String first = exercise.name.substring(0, 1).toUpperCase();
            // letter starts null, so the first exercise always opens a header, and a new one opens
            // whenever the letter differs from the previous exercise's. Example: Bench, Bicep
            // curl, Crunch gives B, Bench, Bicep curl, C, Crunch.
            if (withHeaders && !first.equals(letter)) {
                ExerciseCategory category = new ExerciseCategory();
                category.title = first;
                items.add(new ItemHolder(category, null));
                letter = first;
            }
            items.add(new ItemHolder(null, exercise));
        }
        mAllItems = items;
        mItems = filterItems(items, searchText);
        notifyDataSetChanged();
    }

    /**
     * Matching is case-insensitive, by substring of the exercise name. An empty search text
     * returns the same list instance, not a copy. Example: rows B, Bench, C, Curl, Crunch with
     * text "cr" give C, Crunch; B is dropped because none of its exercises matched.
     */
    private static List<ItemHolder> filterItems(List<ItemHolder> items, String searchText) {
        if (searchText.isEmpty()) {
            return items;
        }
        String text = searchText.toLowerCase();
        List<ItemHolder> result = new ArrayList<>();
        ItemHolder header = null;
        for (ItemHolder holder : items) {
            // A row without an exercise is a header; holding it back until one of its exercises
            // matches keeps sections with no matches out of the result.
            if (holder.exercise == null) {
                header = holder;
            } else if (holder.exercise.name.toLowerCase().contains(text)) {
                // A header is added once, before the first of its exercises that is kept.
                if (header != null) {
                    result.add(header);
                    header = null;
                }
                result.add(holder);
            }
        }
        return result;
    }

    @Override
    public Filter getFilter() {
        // One filter instance, so a newer search text replaces a pending one.
        if (mFilter == null) {
            // performFiltering runs on the Filter's worker thread and only builds a new list from
            // mAllItems; publishResults runs on the UI thread, so mItems is replaced and the list
            // notified there.
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<ItemHolder> items = filterItems(mAllItems, constraint.toString());
                    FilterResults results = new FilterResults();
                    results.values = items;
                    results.count = items.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mItems = (List<ItemHolder>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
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
        return getItem(position).exercise == null ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder item = getItem(position);
        // A convertView, when given, comes from a row of this same type, so a header row never
        // arrives here as an exercise row.
        if (getItemViewType(position) == TYPE_HEADER) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.header_list, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.header)).setText(item.category.title);
            return convertView;
        }

        if (convertView == null) {
            // The layout is chosen only when a row is inflated; a recycled row keeps the layout of
            // the mode it was made in.
            convertView = LayoutInflater.from(context).inflate(mode == Mode.SWITCH
                    ? R.layout.switchable_item_list_with_image_ : R.layout.item_list_with_image, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.name.setText(item.exercise.name);
        // A null thumbnail clears the image, so a recycled row does not keep the previous
        // exercise's picture.
        holder.image.setImageBitmap(item.exercise.thumbnail != null ? Utils.decodeImage(item.exercise.thumbnail) : null);
        if (holder.addBtn != null) {
            // A new listener is set on every bind, and it passes on the clicked button, not the
            // exercise or its position.
            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddExerciseClicked(v);
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        public TextView name;
        public ImageView image;
        // Only the SWITCH layout has it.
        public ImageView addBtn;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            image = (ImageView) view.findViewById(R.id.image);
            addBtn = (ImageView) view.findViewById(R.id.add_btn);
        }
    }

    /**
     * A header row holds only a category, an exercise row only an exercise.
     */
    public static class ItemHolder {
        private ExerciseCategory category;
        private Exercise exercise;

        public ItemHolder(ExerciseCategory category, Exercise exercise) {
            this.category = category;
            this.exercise = exercise;
        }

        public Exercise getExercise() {
            return exercise;
        }
    }

    public interface OnAddButtonClickListener {
        void onAddExerciseClicked(View v);
    }
}
