/*
 * Stores named workout icons, whose image arrives as base64 text under the JSON key imageBase64,
 * and looks one up by name.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "workout_icon")
public class WorkoutIcon extends Model {

	@Expose
	@Column(name = "name")
	public String name;

	@Expose
	@Column(name = "image")
	@SerializedName("imageBase64")
	public String image;

	/**
	 * If several rows share the name, executeSingle yields just one of them.
	 */
	public static WorkoutIcon getItemByName(String name) {
		return new Select().from(WorkoutIcon.class).where("name = ?", name).executeSingle();
	}

}
