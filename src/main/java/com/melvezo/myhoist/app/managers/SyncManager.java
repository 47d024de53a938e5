package com.melvezo.myhoist.app.managers;

import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.events.CancelDownloadEvent;
import com.melvezo.myhoist.app.events.DownloadVideoProgressEvent;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.jobs.ClearVideoCacheJob;
import com.melvezo.myhoist.app.jobs.GetExerciseStepImageJob;
import com.melvezo.myhoist.app.jobs.GetExerciseVideoJob;
import com.melvezo.myhoist.app.jobs.GetExercisesJob;
import com.melvezo.myhoist.app.jobs.GetLastUpdateJob;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.utils.Utils;
import com.path.android.jobqueue.CancelResult;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.TagConstraint;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Singleton.
 * Responsible for all logic of synchronization.
 */
public class SyncManager {

    /**
     * Set to true each time image queries are counted, to false when videos are counted (the video
     * job posts its own finish); while it is false, decrementUpdateQueriesCount changes nothing
     * and returns 0.
     */
    private boolean isNeedToPostSyncEvent;

    /**
     * Job instance that start download exercise videos in queue
     */
    private GetExerciseVideoJob videoJob;


    /* Singleton objects */
    private static SyncManager mInstance;

    /**
     * The total number of queries of the current synchronization
     */
    private int totalQueriesCount;

    /**
     * The remaining number of queries that hasn't been executed yet
     */
    private volatile int remainingQueriesCount;

    /**
     * Map of exercises to be synchronized
     */
    private HashMap<Exercise, DownloadVideoProgressEvent.Status> syncVideosMap = new HashMap<>();

    /**
     * The instance of SyncManager class
     *
     * @return (SyncManager)
     */
    public static SyncManager getInstance() {
        // Created lazily. The second null check inside the lock stops two threads that both saw
        // null from each creating an instance.
        if (mInstance == null) {
            synchronized (SyncManager.class) {
                if (mInstance == null) {
                    mInstance = new SyncManager();
                }
            }
        }
        return mInstance;
    }

    private SyncManager() {
    }

    /**
     * Tries to start synchronization
     */
    public boolean startImageSynchronization() {
        // This one list both sets the counters and drives the job loop below, so the counts and
        // the queued jobs come from the same rows.
        List<Exercise> allExercisesList = new Select().from(Exercise.class).execute();
        /** check if it is needed to start synchronization */
        if (!isNeedToImageSync(allExercisesList)) {
            // Nothing is missing, so the finished event is posted at once and listeners waiting
            // for the sync still hear that it ended.
            postFinishedSyncEvent();
            return false;
        }

        //Iterating via all exercises
        for (Exercise exercise : allExercisesList) {

            //Do not try to load images if there is no special mark in db
            if (!exercise.hasImagesFlag) {
                continue;
            }

            // iterating via steps
            for (int i = 0; i < exercise.steps.length; i++) {

                //check whether current step has image url path
                if (exercise.stepsImg == null || exercise.stepsImg[i] == null || exercise.stepsImg[i].equals("null")) {
                    // Steps are zero-based here but the job takes a one-based position: step index
                    // 0 is queued as 1.
                    GetExerciseStepImageJob job = new GetExerciseStepImageJob(exercise.id, i + 1);
                    /** start image job */
                    MyHoistApp.getInstance().getJobManager().addJobInBackground(job);
                }
            }
        }
        return true;
    }

    /**
     * Starts synchronization of video downloads
     *
     * @return True - if it is required to synchronize video files.
     * False - if there is no additional synchronization required.
     */
    public boolean startVideoSynchronization(List<Exercise> exerciseList) {
        /** check if it is needed to start synchronization */
        if (!isNeedToVideoSync(exerciseList)) {
            return false;
        }
        videoJob = GetExerciseVideoJob.createJob();
        // The job is kept in videoJob as well as queued.
        MyHoistApp.getInstance().getJobManager().addJobInBackground(videoJob);
        return true;
    }

    private boolean isNeedToImageSync(List<Exercise> exercises) {
         // The chained assignment resets both counters to the new total, so progress starts again
         // at 0%. It returns true when at least one query is needed.
         return (remainingQueriesCount = totalQueriesCount = calcAllQueriesCount(exercises)) != 0;
    }

    private boolean isNeedToVideoSync(List<Exercise> exerciseList) {
        // Same reset for videos. The count also rebuilds syncVideosMap.
        return (remainingQueriesCount = totalQueriesCount = calcAllVideosQueriesCount(exerciseList)) != 0;
    }

    /**
     * Counts all queries in the current status of database
     *
     * @return Count of queries
     */
    private int calcAllQueriesCount(List<Exercise> exercises) {
        isNeedToPostSyncEvent = true;
        int queriesCount = 0;
        for (Exercise exercise : exercises) {
            if (exercise.hasImagesFlag) {
                // With no image array at all, every step counts as one query: 4 steps give 4.
                if (exercise.stepsImg == null) {
                    queriesCount += exercise.steps.length;
                    continue;
                }
                for (String stepImage : exercise.stepsImg) {
                    // An entry that is null or holds the text "null" counts as missing.
                    if (stepImage == null || stepImage.equals("null")) {
                        queriesCount++;
                    }
                }
            }
        }
        return queriesCount;
    }

    private int calcAllVideosQueriesCount(List<Exercise> exerciseList) {
        // Cleared first so the map holds only this run's exercises, each starting as IN_QUERY.
        syncVideosMap.clear();
        isNeedToPostSyncEvent = false;
        int queriesCount = 0;
        for (Exercise exercise : exerciseList) {
            if (exercise.hasVideoFlag
                    && exercise.videoUrl == null) {
                syncVideosMap.put(exercise, DownloadVideoProgressEvent.Status.IN_QUERY);
                queriesCount++;
            }
        }
        return queriesCount;
    }

    /**
     * Remove all download exercises jobs from job queue and restart the job manager
     */
    public synchronized void stopSynchronization() {
        JobManager jobManager = MyHoistApp.getInstance().getJobManager();
        // The queue is stopped before it is cleared and jobs in both download groups are
        // cancelled, then it is started again so later jobs still run. The cancel result is
        // ignored.
        jobManager.stop();
        jobManager.clear();

        jobManager.cancelJobsInBackground(new CancelResult.AsyncCancelCallback() {
            @Override
            public void onCancelled(CancelResult cancelResult) {
            }
        }, TagConstraint.ANY, GetExerciseVideoJob.DOWNLOAD_VIDEOS_JOB_GROUP,
                GetExercisesJob.DOWNLOAD_EXERCISES_JOB_GROUP);
        jobManager.start();

        EventBus.getDefault().post(new CancelDownloadEvent());
    }

    /**
     * Calculating synchronization progress
     */
    public synchronized int getSyncProgress() {
        /** zero division check */
        if (totalQueriesCount == 0) {
            return 0;
        }
        // Truncated integer percent. Total 8 and remaining 6 give 100 - 75 = 25; remaining 1
        // of 3 gives 100 - 33 = 67.
        return 100 - (int) ((double) remainingQueriesCount * 100 / totalQueriesCount);
    }

    public void syncMediaDataIfNeed() {
        // The update check is queued only when syncing is not being aborted and a connection
        // exists; otherwise nothing happens.
        if (!MyHoistApp.getInstance().isNeedAbortTryingToSync() &&
                Utils.isInternetConnectionExist(MyHoistApp.getInstance().getApplicationContext())) {
            MyHoistApp.getInstance().getJobManager().addJobInBackground(new GetLastUpdateJob());
        }
    }

    /**
     * Called once per finished query. The finished event is posted only when the count reaches
     * exactly 0; later calls take it below 0 without posting again.
     */
    public synchronized int decrementUpdateQueriesCount() {
        /** the flag that was set after we sent bunch of queries to sync exercises */
        if (!isNeedToPostSyncEvent) {
            return 0;
        }
        this.remainingQueriesCount--;

        if (remainingQueriesCount == 0) {
            postFinishedSyncEvent();
        }
        return this.remainingQueriesCount;
    }

    public synchronized int getRemainingQueriesCount() {
        return remainingQueriesCount;
    }


    private void postFinishedSyncEvent(){
        EventBus.getDefault().post(new SynchronizeEvent(SynchronizeEvent.Result.SYNC_FINISHED));
    }

    public void clearVideoCache() {
        MyHoistApp.getInstance().getJobManager().addJobInBackground(new ClearVideoCacheJob());
    }

    /**
     * Returns the live map. The next video count clears and refills it.
     */
    public HashMap<Exercise, DownloadVideoProgressEvent.Status> getVideoToSyncMap() {
        return syncVideosMap;
    }
}
