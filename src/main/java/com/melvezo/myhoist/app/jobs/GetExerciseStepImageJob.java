/*
 * Downloads one step image for one exercise into the first external files directory, in a file
 * named exerciseId_stepId, and then records it. After the copy it decrements the sync manager's
 * pending query count, posts a SynchronizeEvent for the item, and stores the file location on the
 * exercise. A failure posts NO_SPACE_AVAILABLE when the cause is an ErrnoException and ITEM_FAIL
 * otherwise, and the job is never rerun.
 */
package com.melvezo.myhoist.app.jobs;

import android.system.ErrnoException;

import androidx.core.content.ContextCompat;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.network.Api;
import com.melvezo.myhoist.app.network.AppRestAdapter;
import com.melvezo.myhoist.app.utils.Utils;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GetExerciseStepImageJob extends Job {
    public static final int PRIORITY = 3;

    private final String TAG = GetExerciseStepImageJob.class.getSimpleName();
    private int exerciseId;
    private int stepId;
    public static final int BUFFER_SIZE = 10 * 1024;


    public GetExerciseStepImageJob(int id, int step) {
        super(new Params(PRIORITY));
        exerciseId = id;
        stepId = step;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Index 0 is the first of the external files directories returned by ContextCompat.
        File baseFile = ContextCompat.getExternalFilesDirs(MyHoistApp.getInstance().getApplicationContext(), null)[0];
        File imageFile = new File(baseFile.getPath(), exerciseId + "_" + stepId);
        InputStream inputStream = AppRestAdapter.getRestAdapter().create(Api.ExerciseService.class).loadImage(exerciseId, stepId).getBody().in();
        OutputStream outputStream = new FileOutputStream(imageFile);
        int read = 0;
        byte[] bytes = new byte[BUFFER_SIZE];

        try {
            // read returns -1 at end of stream, and only the bytes actually read are written.
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        } finally {
            outputStream.close();
            inputStream.close();
        }
        SyncManager.getInstance().decrementUpdateQueriesCount();

        EventBus.getDefault().post(new SynchronizeEvent(exerciseId, stepId));
        updateExercise(exerciseId, stepId);
    }

    /**
     * Static synchronized, so calls from concurrent image jobs run one at a time through load,
     * modify and save. The position is stepId - 1, so step 3 is stored at index 2.
     */
    private static synchronized void updateExercise(int exerciseId, int stepId) {
        Exercise exercise = Exercise.getExerciseById(exerciseId);
        exercise.addStepImageElement(Utils.makeFileUri(exerciseId, stepId).toString(), stepId - 1);
        exercise.save();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
		SynchronizeEvent event;
        // Only the direct cause is checked, so an ErrnoException nested deeper is reported as
        // ITEM_FAIL.
        if (throwable.getCause() instanceof ErrnoException) {
            event = new SynchronizeEvent(SynchronizeEvent.Result.NO_SPACE_AVAILABLE);
        } else {
            event = new SynchronizeEvent(SynchronizeEvent.Result.ITEM_FAIL);
        }
        EventBus.getDefault().post(event);
        return false;
    }
}
