/*
 * Wipes downloaded exercise videos: it clears the stored video paths on the exercises, deletes the
 * video directory tree, and posts OK or FAIL on the default event bus. A cancel also posts FAIL,
 * and an exception ends the job without a rerun.
 */
package com.melvezo.myhoist.app.jobs;

import com.melvezo.myhoist.app.events.ClearVideoCacheEvent;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.utils.Utils;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ClearVideoCacheJob extends Job {

    public ClearVideoCacheJob() {
        super(new Params(1));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Exercise.clearVideoPathData();
        boolean deletingResult = deleteRecursive(new File(Utils.makeVideoFileUri()));

        EventBus.getDefault().post(deletingResult ? ClearVideoCacheEvent.OK : ClearVideoCacheEvent.FAIL);
    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().post(ClearVideoCacheEvent.FAIL);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    /**
     * Children are removed before their directory, since a non-empty directory cannot be deleted.
     * Only the top-level result is returned, and a path that is already gone counts as success.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        return !fileOrDirectory.exists() || fileOrDirectory.delete();
    }
}
