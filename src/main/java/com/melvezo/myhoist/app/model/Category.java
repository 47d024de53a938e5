package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category row with a name, an image string read from the JSON key imageBase64, and an id stored
 * in the category_id column; getAll returns every stored row.
 */
@Table(name = "category")
public class Category extends Model {

    @Column(name = "name")
    @Expose
    public String name;

    @Column(name = "image")
    @Expose
    @SerializedName("imageBase64")
    public String image;

    /**
     * category_id holds the id from the JSON and is separate from the Model's own row id.
     */
    @Expose
    @Column(name = "category_id")
    public int id;


    public static List<Category> getAll() {
        return new Select().from(Category.class).execute();
    }

}
