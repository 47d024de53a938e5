/*
 * Common base for queue jobs that keep an event of the given wrapper type in the event field, with
 * a default priority and a null check that returns its argument.
 */
package com.melvezo.myhoist.app.jobs;

import com.melvezo.myhoist.app.events.EventWrapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Objects;

public abstract class BaseJob<T extends EventWrapper> extends Job{
    public static final int DEFAULT_PRIORITY = 1;
    protected T event;

    protected BaseJob(Params params) {
        super(params);
    }

    protected static <T> T checkNotNull(T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }
}
