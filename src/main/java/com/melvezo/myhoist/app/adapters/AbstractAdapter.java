/*
 * Base list adapter that inflates one row layout and binds each item through a holder kept in the
 * row's tag. Subclasses build the holder in createViewHolder, where child views are looked up
 * once. getView then calls hold with the item at every position, so hold must reset everything a
 * recycled row shows.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdapter<T> extends ArrayAdapter<T> {
    private LayoutInflater inflater;
    private int itemLayoutId;

    public AbstractAdapter(Context context, int itemLayoutId, List<T> items) {
        super(context, itemLayoutId, items);
        this.inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            // A holder is created only when a row is first inflated; a recycled row gets its
            // holder back from the tag.
            view = inflater.inflate(itemLayoutId, parent, false);
            holder = createViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.hold(getItem(position));
        return view;
    }

    protected abstract ViewHolder<T> createViewHolder(View view);

    public void update(List<T> newValues) {
        List<T> adapterItems = new ArrayList<>();
        // The copy matters when newValues is the adapter's own backing list, because clear would
        // empty it before addAll reads it. Null becomes an empty list, leaving the adapter empty.
        adapterItems.addAll(newValues == null ? new ArrayList<T>() : newValues);
        clear();
        addAll(adapterItems);
    }

    interface ViewHolder<T> {
        void hold(T item);
    }
}
