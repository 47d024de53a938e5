package com.melvezo.myhoist.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.utils.constants.Constants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Table(name = "exercise")
public class Exercise extends Model implements Comparable<Exercise>, Parcelable {

    public static final String EXERCISE_ID_COLUMN = "exercise_id";
    public static final String CATEGORY_ID_COLUMN = "category_id";
    public static final String PRODUCT_ID_COLUMN = "products_ids";

    /**
     * Because the column is unique with REPLACE, saving an exercise whose id already exists
     * replaces the old row instead of failing.
     */
    @Column(name = EXERCISE_ID_COLUMN, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @Expose
    public int id;

    @Column(name = PRODUCT_ID_COLUMN)
    @Expose
    @SerializedName("productIds")
    public int[] productIds;

    @Column(name = "name")
    @Expose
    public String name;

    @Column(name = "subtitle")
    @Expose
    public String subtitle;

    @Column(name = "steps")
    @Expose
    public String[] steps;

    @Column(name = CATEGORY_ID_COLUMN)
    @Expose
    @SerializedName("categoryId")
    public int categoryId;

    @Column(name = "primary_muscle_id")
    @Expose
    @SerializedName("primaryMuscleId")
    public int primaryMuscleId;

    @Column(name = "difficulty_id")
    @Expose
    @SerializedName("difficultyId")
    public int difficultyId;

    @Column(name = "has_images_flag")
    @Expose
    @SerializedName("hasImagesFlag")
    public boolean hasImagesFlag;

    @Column(name = "has_video_flag")
    @Expose
    @SerializedName("hasVideoFlag")
    public boolean hasVideoFlag;

    @Column(name = "other_muscle_ids")
    @Expose
    @SerializedName("otherMuscleIds")
    public int[] otherMuscleIds;

    /**
     * Table column for path to images downloaded for local using
     */
    @Column(name = "steps_images")
    public String[] stepsImg;

    @Column (name = "thumbnail")
    @Expose
    @SerializedName("thumbnailBase64")
    public String thumbnail;

    /**
     * URL path to exercise video downloaded for local using
     */
    @Column (name = "video_url")
    public String videoUrl;

    @Column (name = "is_favorite")
    public boolean isFavorite;

    /**
     * Sorts by name with String.compareTo, which is case-sensitive and puts uppercase letters
     * before lowercase ones; a null name on either side throws a NullPointerException.
     */
    @Override
    public int compareTo(Exercise elem) {
        return this.name.compareTo(elem.name);
    }

    public static List<Exercise> getAll() {
        return new Select().from(Exercise.class).execute();
    }

    /**
     * Returns favorite exercises for current equipment or empty list
     * @return - all favorites exercises for current equipment
     */
    public static List<Exercise> getFavorites() {
        // With current product 3, the pattern is "%,3,%", which matches ",3,12," but not ",13,",
        // because the commas stop partial-number matches.
        return new Select()
                .from(Exercise.class)
                .where("is_favorite =?", true)
                .and(PRODUCT_ID_COLUMN + "  LIKE ?", "%," + SettingsManager.getInstance().getCurrentProductId() + ",%")
                .execute();
    }

    //get all favorites for all equipment
    public static List<Exercise> getAllFavorites() {
        return new Select()
                .from(Exercise.class)
                .where("is_favorite =?", true)
                .execute();
    }

    public static Exercise getExerciseById(int id) {
        return new Select().from(Exercise.class).where(EXERCISE_ID_COLUMN + " = ?", id).executeSingle();
    }

    /**
     * Returns exercises with required primary muscle id and for current equipment
     * @param primaryId - id of primary muscle
     * @param productId - id of the product
     * @return required items from DB
     */
    public static List<Exercise> getItemsByPrimaryIdAndProductId(int primaryId, int productId) {
        return new Select()
                .from(Exercise.class)
                .where("primary_muscle_id = ?", primaryId)
                .and(PRODUCT_ID_COLUMN + "  LIKE ?", "%," + productId + ",%")
                .execute();
    }

    /**
     * Returns exercises with required secondary muscle id and for current equipment
     * @param otherMuscleId - id of secondary muscle
     * @param productId - id of the product
     * @return - required items from db
     */
    public static List<Exercise> getItemsBySecondaryIdAndProductId(int otherMuscleId, int productId) {
        // The same comma-wrapped LIKE match is applied to both the other-muscle list and the
        // product list.
        return new Select()
                .from(Exercise.class)
                .where("other_muscle_ids LIKE ?", "%," + otherMuscleId + ",%")
                .and(PRODUCT_ID_COLUMN + "  LIKE ?", "%," + productId + ",%")
                .execute();
    }

    /**
     * Creates stepsImg on first use with one slot per step, so steps must be non-null; position is
     * 0-based, and a value outside the steps range throws ArrayIndexOutOfBoundsException.
     */
    public void addStepImageElement(String element, int position) {
        if (this.stepsImg == null) {
            this.stepsImg = new String[steps.length];
        }
        stepsImg[position] = element;
    }

    @Override
    public boolean equals(Object object) {

        // Only the exercise id decides equality, so two objects loaded separately for the same
        // exercise are equal.
        return object != null
                && object instanceof Exercise
                && this.id == ((Exercise) object).id;
    }

    @Override
    public int hashCode() {
        // Using the id as the hash keeps hashing consistent with equals, so Exercise works as a
        // HashMap key.
        return id;
    }

    /**
     * clear saved video paths of all exercises
     */
    public static void clearVideoPathData() {
        // Saving inside one transaction commits all rows together; if a save throws before
        // setTransactionSuccessful, endTransaction in the finally block rolls the changes back.
        ActiveAndroid.beginTransaction();
        try {
            for (Exercise exercise : Exercise.getAll()) {
                exercise.videoUrl = null;
                exercise.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Returns up to RECENT_ITEMS_COUNT exercises taken from the end of idList, newest first. Ids
     * that are not found, or do not belong to the current product, are skipped, so the list can be
     * shorter; a null or empty idList gives an empty list.
     */
    public static List<Exercise> getItemsByIds(String idColumnName, int[] idList) {
        List<Exercise> resultList = new ArrayList<>();
        if (idList == null || idList.length == 0){
            return resultList;
        }
        ActiveAndroid.beginTransaction();
        try {
            // Walks back from the last index; if the limit were 5, a list of 8 ids would be read
            // at indices 7 down to 3, and a list of 3 ids at 2 down to 0.
            for (int i = idList.length - 1; i >= (idList.length > Constants.RECENT_ITEMS_COUNT ? idList.length - Constants.RECENT_ITEMS_COUNT : 0); i--) {

                Exercise element = getExerciseByIdAndProductId(idList[i]);
                if (element != null) {
                    resultList.add(element);
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        return resultList;
    }

    /**
     * for current equipment
     */
    private static Exercise getExerciseByIdAndProductId(int id) {
        // Matches the exact exercise id and also requires the current product in the comma-wrapped
        // product list, so it returns null for exercises on other equipment.
        return new Select().from(Exercise.class).where(EXERCISE_ID_COLUMN + " = ?", id)
                .and(PRODUCT_ID_COLUMN + "  LIKE ?", "%," + SettingsManager.getInstance().getCurrentProductId() + ",%").executeSingle();
    }

    public static List<Exercise> getItemsThatContainsId(String idColumnName, int id) {
        // An id2 of 0 means no second condition is applied.
        return Exercise.getItemsThatContainsId(idColumnName, id, "", 0);
    }

    /**
     * id1 must appear in the comma-wrapped list column idColumnName1, while id2 is compared for
     * plain equality against idColumnName2; an id2 of 0 drops the second condition.
     */
    public static List<Exercise> getItemsThatContainsId(String idColumnName1, int id1, String idColumnName2, int id2) {
        List<Exercise> resultList;
        if (id2 == 0){
            resultList = new Select()
                    .from(Exercise.class)
                    .where(idColumnName1 + " LIKE ?" , "%," + id1 + ",%")
                    .execute();
        } else {
            resultList = new Select()
                    .from(Exercise.class)
                    .where(idColumnName1 + " LIKE ?" , "%," + id1 + ",%")
                    .and(idColumnName2 + "= ?", id2)
                    .execute();
        }

        return resultList;
    }

    public static List<Exercise> getExercisesByProductId(int productId) {
        return new Select()
                .from(Exercise.class)
                .where(PRODUCT_ID_COLUMN + "  LIKE ?", "%," + productId + ",%")
                .execute();
    }

    /**
     * Parcelable requires this CREATOR to rebuild an Exercise through the Parcel constructor.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel source) {
            return new Exercise(source);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields must be written in exactly the order the Parcel constructor reads them.
        dest.writeInt(this.id);
        dest.writeIntArray(this.productIds);
        dest.writeString(this.name);
        dest.writeString(this.subtitle);
        dest.writeStringArray(this.steps);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.primaryMuscleId);
        dest.writeInt(this.difficultyId);
        // Booleans are written as bytes 1 or 0 and read back as true when the byte is not 0.
        dest.writeByte(this.hasImagesFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVideoFlag ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.otherMuscleIds);
        dest.writeStringArray(this.stepsImg);
        dest.writeString(this.videoUrl);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnail);
    }

    /**
     * ActiveAndroid creates instances through this no-argument constructor when it loads rows.
     */
    public Exercise() {
    }

    /**
     * The read order matches writeToParcel exactly; createIntArray and createStringArray give null
     * back when a null array was written.
     */
    protected Exercise(Parcel in) {
        this.id = in.readInt();
        this.productIds = in.createIntArray();
        this.name = in.readString();
        this.subtitle = in.readString();
        this.steps = in.createStringArray();
        this.categoryId = in.readInt();
        this.primaryMuscleId = in.readInt();
        this.difficultyId = in.readInt();
        this.hasImagesFlag = in.readByte() != 0;
        this.hasVideoFlag = in.readByte() != 0;
        this.otherMuscleIds = in.createIntArray();
        this.stepsImg = in.createStringArray();
        this.videoUrl = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.thumbnail = in.readString();
    }
}
