/*
 * Lists timer values from a string array resource and reports the tapped value, parsed as an
 * integer, to the choose listener before dismissing. A separate main button in the base dialog's
 * root view calls the close listener, if one is set, and dismisses. Both listeners are optional
 * and must be set before the taps they should receive.
 */
package com.melvezo.myhoist.app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;

/**
 * Timer choose dialog.
 *
 */
public class TimerDialog extends Dialog {

    /**
     * Receives the chosen timer value; may be null.
     */
    private OnTimerChooseListener mListener;

    /**
     * Told when the main button closes the dialog; may be null.
     */
    private OnCloseDialogListener mCloseListener;

    @Override
    protected int getTitleRes() {
        return R.string.set_timer;
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        ListView contentView;
        contentView = (ListView) inflater.inflate(R.layout.dialog_timer, null);
        contentView.setAdapter(new TimerAdapter(getActivity(), R.layout.dialog_timer_list_item,
                getActivity().getResources().getStringArray(R.array.timer_time)));
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each entry is parsed with Integer.valueOf, so an entry such as "30" reaches the
                // listener as 30, and a non-numeric entry would throw NumberFormatException.
                String time = (String) parent.getAdapter().getItem(position);

                // With no listener the tap returns without dismissing, so the dialog stays open.
                if (mListener == null) {
                    return;
                }

                mListener.onTimerSwitch(Integer.valueOf(time));
                TimerDialog.this.dismiss();
            }
        });
        // The main button is looked up in the base dialog's rootView, not in contentView, because
        // the inflated list does not contain it.
        rootView.findViewById(R.id.main_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null){
                    mCloseListener.onClose();
                }
                TimerDialog.this.dismiss();
            }
        });
        return contentView;
    }

    public void setCloseListener(OnCloseDialogListener listener){
        mCloseListener = listener;
    }

    /**
     * Set listener.
     *
     * @param listener listener
     */
    public void setListener(OnTimerChooseListener listener) {
        mListener = listener;
    }

    public interface OnTimerChooseListener {
        /**
         * Notify about timer switched.
         */
        void onTimerSwitch(int time);
    }

    /**
     * Renders each timer entry through the timer_value format string, reusing recycled rows
     * through a ViewHolder.
     */
    private class TimerAdapter extends ArrayAdapter<String> {

        public TimerAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row gets a holder stored in its tag; a recycled row reuses that holder, so
            // findViewById runs once per row view rather than on every bind.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.dialog_timer_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The raw array entry is the format argument, so the list shows formatted text while
            // the click handler still reads the plain entry.
            holder.timerValue.setText(String.format(getString(R.string.timer_value), getItem(position)));
            return convertView;
        }

        private class ViewHolder {
            /**
             * Timer value text.
             */
            TextView timerValue;

            public ViewHolder(View convertView) {
                timerValue = (TextView) convertView.findViewById(R.id.timer_item_text);
            }
        }
    }

    /**
     * Optional callback for the main-button close path.
     */
    public interface OnCloseDialogListener{
        void onClose();
    }
}
