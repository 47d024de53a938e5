/*
 * Lets the user choose a weight unit and, in expanded mode, also a length unit and a target
 * weight. Each unit group is a LinearLayout of CheckedTextViews added in enum order and acting
 * like a radio group. The current unit is preselected by simulating a click on the child at the
 * enum's ordinal. On save, the checked child's index is mapped back to the enum and stored, then
 * the listener is notified. show sets the listener and isExpand before the content is created.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.ui.widgets.DecimalEditText;

public class SettingsDialog extends SavingDialog {

    public interface SettingsSelectedListener {
        void onSettingsSelected();
    }

    private SettingsSelectedListener settingsSelectedListener;
    private LinearLayout weightUnitsContainer;
    private LinearLayout lengthUnitsContainer;
    private DecimalEditText targetWeight;
    private boolean isExpand;

    @Override
    protected View createContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_settings, null);

        // Runs before targetWeight is looked up, so on a fresh dialog the preselecting click finds
        // targetWeight null and does not rescale the stored target.
        createWeightUnits(inflater, view);

        //setting expanded dialog or brief
        if (isExpand) {
            view.findViewById(R.id.expand_container).setVisibility(View.VISIBLE);

            createLengthUnits(inflater, view);

            targetWeight = (DecimalEditText) view.findViewById(R.id.target_weight);
            targetWeight.setValue(SettingsManager.getInstance().getTargetWeight());
        }

        return view;
    }

    private void createWeightUnits(LayoutInflater inflater, View rootView) {
        weightUnitsContainer = (LinearLayout) rootView.findViewById(R.id.weight_units_container);

        SettingsManager.WeightUnit[] weightUnits = SettingsManager.WeightUnit.values();
        for (int i = 0; i < weightUnits.length; i++) {
            String unitName = weightUnits[i].toString();
            createUnitItem(inflater, unitName, true);
        }

        int currUnit = SettingsManager.getInstance().getWeightUnit().ordinal();
        // Child index equals the ordinal because the children were added in values() order.
        weightUnitsContainer.getChildAt(currUnit).performClick();
    }

    private void createLengthUnits(LayoutInflater inflater, View rootView) {
        lengthUnitsContainer = (LinearLayout) rootView.findViewById(R.id.length_units_container);

        SettingsManager.LengthUnit[] lengthUnits = SettingsManager.LengthUnit.values();
        for (int i = 0; i < lengthUnits.length; i++) {
            String unitName = lengthUnits[i].toString();
            createUnitItem(inflater, unitName, false);
        }

        int currUnit = SettingsManager.getInstance().getLengthUnit().ordinal();
        lengthUnitsContainer.getChildAt(currUnit).performClick();
    }

    private void createUnitItem(LayoutInflater inflater, final String text, final boolean isWeightUnit) {
        // The matching container field must already be assigned, since createWeightUnits and
        // createLengthUnits set it before calling here.
        LinearLayout container = isWeightUnit ? weightUnitsContainer : lengthUnitsContainer;

        final CheckedTextView view = (CheckedTextView) inflater.inflate(R.layout.checked_text_view,
                container, false);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already checked unit does nothing, so the target weight is not
                // rescaled twice.
                if (!view.isChecked()) {
                    for (int i = 0; i < container.getChildCount(); i++) {
                        ((CheckedTextView) container.getChildAt(i)).setChecked(false);
                    }
                    view.setChecked(true);

                    // Only a weight-unit change with the target field present rescales it: the
                    // shown value is multiplied by the common ratio of the newly picked unit.
                    if (isWeightUnit && targetWeight != null) {
                        float scale = SettingsManager.WeightUnit.getCommonRatio(SettingsManager.WeightUnit.values()
                                [container.indexOfChild(view)]);

                        targetWeight.setValue(targetWeight.getValue() * scale);
                    }
                }
            }
        });

        container.addView(view);
    }

    protected void save() {
        saveWeightUnit();

        // The length unit and target weight exist only in the expanded layout, so they are saved
        // only then.
        if (isExpand) {
            saveLengthUnit();

            SettingsManager.getInstance().saveTargetWeight(targetWeight.getValue());
        }

        settingsSelectedListener.onSettingsSelected();
    }

    private void saveWeightUnit() {
        // Index i maps to WeightUnit.values()[i]; if no child is checked, nothing is saved.
        for (int i = 0; i < weightUnitsContainer.getChildCount(); i++) {
            CheckedTextView weightUnit = (CheckedTextView) weightUnitsContainer.getChildAt(i);
            if (weightUnit.isChecked()) {
                SettingsManager.getInstance().saveWeightUnit(SettingsManager.WeightUnit.values()[i]);
                break;
            }
        }
    }

    private void saveLengthUnit() {
        for (int i = 0; i < lengthUnitsContainer.getChildCount(); i++) {
            CheckedTextView lengthUnit = (CheckedTextView) lengthUnitsContainer.getChildAt(i);
            if (lengthUnit.isChecked()) {
                SettingsManager.getInstance().saveLengthUnit(SettingsManager.LengthUnit.values()[i]);
                break;
            }
        }
    }

    public void show(FragmentActivity activity, SettingsSelectedListener listener, boolean isExpand) {
        this.settingsSelectedListener = listener;
        this.isExpand = isExpand;
        super.show(activity);
    }

    protected int getTitleRes() {
        return R.string.action_settings;
    }

}
