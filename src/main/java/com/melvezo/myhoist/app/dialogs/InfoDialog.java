/*
 * Shows details of one exercise: the current product name with the exercise name, the primary
 * muscle, the secondary muscles and the difficulty. Each line fills a string resource with
 * String.format and renders it as HTML. setData must be called before the content is created,
 * because createContent reads mExercise without a null check.
 */
package com.melvezo.myhoist.app.dialogs;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Difficulty;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.Muscle;
import com.melvezo.myhoist.app.model.Product;

public class InfoDialog extends Dialog {

    private Exercise mExercise;

    public void setData(Exercise data) {
        this.mExercise = data;
    }

    protected View createContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_info, null);

        TextView name = (TextView) view.findViewById(R.id.name);
        // The product comes from the current product id in settings; a null name is replaced by an
        // empty string before formatting.
        String productName = Product.getById(SettingsManager.getInstance().getCurrentProductId()).name;
        String exerciseName = mExercise.name;
        String nameStr = String.format(getString(R.string.info_name),
                productName == null ? "" : productName, exerciseName);
        name.setText(Html.fromHtml(nameStr));

        TextView primaryMuscle = (TextView) view.findViewById(R.id.primary_muscle);
        String primaryMuscleName = Muscle.getMuscleById(mExercise.primaryMuscleId).name;
        primaryMuscle.setText(Html.fromHtml(String.format(getString(R.string.info_primary_muscle), primaryMuscleName)));

        TextView secondaryMuscle = (TextView) view.findViewById(R.id.secondary_muscle);
        // A null list of secondary muscle names becomes an empty string, so the label still shows.
        String secondaryMuscleNames = Muscle.getMuscleNameListByIds(mExercise.otherMuscleIds);
        secondaryMuscleNames = secondaryMuscleNames == null ? "" : secondaryMuscleNames;
        secondaryMuscle.setText(Html.fromHtml(String.format(getString(R.string.info_secondary_muscle), secondaryMuscleNames)));

        TextView difficulty = (TextView) view.findViewById(R.id.difficulty);
        difficulty.setText(Html.fromHtml(String.format(getString(R.string.info_difficulty),
                Difficulty.getById(mExercise.difficultyId).name)));

        return view;
    }

    protected int getTitleRes() {
        return R.string.action_info;
    }

}
