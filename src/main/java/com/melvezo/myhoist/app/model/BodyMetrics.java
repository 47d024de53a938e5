/*
 * Persists one row of body measurements in the body_metrics table. Lengths are stored in inches
 * and converted on every set and get through SettingsManager's length ratio, while dress size and
 * body fat are stored as whole numbers exactly as entered. The Type enum picks the field and also
 * supplies its display label.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.utils.Utils;

/**
 * Body measurements, lengths stored in inches.
 */
@Table(name = "body_metrics")
public class BodyMetrics extends Model implements Cloneable{

    public enum Type {
        ABDOMEN,
        ARMS,
        BODY_FAT,
        CALF,
        CHEST,
        DRESS_SIZE,
        HIP,
        NECK,
        THIGH,
        WAIST;

        @Override
        public String toString() {
            // The label is looked up by ordinal in the body_metrics string array, so the constants
            // must stay in the same order as that array; reordering or inserting a constant shifts
            // every label after it.
            return MyHoistApp.getInstance().getResources().getStringArray(R.array.body_metrics)[this.ordinal()];
        }

        public String toStringWithAvg() {
            return MyHoistApp.getInstance().getString(R.string.avg) + toString();
        }
    }

    @Column (name = "chest_inch")
    public float chestInch;

    @Column (name = "arms_inch")
    public float armsInch;

    @Column (name = "waist_inch")
    public float waistInch;

    @Column (name = "calf_inch")
    public float calfInch;

    @Column (name = "dress_size")
    public int dressSize;

    @Column (name = "body_fat_percent")
    public int bodyFatPercent;

    @Column(name = "hip_inch")
    public float hipInch;

    @Column(name = "neck_inch")
    public float neckInch;

    @Column(name = "abdomen_inch")
    public float abdomenInch;

    @Column(name = "thigh_inch")
    public float thighInch;

    /**
     * Lengths are divided by the length ratio to get inches; for example, with a ratio of 2.54, an
     * entry of 91.44 is stored as 36.0. Dress size and body fat skip the conversion and are
     * truncated, so 22.7 is stored as 22.
     */
    public void set(Type type, float value){
        float toInch = value / SettingsManager.getInstance().getLengthRatio();
        switch (type){
            case ARMS:
                armsInch = toInch;
                break;
            case CHEST:
                chestInch = toInch;
                break;
            case WAIST:
                waistInch = toInch;
                break;
            case CALF:
                calfInch = toInch;
                break;
            // Not a length, so the ratio is ignored.
            case DRESS_SIZE:
                dressSize = (int)value;
                break;
            case BODY_FAT:
                bodyFatPercent = (int)value;
                break;
            case HIP:
                hipInch = toInch;
                break;
            case NECK:
                neckInch = toInch;
                break;
            case ABDOMEN:
                abdomenInch = toInch;
                break;
            case THIGH:
                thighInch = toInch;
                break;
        }
    }

    /**
     * The inverse of set: stored inches are multiplied by the ratio and passed through
     * Utils.round; with a ratio of 2.54, a stored 36.0 is returned as the rounded 91.44.
     */
    public float get(Type type){
        float fromInch = SettingsManager.getInstance().getLengthRatio();
        switch (type){
            case ARMS:
                return Utils.round(armsInch * fromInch);
            case CHEST:
                return Utils.round(chestInch * fromInch);
            case WAIST:
                return Utils.round(waistInch * fromInch);
            case CALF:
                return Utils.round(calfInch * fromInch);
            case DRESS_SIZE:
                return dressSize;
            case BODY_FAT:
                return bodyFatPercent;
            case NECK:
                return Utils.round(neckInch * fromInch);
            case ABDOMEN:
                return Utils.round(abdomenInch * fromInch);
            case HIP:
                return Utils.round(hipInch * fromInch);
            case THIGH:
                return Utils.round(thighInch * fromInch);
        }

        // Every constant has a case above, so this line only satisfies the compiler.
        return 0;
    }

    /**
     * Treats a value of 0 as not entered and counts the other types, giving a result from 0 to 10;
     * because the count uses get, it reflects converted values, not raw fields.
     */
    public int getInitCount() {
        int count = 0;
        for (Type type : Type.values()){
            if (get(type) != 0){
                count++;
            }
        }
        return count;
    }

    /**
     * super.clone makes a shallow field copy; every field declared here is a primitive, so the
     * copy's measurements can change without affecting the original.
     */
    @Override
    public BodyMetrics clone() throws CloneNotSupportedException {
        return (BodyMetrics) super.clone();
    }
}
