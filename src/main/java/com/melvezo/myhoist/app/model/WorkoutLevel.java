/*
 * Holds the workout levels offered for a product, filled from JSON and queried by product id.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table(name = "workout_level")
public class WorkoutLevel extends Model {

	@Expose
	@Column(name = "product_id")
	@SerializedName("productId")
	public int productId;

	/**
	 * The JSON key "id" is saved in the workout_id column.
	 */
	@Expose
	@Column(name = "workout_id")
	@SerializedName("id")
	public int id;

	@Expose
	@Column(name = "name")
	public String name;

	@Expose
	@Column(name = "instructions")
	public String instructions;

	/**
	 * Returns every level row whose product_id matches the argument.
	 */
	public static List<WorkoutLevel> getByProductId(int productId) {
		return new Select().from(WorkoutLevel.class).where("product_id = ?", productId).execute();
	}

}
