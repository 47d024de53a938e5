package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;

import java.util.List;

@Table(name = "product")
public class Product extends Model {

    @Expose
    @Column(name = "product_id")
    public int id;

    @Expose
    @Column(name = "name")
    public String name;

    public Product() {
    }

    public static List<Product> getAll() {
        return new Select().from(Product.class).execute();
    }

    /**
     * Returns null when no row has this product id.
     */
    public static Product getById(int id) {
        return new Select().from(Product.class).where("product_id = ?", id).executeSingle();
    }

    public String getShortName() {
        // name must be non-null and at least six characters long, or substring throws.
        // Drops the first six characters of the full name
        return name.substring(6, name.length());
    }

}
