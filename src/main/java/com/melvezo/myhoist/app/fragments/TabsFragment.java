/*
 * Base for screens with two tabs. A subclass supplies two content views, the tab names and, if it
 * wants, a toolbar menu for each tab. onCreateView builds the tab strip, adds both content views
 * and selects the first tab. selectTab shows one content view, marks the chosen tab, shows only
 * that tab's menu views and decides whether the more button appears. The tab it records also
 * decides which list getCurrentExercises reads.
 */
package com.melvezo.myhoist.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.adapters.ExercisesAdapter;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class TabsFragment extends BaseFragment {
    private ToolbarBuilder firstMenu;
    private ToolbarBuilder secondMenu;
    private TextView firstTab, secondTab;

    /**
     * Holds 0 or 1, set by selectTab, and read by getCurrentExercises to pick the visible list.
     */
    private int currentTabSelected;

    protected View firstView, secondView;
    /**
     * Subclasses fill these with the menu views of each tab, and selectTab hides or shows them as
     * a group.
     */
    protected List<View> firstMenuContainer = new ArrayList<>();
    protected List<View> secondMenuContainer = new ArrayList<>();

    protected abstract View createFirstView();
    protected abstract View createSecondView();

    protected abstract String getFirstTabName();

    protected abstract String getSecondTabName();

    /**
     * Returning null means the tab has no menu, and the click handlers in createTabs check for
     * that before touching it.
     */
    protected ToolbarBuilder createFirstMenu() {
        return null;
    }

    protected ToolbarBuilder createSecondMenu() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The tabs must exist before selectTab(0) below, which sets their selected state, and both
        // content views must also be added by then.
        createTabs();

        firstView = createFirstView();
        addContentView(firstView);

        secondView = createSecondView();
        addContentView(secondView);

        selectTab(0);

        return rootView;
    }

    @Override
    protected void createMenu() {
        firstMenu = createFirstMenu();
        secondMenu = createSecondMenu();
    }

    private void createTabs() {
        View view = View.inflate(getContext(), R.layout.tabs, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        firstTab = (TextView) view.findViewById(R.id.first_tab);
        firstTab.setText(getFirstTabName());
        firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the second tab hides its menu's popup buttons before the first tab is
                // shown.
                if (secondMenu != null) {
                    secondMenu.hidePopupButtons(false);
                }
                selectTab(0);
            }
        });

        secondTab = (TextView) view.findViewById(R.id.second_tab);
        secondTab.setText(getSecondTabName());
        secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstMenu != null) {
                    firstMenu.hidePopupButtons(false);
                }
                selectTab(1);
            }
        });

        addOptionsView(view);
    }

    protected void selectTab(int selected) {
        boolean moreBtnActive = false;
        // The more button stays hidden unless a menu view of the selected tab carries the
        // MORE_BUTTON_ACTIVE_TAG.
        rootView.findViewById(R.id.more_button).setVisibility(View.GONE);

        // Any value other than 0 selects the second tab.
        boolean isFirst = selected == 0;
        firstTab.setSelected(isFirst);
        secondTab.setSelected(!isFirst);

        firstView.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        secondView.setVisibility(isFirst ? View.GONE : View.VISIBLE);

        for (View view : firstMenuContainer) {
            // The tag is compared by reference. Only views of the tab being shown count, so
            // selectTab(1) shows the more button only if some view in secondMenuContainer carries
            // MORE_BUTTON_ACTIVE_TAG.
            if (isFirst && view.getTag() == ToolbarBuilder.MORE_BUTTON_ACTIVE_TAG) {
                moreBtnActive = true;
            }
            view.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        }

        for (View view : secondMenuContainer) {
            if (!isFirst && view.getTag() == ToolbarBuilder.MORE_BUTTON_ACTIVE_TAG) {
                moreBtnActive = true;
            }
            view.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        }

        rootView.findViewById(R.id.more_button).setVisibility(moreBtnActive ? View.VISIBLE : View.GONE);

        currentTabSelected = selected;
    }

    protected List<Exercise> getCurrentExercises() {
        if (currentTabSelected == 0) {
            // This assumes the tab's view holds a ListView with id list whose adapter is an
            // ExercisesAdapter. Otherwise the casts fail at run time.
            return ((ExercisesAdapter) ((ListView) firstView.findViewById(R.id.list)).getAdapter()).getAll();
        } else {
            return ((ExercisesAdapter) ((ListView) secondView.findViewById(R.id.list)).getAdapter()).getAll();
        }
    }
}
