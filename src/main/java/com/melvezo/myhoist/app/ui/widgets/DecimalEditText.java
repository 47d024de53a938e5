/*
 * Number field that keeps its text in one-decimal form such as 12.3, rewriting each edit so that
 * the last digit typed becomes the tenths. The text watcher normalises the text, and the caret is
 * forced to the end, so digits are always appended or removed at the right. canBeEmpty chooses
 * whether the blank state is an empty string or 0.0. isEmpty, getValue and setValue all read or
 * write through that text.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.utils.Utils;

public class DecimalEditText extends EditText {

    private final static String DECIMAL_ZERO = "0.0";
    private final static String EMPTY = "";
    /**
     * Matches 0, 0., 0.0 and 00, all of which are treated as no value when blanking is allowed.
     */
    private final static String PATTERN_EMPTY = "^0\\.?0?$";
    private final static String PATTERN_CORRECT = "^\\d{1,3}\\.\\d$";
    private final static String POINT = ".";
    private final static String ZERO = "0";
    private final static float MAX_VALUE = 999.9f;
    /**
     * Five characters fit 999.9, the largest value.
     */
    private final static int MAX_LENGTH = 5;

    private boolean canBeEmpty;

    public DecimalEditText(final Context context) {
        super(context);
        init(context, null);
    }

    public DecimalEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DecimalEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText);
        canBeEmpty = a.getBoolean(R.styleable.DecimalEditText_canBeEmpty, true);
        a.recycle();

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setHint(R.string.n_a);

        // Set before the watcher is attached, so the starting text is not rewritten.
        setText(getDefaultValue());

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();

                if (value.isEmpty()) {
                    if (!canBeEmpty) {
                        setText(DECIMAL_ZERO);
                    }
                } else if (canBeEmpty && value.matches(PATTERN_EMPTY)) {
                    setText(EMPTY);
                } else if (!value.matches(PATTERN_CORRECT)) {
                    // Strips the points, then puts one back before the last digit. Example:
                    // appending 4 to 12.3 gives 12.34, then 1234, then 123.4; deleting from 12.3
                    // gives 12., then 12, then 1.2. A lone digit 5 becomes 05 and then 0.5, and
                    // 0.05 drops its leading zero to become 0.5.
                    value = value.replace(POINT, EMPTY);

                    if (value.isEmpty()) {
                        // Only points were entered, fall back to the empty state
                        setText(EMPTY);
                        return;
                    }

                    if (value.length() > 2 && value.startsWith(ZERO)) {
                        value = value.substring(1);
                    } else if (value.length() == 1) {
                        value = ZERO + value;
                    }

                    // setText runs this watcher again; the rewritten text matches PATTERN_CORRECT,
                    // which ends the repeat.
                    setText(new StringBuilder(value).insert(value.length() - 1, POINT).toString());
                }
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A collapsed caret is moved to the end, so the digit shifting in the watcher always works
        // on the last digit.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    public boolean isEmpty() {
        return getText().toString().equals(getDefaultValue());
    }

    private String getDefaultValue() {
        return (canBeEmpty) ? EMPTY : DECIMAL_ZERO;
    }

    public float getValue() {
        try {
            // Empty or blank text fails to parse and gives 0.
            return Float.parseFloat(getText().toString());
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    public void setValue(float value) {
        // Values above 999.9 are capped so the text fits MAX_LENGTH.
        setText(String.valueOf(((value > MAX_VALUE) ? MAX_VALUE : Utils.round(value))));
    }
}
