package com.melvezo.myhoist.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Category;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.List;

/**
 * Muscle categories of the navigation drawer. A category with an image is shown as that image,
 * otherwise by its name. Rows are built from the parent's context, since the adapter has none.
 */
public class MuscleCategoriesAdapter extends BaseAdapter {
    private static final int TYPE_NAME = 0;
    private static final int TYPE_IMAGE = 1;

    private List<Category> mItems;

    public MuscleCategoriesAdapter() {
        mItems = Category.getAll();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Category getItem(int position) {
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
        return getItem(position).image != null ? TYPE_IMAGE : TYPE_NAME;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Category category = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    getItemViewType(position) == TYPE_IMAGE ? R.layout.item_image_list : R.layout.item_list, parent, false);
        }

        if (getItemViewType(position) == TYPE_IMAGE) {
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            image.setImageBitmap(Utils.decodeImage(category.image));
        } else {
            ((TextView) convertView.findViewById(R.id.name)).setText(category.name);
        }

        // The click listener highlights the clicked row; a redraw of the list (invalidateViews)
        // binds the rows again and so clears it.
        convertView.setSelected(false);
        convertView.setActivated(false);
        return convertView;
    }
}
