/*
 * Search box made of a text field, a search icon and a clear button, inflated and bound with
 * ButterKnife at construction. Icons use the light set on tablets and the dark set otherwise.
 * Callers attach watchers to the inner field and read its text. The clear button empties the
 * field, which notifies those watchers.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;

public class SearchView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.et_exercise_search)
    EditText etExerciseSearch;

    @BindView(R.id.search)
    ImageView search;

    @BindView(R.id.cancel_search)
    ImageButton cancelSearch;

    public SearchView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflation must come before bind, because the bound views come from this layout.
        inflate(getContext(), R.layout.view_search, this);
        ButterKnife.bind(this);

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        search.setImageResource(isTablet ? R.drawable.search_light : R.drawable.search_dark);
        cancelSearch.setImageResource(isTablet ? R.drawable.clear_search_light : R.drawable.clear_search_dark);
        cancelSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the clear button is registered with this listener.
        if (v.getId() == R.id.cancel_search) {
            clear();
        }
    }

    public void clear() {
        etExerciseSearch.setText("");
    }

    public void addTextChangedListener(TextWatcher watcher) {
        etExerciseSearch.addTextChangedListener(watcher);
    }

    public String getText() {
        return etExerciseSearch.getText().toString();
    }
}
