/*
 * Reports a synchronization outcome as a Result. The two-int constructor marks a per-item success
 * for an exercise and step; the one-argument form leaves both ids at 0.
 */
package com.melvezo.myhoist.app.events;

public class SynchronizeEvent {

    public enum Result {
        ITEM_OK,
        ITEM_FAIL,
        VALID_EXERCISES,
        SYNC_FINISHED,
        NO_SPACE_AVAILABLE,
        NEED_TO_UPDATE
    }

    private Result result;
    public int exerciseId;
    public int stepId;

    public SynchronizeEvent(Result result) {
        this.result = result;
    }

    public SynchronizeEvent(int exerciseId, int stepId) {
        this.exerciseId = exerciseId;
        this.stepId = stepId;
        this.result = Result.ITEM_OK;
    }

    public Result getResult() {
        return result;
    }
}
