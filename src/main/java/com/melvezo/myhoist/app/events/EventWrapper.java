package com.melvezo.myhoist.app.events;

/**
 * Carries a job's result and, when it has one, the entity it produced.
 */
public class EventWrapper<T> {

    public enum Result {
        OK,
        FAIL
    }

    private T entity;
    private Result result;

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    public void setEntity(T entity, Result result) {
        this.entity = entity;
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
