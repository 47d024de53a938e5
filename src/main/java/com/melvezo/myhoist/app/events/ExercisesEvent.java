/*
 * Typed EventWrapper for an ExercisesResponse, whose accessor overrides only delegate to the
 * superclass implementation.
 */
package com.melvezo.myhoist.app.events;

import com.melvezo.myhoist.app.network.responses.ExercisesResponse;

public class ExercisesEvent extends EventWrapper<ExercisesResponse> {

    public ExercisesResponse mEntity;

    @Override
    public ExercisesResponse getEntity() {
        return super.getEntity();
    }

    @Override
    public void setEntity(ExercisesResponse entity) {
        super.setEntity(entity);
    }
}
