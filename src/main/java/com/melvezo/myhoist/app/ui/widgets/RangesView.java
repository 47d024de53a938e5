/*
 * Tab bar that offers the fixed day ranges in RANGES, one tab per entry, with each tab's position
 * used as its index into RANGES. Selecting a tab stores its range in selectedRange and calls the
 * listener only when the range changes, so selecting the same range again stays silent. setStyle
 * switches between a dark and a light color scheme.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;

import com.melvezo.myhoist.app.R;
import com.google.android.material.tabs.TabLayout;

public class RangesView extends TabLayout {

    public final static int[] RANGES = {7, 14, 28, 56};

    /**
     * Stays -1 until a tab is first selected.
     */
    private int selectedRange = -1;

    private OnRangeSelectedListener listener;

    public interface OnRangeSelectedListener {
        void onRangeSelected(int range);
    }

    public RangesView(Context context) {
        super(context);
        init();
    }

    public RangesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.tab_indicator_height));
        addItems();

        setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                int range = RANGES[tab.getPosition()];

                // The listener is skipped when the range is unchanged.
                if (range != selectedRange) {
                    selectedRange = range;
                    if (listener != null) {
                        listener.onRangeSelected(range);
                    }
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    private void addItems() {
        for (int i = 0; i < RANGES.length; i++) {
            // Tabs are added in RANGES order, which keeps tab position and array index aligned.
            addTab(newTab().setText(getResources().getString(R.string.n_days, RANGES[i])));
        }
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.listener = listener;
    }

    public void setStyle(boolean darkStyle) {
        final Resources resources = getResources();

        if (darkStyle) {
            // On tablets the dark style uses a transparent background.
            if (resources.getBoolean(R.bool.is_tablet)) {
                setBackgroundColor(Color.TRANSPARENT);
            } else {
                setBackgroundColor(resources.getColor(R.color.xx_dark_gray));
            }

            setTabTextColors(resources.getColor(R.color.xx_light_gray), resources.getColor(R.color.yellow));
            setSelectedTabIndicatorColor(resources.getColor(R.color.yellow));
        } else {
            setBackgroundColor(Color.WHITE);
            setTabTextColors(resources.getColor(R.color.dark_gray), resources.getColor(R.color.x_dark_gray));
            setSelectedTabIndicatorColor(resources.getColor(R.color.x_dark_gray));
        }
    }

    /**
     * Selects tab 1 first so that selecting tab 0 is a real change even if tab 0 was already
     * selected; the listener may therefore see 14 before 7. Needs at least two tabs.
     */
    public void selectFirst() {
        getTabAt(1).select();
        getTabAt(0).select();
    }

    public void select(int position) {
        getTabAt(position).select();
    }

    public int getSelectedRange() {
        return selectedRange;
    }

    /**
     * The last entry, 56 days, is the largest.
     */
    public int getMaxRange() {
        return RANGES[RANGES.length - 1];
    }
}
