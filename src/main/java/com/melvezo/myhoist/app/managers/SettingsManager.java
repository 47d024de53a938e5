/*
 * Holds the user's unit choices, target weight, height and currently selected product. Each stored
 * value is read from the default shared preferences on first use and cached in a field. Each save
 * method updates the cache and writes the preference asynchronously with apply. Weights are stored
 * in kilograms and lengths are based on inches, and the unit enums give the ratios that convert
 * stored values into the chosen display unit. Their toString labels come from resource arrays
 * indexed by ordinal.
 */
package com.melvezo.myhoist.app.managers;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Product;

public class SettingsManager {
    private static SettingsManager mInstance;
    /**
     * Preference key for the target weight, which is stored in kilograms whatever unit is shown.
     */
    private static final String TARGET_WEIGHT_KGS = "target.weight.kgs";
    private static final String HEIGHT_CM = "height.cm";
    /**
     * Kept only in memory. It starts at 0 and is not saved to preferences.
     */
    private int currentSelectedProductId;
    /**
     * null means not yet read from preferences; the getters load these fields lazily.
     */
    private WeightUnit weightUnit = null;
    private LengthUnit lengthUnit = null;
    /**
     * -1 means not yet loaded. A stored or default value replaces it on first read.
     */
    private float targetWeightKgs = -1;
    private int heightCm = -1;
    private SharedPreferences prefs;

    private SettingsManager() {
        prefs = PreferenceManager.getDefaultSharedPreferences(MyHoistApp.getInstance());
    }

    public static SettingsManager getInstance() {
        if (mInstance == null) {
            synchronized (SettingsManager.class) {
                if (mInstance == null) {
                    mInstance = new SettingsManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Persisted with name() and read back with valueOf, so renaming a constant makes a stored
     * value fail to load. The order of the constants must match the weight_units resource array
     * used by toString.
     */
    public enum WeightUnit {
        LBS, KGS;

        public static float getRatio(WeightUnit currentUnit) {
            // Factor from kilograms to the display unit: 70 kg shows as 70 × 2.20462 ≈ 154.32 with
            // LBS, and stays 70 with KGS.
            return currentUnit == LBS ? KGS_TO_LBS : 1;
        }

        public static float getCommonRatio(WeightUnit currentUnit) {
            // Unlike getRatio, the KGS branch returns a factor whose product with KGS_TO_LBS is
            // about 1 (2.20462 × 0.45359293 ≈ 1.0000).
            return currentUnit == LBS ? KGS_TO_LBS : 0.45359293f;
        }

        private static final float KGS_TO_LBS = 2.20462f;

        @Override
        public String toString() {
            return MyHoistApp.getInstance().getResources().
                    getStringArray(R.array.weight_units)[this.ordinal()];
        }
    }

    public void setCurrentProductId(int currentSelectedProductId) {
        this.currentSelectedProductId = currentSelectedProductId;
    }

    public int getCurrentProductId() {
        return currentSelectedProductId;
    }

    public String getCurrentProductName() {
        Product currentProduct = Product.getById(currentSelectedProductId);
        // Returns an empty string when no product matches the current id.
        return currentProduct == null ? "" : currentProduct.name;
    }

    public float getWeightRatio() {
        return WeightUnit.getRatio(getWeightUnit());
    }

    public WeightUnit getWeightUnit() {
        if (weightUnit == null) {
            // The key is the enum's class name, so moving or renaming the class changes the key
            // and the stored choice would no longer be found.
            String unit = prefs.getString(WeightUnit.class.getName(), null);
            if (unit == null) {
                // Pounds is the default until a unit is saved.
                weightUnit = WeightUnit.LBS;
            } else {
                weightUnit = WeightUnit.valueOf(unit);
            }
        }
        return weightUnit;
    }

    public void saveWeightUnit(WeightUnit unit) {
        this.weightUnit = unit;
        prefs.edit().putString(WeightUnit.class.getName(), unit.name()).apply();
    }

    public enum LengthUnit {
        INCH, CM;

        public static float getRatio(LengthUnit currentUnit) {
            // Lengths are based on inches: 10 inches display as 25.4 in centimeters.
            return currentUnit == CM ? INCH_TO_CM : 1;
        }

        private static final float INCH_TO_CM = 2.54f;

        @Override
        public String toString() {
            return MyHoistApp.getInstance().getResources().
                    getStringArray(R.array.length_units)[this.ordinal()];
        }

        public String getShortName() {
            Resources r = MyHoistApp.getInstance().getResources();
            // Tablets and centimeters use the full label from the length_units array. Only inches
            // on a non-tablet switch to the short_inches string.
            if (r.getBoolean(R.bool.is_tablet) || !this.equals(INCH)) {
                return toString();
            } else {
                return r.getString(R.string.short_inches);
            }
        }
    }

    public float getLengthRatio() {
        return LengthUnit.getRatio(getLengthUnit());
    }

    public LengthUnit getLengthUnit() {
        if (lengthUnit == null) {
            String unit = prefs.getString(LengthUnit.class.getName(), null);
            if (unit == null) {
                // Inches is the default until a unit is saved.
                lengthUnit = LengthUnit.INCH;
            } else {
                lengthUnit = LengthUnit.valueOf(unit);
            }
        }
        return lengthUnit;
    }

    public void saveLengthUnit(LengthUnit unit) {
        this.lengthUnit = unit;
        prefs.edit().putString(LengthUnit.class.getName(), unit.name()).apply();
    }

    public float getTargetWeight() {
        if (targetWeightKgs == -1) {
            targetWeightKgs = prefs.getFloat(TARGET_WEIGHT_KGS, 0);
        }
        // Converts the stored kilograms to the current display unit.
        return targetWeightKgs * SettingsManager.getInstance().getWeightRatio();
    }

    public void saveTargetWeight(float targetWeight) {
        // Divides by the current ratio, so the argument must be in the unit active now: 154.32
        // with LBS stores about 70 kg. Changing the unit later needs no rewrite, because the
        // stored value stays in kilograms.
        targetWeightKgs = targetWeight / SettingsManager.getInstance().getWeightRatio();
        prefs.edit().putFloat(TARGET_WEIGHT_KGS, targetWeightKgs).apply();
    }

    /**
     * Height is kept in centimeters, and 0 means none has been saved.
     */
    public int getHeightCm() {
        if (heightCm == -1) {
            heightCm = prefs.getInt(HEIGHT_CM, 0);
        }
        return heightCm;
    }

    public void saveHeightCm(int height) {
        this.heightCm = height;
        prefs.edit().putInt(HEIGHT_CM, height).apply();
    }

    /**
     * Maps whole centimeters to feet-and-inches labels for 31 heights from 137 to 213, one inch
     * apart.
     */
    public static final SparseArray<String> HEIGHTS = new SparseArray<String>() {{
        append(137, "4' 6\"");
        append(140, "4' 7\"");
        append(142, "4' 8\"");
        append(145, "4' 9\"");
        append(147, "4' 10\"");
        append(150, "4' 11\"");
        append(152, "5' 0\"");
        append(155, "5' 1\"");
        append(157, "5' 2\"");
        append(160, "5' 3\"");
        append(163, "5' 4\"");
        append(165, "5' 5\"");
        append(168, "5' 6\"");
        append(170, "5' 7\"");
        append(173, "5' 8\"");
        append(175, "5' 9\"");
        append(178, "5' 10\"");
        append(180, "5' 11\"");
        append(183, "6' 0\"");
        append(185, "6' 1\"");
        append(188, "6' 2\"");
        append(190, "6' 3\"");
        append(193, "6' 4\"");
        append(196, "6' 5\"");
        append(198, "6' 6\"");
        append(201, "6' 7\"");
        append(203, "6' 8\"");
        append(206, "6' 9\"");
        append(208, "6' 10\"");
        append(211, "6' 11\"");
        append(213, "7' 0\"");
    }};

    /**
     * With CM it appends the unit label, so 170 gives 170 followed by the cm label. Otherwise it
     * looks the value up in HEIGHTS, and a value not in the table, such as 171, gives null.
     */
    public static String getHeightWithUnit(int height) {
        LengthUnit lengthUnit = SettingsManager.getInstance().getLengthUnit();
        if (lengthUnit.equals(LengthUnit.CM)) {
            return height + " " + lengthUnit;
        } else {
            return HEIGHTS.get(height);
        }
    }
}
