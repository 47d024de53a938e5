/*
 * Robolectric tests of the first catalogue download, started by tapping the download button of
 * DownloadContentActivity against the test server that AppWithServer provides. Each test checks
 * what the base class records in `events` (progress steps, then a result), together with what the
 * model classes then hold, the stored date, toasts and the job queue. The onEvent override first
 * lets the base class handle each progress event. When cancelAfterParse is set, it then stops
 * synchronization at the 70 step and raises `cancelled`, which the cancel test waits on before
 * asserting that the old catalogue survived.
 */
package com.melvezo.myhoist.app.activities.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.events.EventWrapper;
import com.melvezo.myhoist.app.events.InitialDownloadProgressEvent;
import com.melvezo.myhoist.app.jobs.GetExercisesJob;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.model.Category;
import com.melvezo.myhoist.app.model.Difficulty;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.Muscle;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.model.Workout;
import com.melvezo.myhoist.app.model.WorkoutExercise;
import com.melvezo.myhoist.app.model.WorkoutIcon;
import com.melvezo.myhoist.app.model.WorkoutLevel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class DownloadTest extends AppWithServer {
    /**
     * Volatile because onEvent may be delivered on a thread other than the test's, while waitUntil
     * polls `cancelled` from the test thread.
     */
    private volatile boolean cancelAfterParse, cancelled;

    @Override
    public void onEvent(InitialDownloadProgressEvent event) {
        // The base handling runs first, so even the 70 step that triggers the cancel is recorded
        // in `events`.
        super.onEvent(event);
        // The user cancels (UpdateProgressDialog's cancel) while the job is still running.
        if (cancelAfterParse && event.getProgress() == 70) {
            // Stopping here falls between the 70 and 100 steps, which is why the cancel test
            // expects the events to end at 70.
            SyncManager.getInstance().stopSynchronization();
            try {
                // `cancelled` is raised only after a one-second pause, so the test's wait ends
                // after the stop has had time to take effect on the running job.
                Thread.sleep(1000);
                cancelled = true;
            } catch (InterruptedException e) {
                // onEvent cannot throw a checked exception, so the interrupt is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds a fresh, fully set-up activity for each call and returns it, so tests can read its
     * views and the activities it starts.
     */
    private DownloadContentActivity tapDownload() {
        DownloadContentActivity activity = Robolectric.buildActivity(DownloadContentActivity.class).setup().get();
        activity.findViewById(R.id.btn_download).performClick();
        return activity;
    }

    @Test
    public void firstDownloadFillsTheCatalogueAndOpensMainActivity() throws Exception {
        DownloadContentActivity activity = tapDownload();
        // The download runs as a background job, so the test polls; peek leaves the intent in
        // place for getNextStartedActivity below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The events must come in exactly this order: the three progress steps, then the OK
        // result.
        assertEquals(Arrays.asList(40, 70, 100, EventWrapper.Result.OK), events);
        assertEquals(2, Product.getAll().size());
        assertEquals(3, Category.getAll().size());
        assertEquals("Advanced", Difficulty.getById(3).name);
        assertEquals("[Biceps, Pectoralis, Quadriceps, Triceps]", Muscle.getAll().toString());
        assertEquals(7, Exercise.getAll().size());
        assertEquals(3, Exercise.getExerciseById(101).steps.length);
        assertEquals(2, Exercise.getItemsByPrimaryIdAndProductId(18, 2).size());
        assertEquals(4, Workout.getAll().size());
        assertEquals(2, WorkoutLevel.getByProductId(1).size());
        assertEquals("Triceps Pushdown", WorkoutExercise.getItemsByWorkoutSectionId(2).get(1).getAttachExerciseName());
        assertTrue(WorkoutIcon.getItemByName("legs").image.length() > 0);
        assertEquals("2024-03-01T10:00:00+0000", storedDate());
    }

    @Test
    public void unavailableServerShowsTheFailMessage() throws Exception {
        server.setUnavailable(true);
        DownloadContentActivity activity = tapDownload();
        TextView details = activity.findViewById(R.id.details_text);
        // The wait ends on the detailed fail text, which is set once the failed download has been
        // reported to the screen.
        waitUntil(() -> details.getText().toString().equals(activity.getString(R.string.welcome_fail_message_detailed)));

        assertTrue(events.contains(EventWrapper.Result.FAIL));
        assertEquals(activity.getString(R.string.server_unavailable), ShadowToast.getTextOfLatestToast());
        // A failed download must store no exercises at all.
        assertEquals(0, Exercise.getAll().size());
    }

    @Test
    public void incompleteCatalogueFailsTheDownload() throws Exception {
        // A truncated catalogue must also fail as a whole, leaving nothing stored, rather than
        // keeping the part that arrived.
        server.setTruncated(true);
        tapDownload();
        waitUntil(() -> events.contains(EventWrapper.Result.FAIL));

        assertEquals(0, Exercise.getAll().size());
    }

    @Test
    public void withoutConnectionNoJobIsQueued() throws Exception {
        Context context = MyHoistApp.getInstance();
        // With no active network the app refuses before queuing a job, so there is no event to
        // wait on.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DownloadContentActivity activity = tapDownload();
        // A fixed pause gives any job that was wrongly queued time to emit events before the
        // checks.
        Thread.sleep(500);

        assertEquals(activity.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        assertEquals(0, MyHoistApp.getInstance().getJobManager().count());
    }

    @Test
    public void cancelledDownloadLeavesTheOldCatalogue() throws Exception {
        // A complete first download is stored first, so there is an old catalogue to keep.
        downloadCatalogue();
        // A newer date on the server makes the next download a real update that would replace the
        // stored data.
        server.setDateLastUpdated(NEWER_DATE);
        cancelAfterParse = true;
        // The job is queued directly, without any activity, so only the cancel in onEvent stops
        // it.
        MyHoistApp.getInstance().getJobManager().addJobInBackground(GetExercisesJob.createJob());
        waitUntil(() -> cancelled);
        // The extra half second lets any event emitted after the stop arrive, so the exact event
        // list below also proves that none came.
        Thread.sleep(500);

        assertEquals(Arrays.asList(40, 70), events);
        assertEquals("2024-03-01T10:00:00+0000", storedDate());
        assertEquals(7, Exercise.getAll().size());
    }
}
