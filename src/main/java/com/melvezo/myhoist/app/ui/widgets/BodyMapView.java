/*
 * Square widget that marks muscles with tappable pins placed by percentage of its size. update
 * turns a muscle list into pin data and requests a layout, and onLayout then rebuilds every child:
 * first one pin per entry, then one pop-up per entry, so pin i sits at child index i and its
 * pop-up at i plus the pin count. Tapping a pin shows only its pop-up. Tapping a pop-up opens the
 * exercise library for that muscle in MainActivity.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.fragments.ExerciseLibraryFragment;
import com.melvezo.myhoist.app.model.Muscle;

import java.util.ArrayList;
import java.util.List;

public class BodyMapView extends FrameLayout {
    /**
     * Pin size as a percent of the view's width and height; a 1000 px wide view gives 10 px per
     * percent, so pins are 53 px wide.
     */
    private static final float PIN_WIDTH_PERCENT = 5.3f;
    private static final float PIN_HEIGHT_PERCENT = 7.5f;

    /**
     * Kept in the order addPins adds entries; each position is also the child index of that
     * entry's pin.
     */
    private List<PinData> pinDataList = new ArrayList<>();
    private boolean isUpdate = true;  // if true the pins are laid out again even when the size is unchanged
    /**
     * Width from the last rebuild; addPopup uses it to keep pop-ups inside the right edge.
     */
    private int rootWidth;
    private int pinWidth;
    private int pinHeight;
    ImageView imageView; // body map image

    /**
     * One pin's muscle id, the string resource shown in its pop-up, and its position in percent of
     * the view size.
     */
    private static class PinData {
        int muscleId;
        int muscleNameRes;
        int top; // in percents
        int left; // in percents

        PinData(int muscleId, int muscleNameRes, int left, int top) {
            this.muscleId = muscleId;
            this.muscleNameRes = muscleNameRes;
            this.left = left;
            this.top = top;
        }
    }

    public BodyMapView(Context context) {
        super(context);
    }

    public BodyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BodyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        pinDataList = new ArrayList<>();

        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Appends one entry for each known muscle id found in the list; unknown ids are ignored and
     * duplicate muscles still give one pin. Pin order follows the checks below, not the input
     * order. It does not clear the list, so update clears it first.
     */
    private void addPins(List<Muscle> muscleList) {
        List<Integer > muscleIdList = new ArrayList<>();
        for (Muscle muscle : muscleList) {
            muscleIdList.add(muscle.id);
        }
        if (muscleIdList.contains(1)) pinDataList.add(new PinData(1, R.string.rectus_abdominis, 21, 29));
        if (muscleIdList.contains(3)) pinDataList.add(new PinData(3, R.string.obliques, 29, 32));
        if (muscleIdList.contains(4)) pinDataList.add(new PinData(4, R.string.abductors, 80, 53));
        if (muscleIdList.contains(5)) pinDataList.add(new PinData(5, R.string.adductors, 20, 45));
        if (muscleIdList.contains(6)) pinDataList.add(new PinData(6, R.string.calves, 63, 68));
        if (muscleIdList.contains(8)) pinDataList.add(new PinData(8, R.string.glutes, 78, 38));
        if (muscleIdList.contains(9)) pinDataList.add(new PinData(9, R.string.hamstrings, 68, 50));
        if (muscleIdList.contains(11)) pinDataList.add(new PinData(11, R.string.quadriceps, 30, 50));
        if (muscleIdList.contains(12)) pinDataList.add(new PinData(12, R.string.gastrocnemius, 83, 70));
        if (muscleIdList.contains(13)) pinDataList.add(new PinData(13, R.string.biceps, 35, 21));
        if (muscleIdList.contains(14)) pinDataList.add(new PinData(14, R.string.brachioradialis, 7, 30));
        if (muscleIdList.contains(15)) pinDataList.add(new PinData(15, R.string.rotator_cuff, 68, 15));
        if (muscleIdList.contains(18)) pinDataList.add(new PinData(18, R.string.triceps, 85, 18));
        if (muscleIdList.contains(19)) pinDataList.add(new PinData(19, R.string.wrist_flexors, 5, 37));
        if (muscleIdList.contains(20)) pinDataList.add(new PinData(20, R.string.deltoids, 12, 15));
        if (muscleIdList.contains(25)) pinDataList.add(new PinData(25, R.string.lower_back, 71, 31));
        if (muscleIdList.contains(28)) pinDataList.add(new PinData(28, R.string.trapezius, 78, 8));
        if (muscleIdList.contains(29)) pinDataList.add(new PinData(29, R.string.pectoralis, 26, 16));
        if (muscleIdList.contains(30)) pinDataList.add(new PinData(30, R.string.serratus, 78, 25));
    }

    /**
     * Makes the view a square of the smaller offered side, e.g. 1080 by 1500 becomes 1080 by 1080.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(desiredSize, desiredSize);
    }

    /**
     * Layout the child pins and pop-up according to percentage.
     * So that the aspect ratio doesn't skew depending on the image.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skips the rebuild when neither the size nor the data has changed; a rebuild drops any
        // open pop-up and pin selection.
        if (!isUpdate && !changed) {
            return;
        }

        removeAllViews();
        rootWidth = right - left;
        int width = right - left;
        int height = bottom - top;
        // E.g. a 1000 px width gives 10 px per percent, so a pin at left 21 starts at x 210.
        float onePercentWidth = (float)width / 100.0f;
        float onePercentHeight = (float)height / 100.0f;
        pinWidth = (int)(PIN_WIDTH_PERCENT * onePercentWidth);
        pinHeight = (int)(PIN_HEIGHT_PERCENT * onePercentHeight);

        // Two passes keep all pins before all pop-ups in child order, which the pin click handler
        // and clear rely on.
        for (int pass = 0; pass < 2; pass++) {
            for (int index = 0; index < pinDataList.size(); ++index) {
                PinData data = pinDataList.get(index);
                int xbase = (int) (data.left * onePercentWidth);
                int ybase = (int) (data.top * onePercentHeight);
                if (pass == 0) {
                    addPin(index, xbase, ybase);  // add all pins first
                } else {
                    // Each pop-up starts just right of its pin, level with the pin's top.
                    addPopup(data, xbase + pinWidth, ybase);
                }
            }
        }
        isUpdate = false;
    }

    private void addPin(final int index, int left, int top) {
        final View view = new View(getContext());
        view.setBackgroundResource(R.drawable.selector_pin);
        view.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Pins fill indexes 0 to size minus 1, so the coupled pop-up sits size places
                // later.
                View popup = getChildAt(index + pinDataList.size()); // get the popup coupled with the pin
                boolean isVisible = popup.getVisibility() == View.VISIBLE;
                // Hides every pop-up first; tapping a pin whose pop-up was already open only
                // closes it.
                clear();
                if (!isVisible) {
                    v.setSelected(true); // change pin to selected state
                    popup.setVisibility(View.VISIBLE);
                }
            }
        });
        addView(view);
        view.layout(left, top, left + pinWidth, top + pinHeight);
    }

    private void addPopup(final PinData pinData, int left, int top) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView tv = (TextView)inflater.inflate(R.layout.popup, null);
        tv.setText(pinData.muscleNameRes);
        tv.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Casts the context to MainActivity, so the view must be hosted in that activity
                // or the tap throws.
                ExerciseLibraryFragment fragment = ExerciseLibraryFragment.newInstance(pinData.muscleId);
                ((MainActivity)getContext()).addFragment(fragment);
            }
        });
        addView(tv);
        // Measuring with zero specs is UNSPECIFIED, giving the pop-up its natural text size.
        tv.measure(0, 0);
        int popupWidth = tv.getMeasuredWidth();
        int popupHeight = tv.getMeasuredHeight();
        int right = left + popupWidth;
        int bottom = top + popupHeight;

        // E.g. root width 1000, left 900 and pop-up width 200 give an overflow of 100, so the
        // pop-up shifts to 800 and moves up by its own height.
        int rightOverflow = right - rootWidth;
        if (rightOverflow > 0) {  // push pop-up to the left if there is overflow to the right
            left -= rightOverflow;
            top -= popupHeight;
            right -= rightOverflow;
            bottom -= popupHeight;
        }

        tv.layout(left, top, right, bottom);
    }

    // clear pins of pop-ups from previous touch
    public void clear() {
        // Relies on the child order from onLayout: indexes below the pin count are pins, the rest
        // pop-ups.
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (index < pinDataList.size()) {
                view.setSelected(false); // deselect pins
            } else {
                view.setVisibility(View.INVISIBLE); // hide pop-ups
            }
        }
    }

    /**
     * Sets isUpdate so onLayout rebuilds the children even when the view size is unchanged.
     */
    public void update(List<Muscle> muscleList) {
        isUpdate = true;
        pinDataList.clear();
        addPins(muscleList);
        requestLayout();
    }
}
