/*
 * Raw EventWrapper subclass with a public three-stage status and an integer progress.
 */
package com.melvezo.myhoist.app.events;

public class DownloadVideoProgressEvent extends EventWrapper {

    public static enum Status {
        IN_QUERY, IN_PROGRESS, FINISHED;
    }

    public Status status;
    public int progress;
}
