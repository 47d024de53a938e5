package com.melvezo.myhoist.app.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.events.SynchronizeEvent.Result;
import com.melvezo.myhoist.app.jobs.GetExerciseStepImageJob;
import com.melvezo.myhoist.app.model.Exercise;
import com.path.android.jobqueue.JobManager;

import org.junit.Test;

import java.util.Collections;

public class SyncManagerTest extends AppWithServer {

    @Test
    public void imageSyncCountsTheMissingStepImagesDownToFinished() throws Exception {
        downloadCatalogue();
        JobManager jobs = MyHoistApp.getInstance().getJobManager();
        // the details screen stored one image of exercise 101 already
        jobs.addJobInBackground(new GetExerciseStepImageJob(101, 1));
        waitUntil(() -> Exercise.getExerciseById(101).stepsImg != null);
        events.clear();
        SyncManager sync = SyncManager.getInstance();

        jobs.stop();
        assertTrue(sync.startImageSynchronization());
        assertEquals(20, sync.getRemainingQueriesCount());
        assertEquals(0, sync.getSyncProgress());
        jobs.start();
        waitUntil(() -> events.contains(Result.SYNC_FINISHED));

        assertEquals(20, Collections.frequency(events, Result.ITEM_OK));
        assertEquals(0, sync.getRemainingQueriesCount());
        assertEquals(100, sync.getSyncProgress());
    }
}
