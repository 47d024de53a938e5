/*
 * Persists a named, ordered section of a user-built workout linked by user_workout_id, served
 * through CommonWorkoutSection and IOrderedItem. Sections are read and bulk-deleted by that
 * workout id, and the section id reported to callers is the ActiveAndroid row id.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "user_workout_section")
public class UserWorkoutSection extends Model implements CommonWorkoutSection, IOrderedItem {

    @Column(name = "user_workout_id")
    public int userWorkoutId;

    @Column(name = "name")
    public String name;

    @Column(name = "order_id")
    public int order_id;

    public UserWorkoutSection() {
    }

    @Override
    public long getSectionId() {
        return getId();
    }

    public static List<UserWorkoutSection> getItemsByWorkoutId(final int workoutId) {
        return new Select().from(UserWorkoutSection.class).where("user_workout_id = ? ", workoutId).execute();
    }

    public static void clearByWorkoutId(Long workoutId) {
        // Removes every section of the workout in one delete.
        new Delete().from(UserWorkoutSection.class).where("user_workout_id = ?", workoutId).execute();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getOrderId() {
        return order_id;
    }

    @Override
    public void setOrderId(int orderId) {
        // Changes only the field; saveToDb must follow for the new order to persist.
        this.order_id = orderId;
    }

    @Override
    public Long getModelId() {
        return getId();
    }

    @Override
    public void saveToDb() {
        super.save();
    }

    @Override
    public void deleteFromDb() {
        super.delete();
    }

}
