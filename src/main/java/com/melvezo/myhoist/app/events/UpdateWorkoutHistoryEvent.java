/*
 * Carries a Result for a workout history update; the no-argument constructor defaults it to
 * ITEM_OK, so a plain instance reads as a success.
 */
package com.melvezo.myhoist.app.events;

public class UpdateWorkoutHistoryEvent {

    public enum Result {
        ITEM_OK,
        ITEM_FAIL,
        VALID_EXERCISES,
        SYNC_FINISHED
    }

    private Result result;

    public UpdateWorkoutHistoryEvent(Result result) {
        this.result = result;
    }

    public UpdateWorkoutHistoryEvent() {
        this.result = Result.ITEM_OK;
    }

    public Result getResult() {
        return result;
    }
}
