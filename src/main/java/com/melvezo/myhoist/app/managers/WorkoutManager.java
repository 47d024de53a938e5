package com.melvezo.myhoist.app.managers;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.model.WorkoutLog;

import java.util.List;
import java.util.Locale;

public class WorkoutManager {

    /**
     * Calculates Workout's volume with total lifted weight
     *
     * @return String representation of total lifted weight
     */
    public static String calcTotalLiftedWeight(List<WorkoutLog> workoutLogList) {
        double weight = 0;
        for (WorkoutLog log : workoutLogList) {
            // Each log adds reps times weight: 10 reps at 20.5 adds 205.0.
            weight += log.reps * log.getWeight();
        }

        // Locale.US keeps a dot as the decimal separator whatever the device locale is, with one
        // decimal place.
        return String.format(Locale.US, "%.1f", weight) + " " + SettingsManager.getInstance().getWeightUnit();
    }

    /**
     * Creates string with machine names
     *
     * @param machineIds list of machine ids
     * @return string with machine names
     */
    public static String formatMachineNames(List<Integer> machineIds) {
        if (machineIds == null || machineIds.size() == 0){
            return "";
        }
        if (machineIds.size() == 1){
            return Product.getById(machineIds.get(0)).getShortName();
        } else {
            StringBuilder names = new StringBuilder();
            // Names go in reverse list order, with the "and" string only between names: ids [1, 2,
            // 3] give name3, and, name2, and, name1.
            for (int i = machineIds.size() - 1; i >= 0; i--){
                names.append(Product.getById(machineIds.get(i)).getShortName());
                if (i != 0) {
                    names.append(MyHoistApp.getInstance().getApplicationContext().getString(R.string.and));
                }
            }

            return names.toString();
        }
    }
}
