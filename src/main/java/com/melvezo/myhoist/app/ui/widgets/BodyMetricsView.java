/*
 * Body metrics panel drawn over a phone or tablet background image. In add mode it lays out
 * editable fields; in compare mode it lays out read-only values that show percent change between
 * two logs, with weight and BMI added. Field positions and sizes are percentages of the view
 * width, taken from a shared static table. The value views are read and written by child index
 * against the declaration order of BodyMetrics.Type, so the table's order must match that enum.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.BodyMetrics;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BodyMetricsView extends FrameLayout {
    private static final String PERCENT = "%";
    /**
     * E.g. name X with unit % gives "X (%)".
     */
    private static final String TITLE_FORMAT = "%1$s (%2$s)";

    /**
     * Item width, height and text size are percents of the view width; tablets use the smaller set
     * below.
     */
    private static final int PHONE_ITEM_WIDTH_PERCENT = 22;
    private static final int PHONE_ITEM_HEIGHT_PERCENT = 8;
    private static final float PHONE_ITEM_TEXT_SIZE_PERCENT = 3.5f;

    private static final int TABLET_ITEM_WIDTH_PERCENT = 21;
    private static final int TABLET_ITEM_HEIGHT_PERCENT = 6;
    private static final float TABLET_ITEM_TEXT_SIZE_PERCENT = 2.4f;
    /**
     * Phones derive height from width (height = width * 1.26); tablets derive width from height
     * (width = height * 1.14).
     */
    private static final float PHONE_PARENT_SIZE_RATIO = 1.26f;
    private static final float TABLET_PARENT_SIZE_RATIO = 1.14f;

    /**
     * The size is computed on the first measure pass only; later measure specs are ignored.
     */
    private boolean isMeasured = false;
    private int parentWidth;
    private int parentHeight;
    private float ratio, textSize;
    private int itemWidth, itemHeight;
    private boolean isCompare;
    /**
     * Static, so every instance shares it and FieldData.getX and getY can read it; each init sets
     * it again.
     */
    private static boolean isTablet;
    private String lengthUnit;

    /**
     * Label and position of one field, in percent of the view width, for tablet and phone.
     */
    private static class FieldData {
        String name;
        // Tablet coordinates. Percent from images.
        float xTablet, yTablet;
        // Phone coordinates. Percent from image.
        float xPhone, yPhone;

        FieldData(String name, float xTablet, float yTablet, float xPhone, float yPhone) {
            this.name = name;
            this.xTablet = xTablet;
            this.yTablet = yTablet;
            this.xPhone = xPhone;
            this.yPhone = yPhone;
        }

        float getX() {
            return isTablet ? xTablet : xPhone;
        }

        float getY() {
            return isTablet ? yTablet : yPhone;
        }
    }

    /**
     * Order matters: child indexes follow this list, and weight and BMI must stay last because add
     * mode drops the final two. Building it calls MyHoistApp.getInstance(), so the application
     * instance must exist when this class loads.
     */
    private final static List<FieldData> fieldsData = new ArrayList<FieldData>() {{
        add(new FieldData(BodyMetrics.Type.ABDOMEN.toString(), 74.9f, 35.9f, 77.2f, 66.5f));
        add(new FieldData(BodyMetrics.Type.ARMS.toString(), 74.9f, 25.3f, 77.2f, 49.5f));
        add(new FieldData(BodyMetrics.Type.BODY_FAT.toString(), 68.6f, 11.9f, 77.2f, 33.0f));
        add(new FieldData(BodyMetrics.Type.CALF.toString(), 15.6f, 63.7f, 0.0f, 87.6f));
        add(new FieldData(BodyMetrics.Type.CHEST.toString(), 2.4f, 25.3f, 0.0f, 37.1f));
        add(new FieldData(BodyMetrics.Type.DRESS_SIZE.toString(), 80.8f, 1.3f, 77.2f, 0.5f));
        add(new FieldData(BodyMetrics.Type.HIP.toString(), 5.0f, 49.5f, 0.0f, 70.6f));
        add(new FieldData(BodyMetrics.Type.NECK.toString(), 8.5f, 11.9f, 0.0f, 20.6f));
        add(new FieldData(BodyMetrics.Type.THIGH.toString(), 63.0f, 55.1f, 77.2f, 83.7f));
        add(new FieldData(BodyMetrics.Type.WAIST.toString(), 2.4f, 35.9f, 0.0f, 53.5f));
        add(new FieldData(MyHoistApp.getInstance().getString(R.string.weight), 22.3f, 5.1f, 0.0f, 0.5f));
        add(new FieldData(MyHoistApp.getInstance().getString(R.string.bmi), 54.4f, 5.1f, 77.2f, 16.7f));
    }};

    public BodyMetricsView(Context context) {
        super(context);
        init(context, null);
    }

    public BodyMetricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BodyMetricsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Picks the background image from device type and mode; isCompare comes from the layout
     * attribute.
     */
    private void init(Context context, AttributeSet attrs) {
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        lengthUnit = SettingsManager.getInstance().getLengthUnit().getShortName();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BodyMetricsView);
        // Without the attribute the view is in add mode.
        isCompare = a.getBoolean(R.styleable.BodyMetricsView_isCompare, false);
        a.recycle();
        if (isTablet) {
            setBackgroundResource(isCompare ? R.drawable.body_metrics_compare_tablet : R.drawable.body_metrics_add_tablet);
        } else {
            setBackgroundResource(isCompare ? R.drawable.body_metrics_compare_phone : R.drawable.body_metrics_add_phone);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. a phone width of 1000 gives 950 by 1197; a tablet height of 1000 gives 1026 by 900.
        if (!isMeasured) {
            if (isTablet) {
                parentHeight = (int) (View.MeasureSpec.getSize(heightMeasureSpec) * 0.9);
                parentWidth = (int) (parentHeight * TABLET_PARENT_SIZE_RATIO);
            } else {
                parentWidth = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 0.95);
                parentHeight = (int) (parentWidth * PHONE_PARENT_SIZE_RATIO);
            }
            isMeasured = true;
        }
        setMeasuredDimension(parentWidth, parentHeight);
    }

    /**
     * Layout the metric fields according to percentage of the view width.
     * So that the aspect ratio doesn't skew depending on the image.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The fields are added once. The size is fixed by onMeasure, so a later pass only moves the
        // view (e.g. when the keyboard opens) and keeps them, with what was typed.
        if (!changed || getChildCount() > 0) {
            return;
        }

        // Both x and y positions scale by the width. E.g. a width of 950 on a phone gives 9.5 px
        // per percent: text 33.25 px, items 209 x 76 px.
        ratio = (right - left) / 100.0f;
        if (isTablet) {
            textSize = TABLET_ITEM_TEXT_SIZE_PERCENT * ratio;
            itemWidth = (int) (TABLET_ITEM_WIDTH_PERCENT * ratio);
            itemHeight = (int) (TABLET_ITEM_HEIGHT_PERCENT * ratio);

        } else {
            textSize = PHONE_ITEM_TEXT_SIZE_PERCENT * ratio;
            itemWidth = (int) (PHONE_ITEM_WIDTH_PERCENT * ratio);
            itemHeight = (int) (PHONE_ITEM_HEIGHT_PERCENT * ratio);
        }

        Context context = getContext();
        int size = isCompare ? fieldsData.size() : fieldsData.size() - 2; // weight and BMI are only shown when comparing
        for (int i = 0; i < size; i++) {
            FieldData data = fieldsData.get(i);
            String title;
            TextView view;
            if (isCompare) {
                title = data.name;
                view = createTextView(context);
            } else {
                // Dress size takes a whole number with no unit, body fat a whole number shown in
                // %, and every other field a decimal in the user's length unit.
                if (data.name.equals(BodyMetrics.Type.DRESS_SIZE.toString())) {
                    title = data.name;
                    view = createNumberEditText(context);
                } else if (data.name.equals(BodyMetrics.Type.BODY_FAT.toString())) {
                    title = String.format(TITLE_FORMAT, data.name, PERCENT);
                    view = createNumberEditText(context);
                } else {
                    title = String.format(TITLE_FORMAT, data.name, lengthUnit);
                    // Hide the default underline
                    view = new DecimalEditText(context);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    view.setPadding(0, 0, 0, 0);
                }
            }
            addItem(title, view, data.getX(), data.getY());
        }
    }

    /**
     * Whole numbers of at most three digits, with "n/a" as hint.
     */
    private EditText createNumberEditText(Context context) {
        EditText editText = new EditText(context);
        editText.setHint(context.getString(R.string.n_a));
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Hide the default underline
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setPadding(0, 0, 0, 0);
        return editText;
    }

    /**
     * Shows "n/a" until setData with two logs fills in a difference.
     */
    private TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.n_a));
        return textView;
    }

    /**
     * Title and value share one inflated row. The title has at least itemWidth, the value at least
     * itemHeight, and the row keeps its natural measured size. E.g. phone ratio 9.5 and x 77.2, y
     * 66.5 place it at left 733, top 631.
     */
    private void addItem(String title, TextView editText, float x, float y) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_body_metrics, this, false);

        TextView textName = view.findViewById(R.id.name);
        textName.setText(title);
        textName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textName.setMinWidth(itemWidth);

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setMinHeight(itemHeight);
        editText.setGravity(Gravity.CENTER);

        view.addView(editText);
        view.measure(0, 0);
        addView(view);

        int left = (int) (x * ratio);
        int top = (int) (y * ratio);
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    /**
     * Reads the value view of child i as BodyMetrics.Type.values()[i], so fields must already be
     * laid out. Empty fields are skipped; text that is not a float makes parseFloat throw
     * NumberFormatException.
     */
    public BodyMetrics getData() {
        BodyMetrics bodyMetrics = new BodyMetrics();
        for (int index = 0; index < BodyMetrics.Type.values().length; ++index) {
            BodyMetrics.Type type = BodyMetrics.Type.values()[index];
            LinearLayout view = (LinearLayout) getChildAt(index);
            TextView text = (TextView) view.getChildAt(1);
            String value = text.getText().toString();
            if (!value.isEmpty()) {
                bodyMetrics.set(type, Float.parseFloat(value));
            }
        }

        return bodyMetrics;
    }

    /**
     * Values of zero or less leave the field empty so the hint shows. Body fat and dress size are
     * truncated, so 18.7 shows as "18". Focus goes to dress size and the keyboard action is Done.
     */
    public void setData(BodyMetrics bodyMetrics) {
        for (int i = 0; i < getChildCount(); ++i) {
            BodyMetrics.Type type = BodyMetrics.Type.values()[i];
            float value = bodyMetrics.get(type);
            LinearLayout view = (LinearLayout) getChildAt(i);
            TextView text = (TextView) view.getChildAt(1);
            text.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Set cursor to dress size by default
            if (type.equals(BodyMetrics.Type.DRESS_SIZE)) {
                text.requestFocus();
            }
            if (value > 0.0f) {
                if (type.equals(BodyMetrics.Type.BODY_FAT) || type.equals(BodyMetrics.Type.DRESS_SIZE)) {
                    text.setText(String.valueOf((int)value));
                } else {
                    text.setText(String.valueOf(value));
                }
            }
        }
    }

    /**
     * Children up to the Type count show metric changes; the next child shows weight and the one
     * after shows BMI. This assumes the two extra table entries come right after the Type entries.
     */
    public void setData(Log fromLog, Log toLog) {
        int typesSize = BodyMetrics.Type.values().length;
        for (int i = 0; i < getChildCount(); ++i) {
            LinearLayout view = (LinearLayout) getChildAt(i);
            TextView valueTextView = (TextView) view.getChildAt(1);
            if (i < typesSize) {
                BodyMetrics.Type type = BodyMetrics.Type.values()[i];
                float fromValue = fromLog.bodyMetrics.get(type);
                float toValue = toLog.bodyMetrics.get(type);
                setPercentDifference(valueTextView, fromValue, toValue);
            } else if (i == typesSize) {
                // Set weight
                setPercentDifference(valueTextView, fromLog.getWeight(), toLog.getWeight());
            } else {
                float userHeightCm = SettingsManager.getInstance().getHeightCm();
                setPercentDifference(valueTextView, getBmi(fromLog.weightKgs, userHeightCm), getBmi(toLog.weightKgs, userHeightCm));
            }
        }
    }

    private float getBmi(float weightKgs, float userHeightCm) {
        // BMI in kg/m² from a height in cm, e.g. 80 kg and 180 cm give 10000 * 80 / 180 / 180 ≈
        // 24.69 before rounding. A height of zero or less gives 0.
        return userHeightCm > 0 ? Utils.round(10000f * weightKgs / userHeightCm / userHeightCm) : 0;
    }

    /**
     * Change relative to the smaller value: 80 to 100 gives 20 / 80 = +25% in green, and 100 to 80
     * gives -20 / 80 = -25% in red. If only one value is zero the change stays 0 and shows black.
     * If both are zero the text is left as it was, so "n/a" stays.
     */
    private void setPercentDifference(TextView view, float fromValue, float toValue) {
        float percentDifference = 0f;
        // Nothing to compare when both values are zero
        if (fromValue == 0f && toValue == 0f) {
            view.clearComposingText();
        } else {
            if (fromValue != 0f && toValue != 0f) {
                // Difference relative to the smaller value * 100%
                float divider = toValue > fromValue ? fromValue : toValue;
                percentDifference = (toValue - fromValue) / divider * 100.0f;
            }

            if (percentDifference > 0.0f) {
                view.setTextColor(Color.GREEN);
            } else if (percentDifference < 0.0f) {
                view.setTextColor(Color.RED);
            } else { // if zero
                view.setTextColor(Color.BLACK);
            }
            view.setText(String.valueOf(Utils.round(percentDifference)) + PERCENT);
        }
    }
}
