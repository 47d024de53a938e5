/*
 * Runs MainActivity against the content server to check what happens at start. A first run is sent
 * on to the download screen. A newer catalogue date brings up an update question, and each answer
 * to it is checked. An unchanged date asks nothing. The catalogue is downloaded first through
 * downloadCatalogue, and the results are read from the events list that the base class fills.
 */
package com.melvezo.myhoist.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.download.DownloadContentActivity;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.dialogs.UpdateProgressDialog;
import com.melvezo.myhoist.app.events.InitialDownloadProgressEvent;
import com.melvezo.myhoist.app.events.SynchronizeEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StartTest extends AppWithServer {
    /**
     * Opened when the test has confirmed the cancel, which lets a held download go on.
     */
    private final CountDownLatch cancelled = new CountDownLatch(1);
    /**
     * Volatile because the test thread sets it and the job's thread reads it.
     */
    private volatile boolean holdDownload;

    /**
     * EventBus calls plain onEvent on the posting thread, so a wait here stops the download job
     * itself.
     */
    @Override
    public void onEvent(InitialDownloadProgressEvent event) {
        super.onEvent(event);
        try {
            // the job's thread waits here while the user cancels
            if (holdDownload) cancelled.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Rethrown unchecked, since an event handler cannot throw a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both the update question and the cancel confirmation are tagged with the AlertDialog class
     * name, so this finds whichever one is showing.
     */
    private static Fragment updateQuestion(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
    }

    @Test
    public void launcherSendsTheFirstRunToTheDownloadScreen() throws Exception {
        Context context = MyHoistApp.getInstance();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // finish() in onCreate: Android goes on to onDestroy, without onStart
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).create().get();

        assertTrue(activity.isFinishing());
        // The next started activity shows where the finished MainActivity sent the user.
        assertEquals(DownloadContentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerCatalogueIsDownloadedAfterUpdateNow() throws Exception {
        downloadCatalogue();
        server.setDateLastUpdated(NEWER_DATE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> updateQuestion(activity) != null);

        updateQuestion(activity).getView().findViewById(R.id.positive_btn).performClick();
        // Adds the progress dialog now, so the lookup by tag "1" below can see it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("1") instanceof UpdateProgressDialog);
        // Once the update is done a new activity is started, and that ends the wait.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(NEWER_DATE, storedDate());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledUpdateIsAskedAgainOnTheNextStart() throws Exception {
        downloadCatalogue();
        server.setDateLastUpdated(NEWER_DATE);
        holdDownload = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> updateQuestion(activity) != null);
        updateQuestion(activity).getView().findViewById(R.id.positive_btn).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        UpdateProgressDialog progress = (UpdateProgressDialog) activity.getSupportFragmentManager().findFragmentByTag("1");
        // Progress 40 has been posted, and the job is now parked in onEvent while the user
        // cancels.
        waitUntil(() -> events.contains(40));
        progress.getView().findViewById(R.id.cancel_btn).performClick();
        // the cancel confirmation
        waitUntil(() -> updateQuestion(activity) != null);
        updateQuestion(activity).getView().findViewById(R.id.positive_btn).performClick();
        // Released only after the cancel is confirmed, so the job resumes already cancelled.
        cancelled.countDown();
        waitUntil(() -> !progress.isAdded());
        // The stored date is still the one from the first download, so nothing of the cancelled
        // update was committed.
        assertEquals("2024-03-01T10:00:00+0000", storedDate());

        // The abort flag is cleared again, which is why a fresh MainActivity asks the question
        // once more.
        assertFalse(MyHoistApp.getInstance().isNeedAbortTryingToSync());
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> updateQuestion(next) != null);
    }

    @Test
    public void laterClosesTheUpdateQuestion() throws Exception {
        downloadCatalogue();
        server.setDateLastUpdated(NEWER_DATE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> updateQuestion(activity) != null);

        updateQuestion(activity).getView().findViewById(R.id.negative_btn).performClick();
        waitUntil(() -> updateQuestion(activity) == null);

        // Saying later leaves the next sync free to run and the stored catalogue date unchanged.
        assertFalse(MyHoistApp.getInstance().isNeedAbortTryingToSync());
        assertEquals("2024-03-01T10:00:00+0000", storedDate());
    }

    @Test
    public void sameDateAsksNothing() throws Exception {
        downloadCatalogue();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The VALID_EXERCISES result shows the check ran and found the dates equal, so by then no
        // question can still be on its way.
        waitUntil(() -> events.contains(SynchronizeEvent.Result.VALID_EXERCISES));

        assertNull(updateQuestion(activity));
        assertFalse(activity.isFinishing());
    }
}
