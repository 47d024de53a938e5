/*
 * Typed EventWrapper for an ExerciseFilter, tagged at construction with a filter mode of MUSCLE or
 * PRODUCT.
 */
package com.melvezo.myhoist.app.events;

import com.melvezo.myhoist.app.model.ExerciseFilter;

public class ExerciseFilteredEvent extends EventWrapper<ExerciseFilter> {

    public enum FilterMode {
        MUSCLE,
        PRODUCT
    }

    private ExerciseFilter mEntity;

    public FilterMode filterMode;

    public ExerciseFilteredEvent(FilterMode mode) {
        this.filterMode = mode;
    }
}
