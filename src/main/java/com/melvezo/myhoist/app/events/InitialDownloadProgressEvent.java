/*
 * Immutable event holding one integer progress value, fixed when it is constructed.
 */
package com.melvezo.myhoist.app.events;

public class InitialDownloadProgressEvent {

    private int mProgress;

    public InitialDownloadProgressEvent(int progress) {
        mProgress = progress;
    }

    public int getProgress() {
        return mProgress;
    }
}
