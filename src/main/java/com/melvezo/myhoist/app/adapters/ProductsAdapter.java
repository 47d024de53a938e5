/*
 * Spinner adapter for products that shows each product's name in one of two fixed row layouts:
 * getView uses one for the closed spinner and getDropDownView uses the other for the open list.
 * Drop-down rows also mark the spinner's selected position with a gray background and black text,
 * so the adapter needs the spinner it serves. Both paths share createViewFromResource to inflate
 * or reuse a row and set its text.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Product;

import java.util.List;

public class ProductsAdapter extends ArrayAdapter<Product> {
    private Spinner mSpinner;
    private Context mContext;
    private ColorStateList mTextColors;

    public ProductsAdapter(Context context, int textViewResourceId, List<Product> objects, Spinner spinner) {
        // textViewResourceId only reaches ArrayAdapter; the rows built here come from the fixed
        // layouts named below.
        super(context, textViewResourceId, objects);
        mSpinner = spinner;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropDownView = createViewFromResource(position, convertView, parent, R.layout.item_nav_menu_spinner);
        TextView textView = (TextView) dropDownView.findViewById(android.R.id.text1);
        if (convertView == null) {
            // Colors are captured only from freshly inflated rows, before any highlight is
            // applied, so they are the layout's own colors used to restore recycled rows.
            mTextColors = textView.getTextColors();
        }
        // The highlight is applied only to the selected row; other rows get back the colors their
        // layout gives them, also when recycled from the highlighted row.
        if (position == mSpinner.getSelectedItemPosition()) {
            dropDownView.setBackgroundColor(Color.LTGRAY);
            textView.setTextColor(Color.BLACK);
        } else {
            dropDownView.setBackground(null);
            textView.setTextColor(mTextColors);
        }
        return dropDownView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, R.layout.item_nav_menu_spinner_dropdown);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        if (convertView == null) {
            // Inflating with the parent and false gives the row the parent's layout parameters
            // without attaching it.
            view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        Product product = getItem(position);

        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(product.name);

        return view;
    }
}
