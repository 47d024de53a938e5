package com.melvezo.myhoist.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Lets the user pick a date, or a date and time, and hands the result to the listener on save.
 */
public class DateTimeDialog extends SavingDialog {
    private DateTimeSetListener listener;
    private Calendar startDateTime;
    private Type type;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public enum Type {
        ONLY_DATE,
        DATE_AND_TIME,
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = (Type) getArguments().getSerializable("type");
        startDateTime = (Calendar) getArguments().getSerializable("startDateTime");
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.dialog_date_time, rootView, false);

        datePicker = (DatePicker) v.findViewById(R.id.date_picker);
        timePicker = (TimePicker) v.findViewById(R.id.time_picker);

        // show() put type in the arguments, which a recreated dialog keeps too.
        if (type.equals(Type.DATE_AND_TIME)) {
            timePicker.setIs24HourView(true);
        } else {
            timePicker.setVisibility(View.GONE);
        }

        initPickers();

        return v;
    }

    @Override
    protected void setDefaultTitleSize() {
        setSmallTitleSize();
    }

    private void initPickers() {
        // Without a start value the pickers keep their own initial date and time.
        if (startDateTime != null) {
            int year = startDateTime.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, like DatePicker's month, so no offset is needed.
            int month = startDateTime.get(Calendar.MONTH);
            int day = startDateTime.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);

            if (type.equals(Type.DATE_AND_TIME)) {
                timePicker.setCurrentHour(startDateTime.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(startDateTime.get(Calendar.MINUTE));
            }
        }
    }

    @Override
    protected void save() {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();

        // In ONLY_DATE mode the result is at 00:00 local time.
        int hours = 0;
        int minutes = 0;
        if (type.equals(Type.DATE_AND_TIME)) {
            hours = timePicker.getCurrentHour();
            minutes = timePicker.getCurrentMinute();
        }

        // The month passes through zero-based. For example, year 2020, month 0, day 5 and 9:30
        // give 5 January at 09:30:00.
        GregorianCalendar dateTime = new GregorianCalendar(year, month, day, hours, minutes);
        // A dialog recreated by the system has lost the listener, so its result goes nowhere.
        if (listener != null) {
            listener.onDateTimeSet(dateTime);
        }
    }

    public void show(FragmentActivity activity, DateTimeSetListener listener, Calendar startDateTime, Type type) {
        this.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("startDateTime", startDateTime);
        setArguments(args);
        super.show(activity);
    }

    @Override
    protected int getTitleRes() {
        return R.string.date_and_time;
    }

    public interface DateTimeSetListener {
        void onDateTimeSet(Calendar calendar);
    }
}
