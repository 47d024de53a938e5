/*
 * Shows a single-choice list of heights from SettingsManager.HEIGHTS and, on save, stores the
 * chosen centimetre value and reports it to the listener. Each row's position equals its HEIGHTS
 * index, so keyAt and indexOfKey convert between a row and a centimetre value. show must be given
 * the listener before the save button is pressed.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;

public class HeightDialog extends SavingDialog {
    /**
     * Arguments are the entry value, its centimetre key and the CM unit label, in that order.
     */
    private static final String FORMAT = "%1$s / %2$s %3$s";

    public interface HeightSelectedListener {
        void onHeightSelected(int heightCm);
    }

    private ListView list;
    private HeightSelectedListener heightSelectedListener;

    @Override
    protected View createContent(LayoutInflater inflater) {
        list = (ListView) inflater.inflate(R.layout.list_single_choice, rootView, false);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_height_dialog);
        list.setAdapter(adapter);

        for (int i = 0; i < SettingsManager.HEIGHTS.size(); i++) {
            adapter.add(String.format(FORMAT, SettingsManager.HEIGHTS.valueAt(i),
                    SettingsManager.HEIGHTS.keyAt(i), SettingsManager.LengthUnit.CM.toString()));
        }

        int currHeightCm = SettingsManager.getInstance().getHeightCm();
        // Only a positive stored height is preselected; otherwise no row starts checked.
        if (currHeightCm > 0) {
            int selected = SettingsManager.HEIGHTS.indexOfKey(currHeightCm);

            list.setItemChecked(selected, true);
            list.smoothScrollToPosition(selected);
        }
        return list;
    }

    @Override
    protected void setDefaultTitleSize() {
        setSmallTitleSize();
    }

    @Override
    protected void save() {
        int checkedPosition = list.getCheckedItemPosition();
        // If no row is checked, nothing is saved and the listener is not called.
        if (checkedPosition != ListView.INVALID_POSITION) {
            int heightCm = SettingsManager.HEIGHTS.keyAt(checkedPosition);

            SettingsManager.getInstance().saveHeightCm(heightCm);
            heightSelectedListener.onHeightSelected(heightCm);
        }
    }

    protected int getTitleRes() {
        return R.string.height;
    }

    public void show(FragmentActivity activity, HeightSelectedListener heightSelectedListener) {
        this.heightSelectedListener = heightSelectedListener;
        super.show(activity);
    }

}
