/*
 * Tests of the info-and-options screen, opened from the drawer after the catalogue is downloaded.
 * They cover syncing step images behind a progress dialog tagged "1", a sync that fails, clearing
 * the video cache, the support mail intent, the user agreement dialog, and a mail link that no app
 * can open. The view helper looks up views in the top fragment through WorkoutHistoryTest.top. The
 * dialog helper runs pending fragment transactions and then finds a fragment by its tag. The alert
 * helper gives the AlertDialog's message, or null when no alert is shown, so it can serve as a
 * polling condition.
 */
package com.melvezo.myhoist.app.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.dialogs.UpdateProgressDialog;
import com.melvezo.myhoist.app.dialogs.UserAgreement;
import com.melvezo.myhoist.app.events.SynchronizeEvent.Result;
import com.melvezo.myhoist.app.jobs.GetExerciseStepImageJob;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class InfoTest extends AppWithServer {
    private MainActivity activity;

    @Before
    public void openInfo() throws Exception {
        downloadCatalogue();
        activity = WorkoutHistoryTest.openFromDrawer(R.id.tvInfoAndOptions);
    }

    private View view(int id) {
        return WorkoutHistoryTest.top(activity).getView().findViewById(id);
    }

    private Fragment dialog(String tag) {
        // Without this, a dialog shown by a click just before would not be found by its tag yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String alert() {
        Fragment alert = dialog(AlertDialog.class.getName());
        return alert == null ? null : ((TextView) alert.getView().findViewById(R.id.message)).getText().toString();
    }

    /**
     * False when any exercise has no image array or a null slot in it; true when the catalogue is
     * empty.
     */
    private static boolean allStepImagesStored() {
        for (Exercise exercise : Exercise.getAll()) {
            if (exercise.stepsImg == null || Arrays.asList(exercise.stepsImg).contains(null)) return false;
        }
        return true;
    }

    @Test
    public void syncsTheStepImagesWithProgress() throws Exception {
        // the details screen stored one image of exercise 101 already: it isn't fetched again,
        // but a step stored as the text "null" is
        MyHoistApp.getInstance().getJobManager().addJobInBackground(new GetExerciseStepImageJob(101, 1));
        // Waits until the job has written exercise 101's image array.
        waitUntil(() -> Exercise.getExerciseById(101).stepsImg != null);
        Exercise first = Exercise.getExerciseById(101);
        // The literal text "null" is not a null slot, so allStepImagesStored alone would accept
        // it; the sync itself must fetch this step again.
        first.stepsImg[1] = "null";
        first.save();
        // Clearing the events here means only the sync's own results are counted below.
        events.clear();
        view(R.id.sync_images_btn).performClick();
        // The dialog's view is kept now because the dialog is gone once the sync has finished.
        View progress = dialog("1").getView();
        // the last image's row is saved after the finish is posted
        waitUntil(() -> "Synchronization finished.".equals(alert()) && allStepImagesStored());

        assertTrue(((NumberProgressBar) progress.findViewById(R.id.download_progress_bar)).getProgress() > 0);
        assertNull(dialog("1"));
        // The failing sync counts 21 step images in the catalogue; one of them was already stored,
        // which leaves 20 fetched successfully.
        assertEquals(20, Collections.frequency(events, Result.ITEM_OK));
        // Exercise 107's slot 2 holds the file URI built from (107, 3), and the file must have
        // content.
        assertEquals(Utils.makeFileUri(107, 3).toString(), Exercise.getExerciseById(107).stepsImg[2]);
        assertTrue(new File(Uri.parse(Exercise.getExerciseById(107).stepsImg[2]).getPath()).length() > 0);
    }

    @Test
    public void aFailedSyncShowsOneAlert() throws Exception {
        server.setUnavailable(true);
        view(R.id.sync_images_btn).performClick();
        // on screen before the first failure is delivered
        assertTrue(dialog("1") instanceof UpdateProgressDialog);
        // every step image fails
        waitUntil(() -> Collections.frequency(events, Result.ITEM_FAIL) == 21);

        assertNull(dialog("1"));
        // The 21 failures must add up to exactly one AlertDialog fragment.
        int alerts = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialog) alerts++;
        }
        assertEquals(1, alerts);
        assertEquals("The images could not be loaded.", alert());
    }

    @Test
    public void clearsTheVideoCache() throws Exception {
        // A three-byte file named after exercise 101 goes in the video folder, and the exercise's
        // videoUrl points at it.
        File video = new File(Utils.makeVideoFileUri(), "101");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Exercise exercise = Exercise.getExerciseById(101);
        exercise.videoUrl = video.getPath();
        exercise.save();

        view(R.id.clear_video_cache_btn).performClick();
        // The latest dialog is the one shown while the cache is being deleted. It must be closed
        // by the time the alert appears.
        Dialog deleting = ShadowDialog.getLatestDialog();
        assertTrue(deleting.isShowing());
        waitUntil(() -> alert() != null);

        assertEquals("The video cache is cleared.", alert());
        assertFalse(deleting.isShowing());
        assertFalse(video.exists());
        // Clearing the cache also clears the stored videoUrl.
        assertNull(Exercise.getExerciseById(101).videoUrl);
    }

    @Test
    public void mailsSupportShowsTheAgreementAndTellsALinkCantOpen() throws Exception {
        view(R.id.email_support_btn).performClick();
        // The started activity is a chooser, and its EXTRA_INTENT carries the mail intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail goes to a single recipient, the support address.
        assertArrayEquals(new String[]{"support@myhoist.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        view(R.id.user_agreement).performClick();
        View agreement = dialog(UserAgreement.class.getName()).getView();
        assertEquals("Legal terms of use", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.user_agreement_text), ((TextView) agreement.findViewById(R.id.message)).getText().toString());

        TextView legal = (TextView) view(R.id.send_email_btn);
        // The link is read from the URLSpan inside the send-email view's text.
        URLSpan[] links = ((Spanned) legal.getText()).getSpans(0, legal.length(), URLSpan.class);
        assertEquals("mailto:support@myhoist.example", links[0].getURL());
        // no app here opens a mailto: link
        shadowOf(activity.getApplication()).checkActivities(true);
        links[0].onClick(legal);
        assertEquals("Can't open the link", ShadowToast.getTextOfLatestToast());

        // the agreement still shown once the activity is recreated
        agreement = recreate(activity).getSupportFragmentManager().findFragmentByTag(UserAgreement.class.getName()).getView();
        assertEquals("Legal terms of use", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
    }
}
