/*
 * Downloads videos one after another for every exercise key in the sync manager's video map, into
 * files named by exercise id under the video directory. Progress for the whole batch is posted on
 * the event bus as a percentage split evenly across the remaining query count read at the start,
 * and lastProgress carries the total reached by earlier files. After each file the exercise's
 * videoUrl is saved, its map entry set to FINISHED and the pending count decremented. At the end
 * the job unregisters and posts SYNC_FINISHED, and a CancelDownloadEvent sets a flag that is
 * checked between reads.
 */
package com.melvezo.myhoist.app.jobs;

import android.system.ErrnoException;

import com.melvezo.myhoist.app.events.CancelDownloadEvent;
import com.melvezo.myhoist.app.events.DownloadVideoProgressEvent;
import com.melvezo.myhoist.app.events.EventWrapper;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.network.Api;
import com.melvezo.myhoist.app.network.AppRestAdapter;
import com.melvezo.myhoist.app.utils.Utils;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.client.Header;
import retrofit.client.Response;

public class GetExerciseVideoJob extends BaseJob<DownloadVideoProgressEvent> {
    public static final String TAG = "GetExerciseVideoJob";
    public static final String DOWNLOAD_VIDEOS_JOB_GROUP = "download_videos_job_group";
    public static final int BUFFER_SIZE = 10 * 1024;
    /**
     * Set from onEvent and read inside the copy loop.
     */
    private volatile boolean isCancelled;
    private volatile int lastProgress;

    public GetExerciseVideoJob(Params params) {
        super(params);
        // Registration lets onEvent receive CancelDownloadEvent; onRun and onCancel unregister.
        EventBus.getDefault().register(this);
        event = new DownloadVideoProgressEvent();
        event.setResult(EventWrapper.Result.OK);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        int size = SyncManager.getInstance().getRemainingQueriesCount();
        for (Exercise exercise : SyncManager.getInstance().getVideoToSyncMap().keySet()) {
            event = new DownloadVideoProgressEvent();
            event.status = DownloadVideoProgressEvent.Status.IN_PROGRESS;
            event.progress = 0;
            Response response = AppRestAdapter.getRestAdapter().create(Api.ExerciseService.class).getVideoStream(exercise.id);
            InputStream inputStream = response.getBody().in();

            OutputStream outputStream = createFileOutputStream(exercise.id);
            long bytesRead = 0;
            byte[] bytes = new byte[BUFFER_SIZE];
            // Starts at 1 so the progress division has a nonzero divisor when no Content-Length
            // header is present.
            long bytesTotal = 1;
            for (int i = 0; i < response.getHeaders().size(); i++) {
                Header header = response.getHeaders().get(i);
                if (header.getName().equalsIgnoreCase("Content-Length")) {
                    bytesTotal = Long.valueOf(header.getValue());
                    break;
                }
            }
            int read = -1;
            try {
                while ((read = inputStream.read(bytes)) != -1) {
                    if (isCancelled) {
                        throw new IllegalStateException("job canceled");
                    }
                    outputStream.write(bytes, 0, read);
                    bytesRead += read;
                    // Example: with size 4, lastProgress 25 and 500 of 1000 bytes read,
                    // 100*500/1000 = 50, 50/4 = 12 by integer division, so progress is 37.
                    event.progress = lastProgress + (int) (100 * bytesRead / bytesTotal / size);
                    EventBus.getDefault().post(event);
                }
                // Reached only when the stream ends normally, so a cancelled or failed file does
                // not move the base forward.
                lastProgress = event.progress;
            } finally {
                outputStream.close();
                inputStream.close();
            }
            exercise.videoUrl = getFilePath(exercise.id);
            exercise.save();
            SyncManager.getInstance().getVideoToSyncMap().put(exercise, DownloadVideoProgressEvent.Status.FINISHED);
            SyncManager.getInstance().decrementUpdateQueriesCount();
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new SynchronizeEvent(SynchronizeEvent.Result.SYNC_FINISHED));
    }

    private FileOutputStream createFileOutputStream(int exerciseId) throws FileNotFoundException {
        File file = new File(getFilePath(exerciseId));
        return new FileOutputStream(file);
    }

    private String getFilePath(int exerciseId) {
        return Utils.makeVideoFileUri() + "/" + String.valueOf(exerciseId);
    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().unregister(this);
        // After a user cancel the flag is set and no ITEM_FAIL is posted; any other final failure
        // reports ITEM_FAIL.
        if (!isCancelled) {
            EventBus.getDefault().post(new SynchronizeEvent(SynchronizeEvent.Result.ITEM_FAIL));
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Only an ErrnoException cause reports NO_SPACE_AVAILABLE, and the job is never rerun
        // either way.
        if (throwable.getCause() instanceof ErrnoException) {
            EventBus.getDefault().post(new SynchronizeEvent(SynchronizeEvent.Result.NO_SPACE_AVAILABLE));
        }
        return false;
    }

    public void onEvent(CancelDownloadEvent event) {
        isCancelled = true;
    }

    /**
     * Priority 3. Tag and group id share one string, so jobs of this group run one at a time in
     * the queue and can be found by tag.
     */
    public static GetExerciseVideoJob createJob() {
        Params params = new Params(3);
        params.addTags(GetExerciseVideoJob.DOWNLOAD_VIDEOS_JOB_GROUP);
        params.setGroupId(GetExerciseVideoJob.DOWNLOAD_VIDEOS_JOB_GROUP);
        return new GetExerciseVideoJob(params);
    }

}
