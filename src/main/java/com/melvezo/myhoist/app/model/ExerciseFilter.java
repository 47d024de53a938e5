package com.melvezo.myhoist.app.model;

/**
 * A plain holder that pairs a product id with a muscle category id for filtering exercises.
 */
public class ExerciseFilter {
    public int productId;
    public int muscleCategoryId;
}
