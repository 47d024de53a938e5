/*
 * Date stepper view: previous and next buttons move the shown day by one, and tapping the date
 * text opens a date-only DateTimeDialog. The inner DateManager holds the selected Calendar and, on
 * every change, writes the formatted date into the text view and notifies the listener set through
 * setOnDateChangeListener. The first update runs inside the constructor, before any listener can
 * be set, so the initial today date is shown but never reported.
 */
package com.melvezo.myhoist.app.ui.widgets.datepicker;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.dialogs.DateTimeDialog;
import com.melvezo.myhoist.app.helpers.DateFormatHelper;

import java.util.Calendar;
import java.util.Date;

public class HorizontalDatePicker extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.previous_day_btn)
    ImageView previousDayBtn;
    @BindView(R.id.next_day_btn)
    ImageView nextDayBtn;
    @BindView(R.id.current_date_tv)
    TextView currentDateTv;

    private DateManager dateManager;

    public HorizontalDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalDatePicker(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.horizontal_data_picker_layout, this);
        // ButterKnife fills the three @BindView fields here; the click listeners below use them,
        // so binding must come first.
        ButterKnife.bind(this);
        dateManager = new DateManager();
        dateManager.setTodayDate();
        previousDayBtn.setOnClickListener(this);
        nextDayBtn.setOnClickListener(this);
        currentDateTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_day_btn: {
                dateManager.setPreviousDate();
                break;
            }
            case R.id.next_day_btn: {
                dateManager.setNextDate();
                break;
            }
            case R.id.current_date_tv: {
                dateManager.openDatePickerDialog();
                break;
            }
        }
    }

    public long getSelectedDate() {
        return dateManager.getSelectedDate();
    }

    /**
     * Inner (non-static) class so it can reach the picker's currentDateTv and mListener.
     */
    private class DateManager {

        private Calendar currentSelectedDate;

        public void setPreviousDate() {
            // Calendar.add rolls over month and year: stepping back from March 1 gives the last
            // day of February.
            currentSelectedDate.add(Calendar.DAY_OF_MONTH, -1);
            updateDate();
        }

        public void setNextDate() {
            currentSelectedDate.add(Calendar.DAY_OF_MONTH, 1);
            updateDate();
        }

        public void setTodayDate() {
            initDate();
            updateDate();
        }

        /**
         * Current date and time, not midnight, so the selected value keeps that time of day
         * through later day steps.
         */
        public void initDate() {
            currentSelectedDate = Calendar.getInstance();
        }

        private void updateDate() {
            currentDateTv.setText(DateFormatHelper.getFormattedDate(currentSelectedDate.getTime()));
            if (mListener != null) {
                mListener.onDateChanged(currentSelectedDate.getTime());
            }
        }

        public void openDatePickerDialog() {
            // The constructor already set a Calendar, so this only matters if the manager has
            // none.
            if (currentSelectedDate == null) {
                currentSelectedDate = Calendar.getInstance();
            }
            DateTimeDialog.DateTimeSetListener dateTimeSetListener =
                    new DateTimeDialog.DateTimeSetListener() {

                        @Override
                        public void onDateTimeSet(Calendar selected) {
                            // The held Calendar is swapped for the one the dialog passes back,
                            // then the display and listener are updated.
                            currentSelectedDate = selected;
                            updateDate();
                        }
                    };
            // Needs the view's context to be a ContextWrapper whose base context is a
            // FragmentActivity; anything else makes one of the casts throw ClassCastException.
            FragmentActivity fragmentActivity =
                    (FragmentActivity) ((ContextWrapper) getContext()).getBaseContext();

            DateTimeDialog dialog = new DateTimeDialog();
            dialog.show(fragmentActivity, dateTimeSetListener, currentSelectedDate,
                    DateTimeDialog.Type.ONLY_DATE);
        }

        public long getSelectedDate() {
            // Epoch milliseconds of the selected moment, time of day included.
            return currentSelectedDate.getTime().getTime();
        }
    }

    private OnDateChangeListener mListener;

    public interface OnDateChangeListener {
        void onDateChanged(Date date);
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mListener = listener;
    }
}
