package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A difficulty level row, where the JSON key "id" maps to the difficulty field stored in the
 * difficulty_id column. getById looks up a row by that column and, through executeSingle, returns
 * null when no row matches.
 */
@Table(name = "difficulty")
public class Difficulty extends Model {

    @Expose
    @Column(name = "difficulty_id")
    @SerializedName("id")
    public int difficulty;

    @Expose
    @Column (name = "name")
    public String name;

    public static Difficulty getById(int id) {
        return new Select().from(Difficulty.class).where("difficulty_id = ?", id).executeSingle();
    }
}
