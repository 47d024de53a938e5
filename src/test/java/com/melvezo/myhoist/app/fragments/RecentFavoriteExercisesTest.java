/*
 * Tests of the recent-and-favourite exercises screen. Setup marks three exercises as favourites,
 * removes one thumbnail, records three recent exercises, and opens the screen from the drawer. The
 * tests cover listing, downloading the favourites' videos behind the progress dialog tagged "1",
 * cancelling mid-download, a failed download, and a sync that has nothing to do. onEvent records
 * each video progress value it receives. When holdAfterFirstChunk is set, onEvent blocks the
 * calling thread until the test releases the cancelled latch, which lets a cancel land
 * mid-download.
 */
package com.melvezo.myhoist.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.dialogs.UpdateProgressDialog;
import com.melvezo.myhoist.app.events.DownloadVideoProgressEvent;
import com.melvezo.myhoist.app.events.SynchronizeEvent.Result;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.RecentExercises;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RecentFavoriteExercisesTest extends AppWithServer {
    /**
     * A copy-on-write list, because onEvent adds to it on the job's thread while the test thread
     * reads it.
     */
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    /**
     * Counted down once by the test after it cancels. The 20 s timeout keeps onEvent from blocking
     * forever if the release never comes.
     */
    private final CountDownLatch cancelled = new CountDownLatch(1);
    /**
     * Volatile because the test thread writes it and onEvent reads it on the job's thread.
     */
    private volatile boolean holdAfterFirstChunk;
    private MainActivity activity;

    public void onEvent(DownloadVideoProgressEvent event) throws InterruptedException {
        progress.add(event.progress);
        // the job's thread waits here while the user cancels
        if (holdAfterFirstChunk) cancelled.await(20, TimeUnit.SECONDS);
    }

    @Before
    public void favouritesAndRecents() throws Exception {
        downloadCatalogue();
        for (int id : new int[]{101, 102, 107}) {
            Exercise exercise = Exercise.getExerciseById(id);
            exercise.isFavorite = true;
            // Pec Fly without a thumbnail
            if (id == 102) exercise.thumbnail = null;
            exercise.save();
        }
        // Added in the order 103, 101, 107, so newest first is 107, 101, 103.
        for (int id : new int[]{103, 101, 107}) {
            RecentExercises.addExerciseId(id);
        }
        activity = WorkoutHistoryTest.openFromDrawer(R.id.tvExFavorite);
    }

    private RecentFavoriteExercisesFragment screen() {
        return (RecentFavoriteExercisesFragment) WorkoutHistoryTest.top(activity);
    }

    /**
     * Switches to the favourites tab and taps download. executePendingTransactions lets the
     * progress dialog be found by its tag straight after.
     */
    private void downloadFavourites() {
        screen().getView().findViewById(R.id.second_tab).performClick();
        WorkoutHistoryTest.toolbarButton(screen(), R.string.action_download).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Collects every AlertDialog's message, so a test can check that exactly one was shown.
     */
    private List<String> alerts() {
        List<String> messages = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialog) messages.add(((TextView) fragment.getView().findViewById(R.id.message)).getText().toString());
        }
        return messages;
    }

    private static boolean stepImagesStored(int id) {
        String[] images = Exercise.getExerciseById(id).stepsImg;
        return images != null && !Arrays.asList(images).contains(null);
    }

    private static String storedVideo(int id) {
        return Exercise.getExerciseById(id).videoUrl;
    }

    @Test
    public void listsRecentsAndFavouritesAndDownloadsTheFavouritesVideos() throws Exception {
        // product 1's: the recents newest first, the favourites
        assertEquals(Arrays.asList("Chest Press", "Biceps Curl"), rows(screen().firstView.findViewById(R.id.list)));
        ListView favourites = screen().secondView.findViewById(R.id.list);
        assertEquals(Arrays.asList("Chest Press", "Pec Fly"), rows(favourites));
        // Chest Press's row recycled for Pec Fly shows no picture
        View row = favourites.getAdapter().getView(0, null, favourites);
        ImageView image = favourites.getAdapter().getView(1, row, favourites).findViewById(R.id.image);
        assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        downloadFavourites();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("1") instanceof UpdateProgressDialog);
        waitUntil(() -> !alerts().isEmpty());
        assertEquals(Arrays.asList("All videos are downloaded."), alerts());
        // The last progress value received is 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // Each favourite's stored video is 48 × 1024 = 49152 bytes.
        assertEquals(48 * 1024, new File(storedVideo(101)).length());
        assertEquals(48 * 1024, new File(storedVideo(102)).length());

        favourites.performItemClick(favourites.getAdapter().getView(1, null, favourites), 1, 1);
        // Pec Fly's details, which fetch its step images
        waitUntil(() -> WorkoutHistoryTest.top(activity) instanceof ExerciseDetailsFragment && stepImagesStored(102));
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        // The download's thread blocks in onEvent after its first progress event, so the cancel
        // happens mid-download.
        holdAfterFirstChunk = true;
        downloadFavourites();
        waitUntil(() -> !progress.isEmpty());
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("1");
        dialog.getView().findViewById(R.id.cancel_btn).performClick();
        waitUntil(() -> !alerts().isEmpty());
        activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()).getView().findViewById(R.id.positive_btn).performClick();
        // The job's thread is released only after the cancel and the confirmation. The sleep then
        // gives it time to stop.
        cancelled.countDown();
        Thread.sleep(500);
        waitUntil(() -> true);

        assertFalse(dialog.isAdded());
        // Exactly one progress event came in, so no chunk was reported after the cancel.
        assertEquals(1, progress.size());
        assertNull(storedVideo(101));
        assertNull(storedVideo(102));
        // A cancel posts neither a finish nor a failure.
        assertFalse(events.contains(Result.SYNC_FINISHED) || events.contains(Result.ITEM_FAIL));
    }

    @Test
    public void failedDownloadPostsItemFailAndShowsItsMessage() throws Exception {
        // Waits for the catalogue check first, so that the server outage hits the download itself.
        waitUntil(() -> events.contains(Result.VALID_EXERCISES));
        server.setUnavailable(true);
        downloadFavourites();
        waitUntil(() -> !alerts().isEmpty());

        assertTrue(events.contains(Result.ITEM_FAIL));
        assertEquals(Arrays.asList("The video download failed."), alerts());
        assertNull(storedVideo(101));
    }

    @Test
    public void nothingToSyncFinishesAtOnceAndAVideoSyncAfterItFinishesOnce() throws Exception {
        // Setting stepsImg to the steps array marks each exercise's step images as stored, leaving
        // the image sync nothing to fetch.
        for (Exercise exercise : Exercise.getAll()) {
            exercise.stepsImg = exercise.steps;
            exercise.save();
        }
        // With nothing to fetch, the image sync returns false and posts its finish at once.
        assertFalse(SyncManager.getInstance().startImageSynchronization());
        assertTrue(events.contains(Result.SYNC_FINISHED));

        downloadFavourites();
        waitUntil(() -> !alerts().isEmpty());
        Thread.sleep(300);
        waitUntil(() -> true);
        // Two finishes, one from the image sync and one from the video sync, and a single alert
        // after waiting 300 ms more.
        assertEquals(2, Collections.frequency(events, Result.SYNC_FINISHED));
        assertEquals(1, alerts().size());
    }
}
