/*
 * Robolectric tests of the exercise details screen inside MainActivity. They cover the step pager
 * and its images, the rotating summary page, favourite, the info dialog, the timer, and video
 * download and playback, plus the failures with the server unavailable. Time is driven by idling
 * the paused main looper, and whileJobsWait holds the job manager while an action runs so the
 * screen handles it before its jobs start. The two onEvent methods record the timer ticks and the
 * last video download progress for the assertions.
 */
package com.melvezo.myhoist.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.adapters.ExercisesAdapter;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.activities.VideoPlayerActivity;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.dialogs.InfoDialog;
import com.melvezo.myhoist.app.events.DownloadVideoProgressEvent;
import com.melvezo.myhoist.app.events.Navigation;
import com.melvezo.myhoist.app.events.SynchronizeEvent.Result;
import com.melvezo.myhoist.app.events.TimerTickEvent;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ExerciseDetailsTest extends AppWithServer {
    /**
     * Every timer event kind in arrival order; the last one is checked for FINISH.
     */
    private final List<TimerTickEvent.Event> timerEvents = new ArrayList<>();
    /**
     * Volatile because the progress event may arrive on another thread while waitUntil reads the
     * value.
     */
    private volatile int videoProgress;
    /**
     * Kept so the test can pause, stop, restart and resume the same activity.
     */
    private ActivityController<MainActivity> controller;

    public void onEvent(TimerTickEvent event) {
        timerEvents.add(event.event);
    }

    public void onEvent(DownloadVideoProgressEvent event) {
        videoProgress = event.progress;
    }

    private ExerciseDetailsFragment open(int exerciseId) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ExerciseDetailsFragment fragment = ExerciseDetailsFragment.newInstance(Exercise.getExerciseById(exerciseId));
        // The fragment is added while jobs are held, so the step image jobs start only after the
        // screen has been laid out.
        whileJobsWait(() -> controller.get().addFragment(fragment));
        return fragment;
    }

    /** Its jobs start once the screen has handled the action (on a device a download takes longer). */
    private static void whileJobsWait(Runnable action) {
        // Stops the job manager, runs the action, runs what the main looper already has due, then
        // lets the queued jobs start.
        MyHoistApp.getInstance().getJobManager().stop();
        action.run();
        idle(Duration.ZERO);
        MyHoistApp.getInstance().getJobManager().start();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Second by second: idleFor jumps the clock, then runs what is due. */
    private static void seconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            idle(Duration.ofSeconds(1));
        }
    }

    private static View button(BaseFragment fragment, int textRes) {
        // Looks through the toolbar buttons, then the popup buttons, and returns the first child
        // whose text equals the string; if none matches, the AssertionError names the string.
        for (int id : new int[]{R.id.toolbar_buttons, R.id.popup_buttons}) {
            ViewGroup buttons = fragment.getView().findViewById(id);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                if (fragment.getString(textRes).contentEquals(((TextView) buttons.getChildAt(i)).getText())) {
                    return buttons.getChildAt(i);
                }
            }
        }
        throw new AssertionError(fragment.getString(textRes));
    }

    @Test
    public void stepsFavouriteInfoTimerAndVideo() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps every MediaPlayer shadow created, so the timer sound's player can be checked at
        // the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // ShadowMediaPlayer needs media info registered for a data source before it can play it,
        // here the timer sound resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.melvezo.myhoist.app/" + R.raw.timer),
                new ShadowMediaPlayer.MediaInfo());
        downloadCatalogue();
        ExerciseDetailsFragment fragment = open(101);
        MainActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();

        // the steps and the summary page; each step's image once its job has stored it
        assertEquals(4, fragment.stepPager.getAdapter().getCount());
        // Step pages are tagged with their step number, and the summary's step views with "2sum"
        // and the like.
        View step = fragment.stepPager.findViewWithTag(2);
        assertEquals("Step 2: Press the handles forward until your arms are straight.",
                text(step, R.id.step_number_tv) + ": " + text(step, R.id.step_description));
        // waitUntil calls this repeatedly, each call advancing the clock by 100 ms so the image
        // batches can arrive.
        waitUntil(() -> {
            idle(Duration.ofMillis(100)); // Picasso hands images over in batches 200 ms apart
            return ((ImageView) step.findViewById(R.id.step_img)).getDrawable() != null;
        });
        // the summary page shows its steps in turn, a second each, until the screen is closed
        View summaryStep = fragment.stepPager.findViewWithTag("2sum");
        int shownThen = summaryStep.getVisibility();
        seconds(1);
        // After one second the summary has moved on, so this step's visibility changed.
        assertNotEquals(shownThen, summaryStep.getVisibility());

        View favourite = button(fragment, R.string.favorite_text);
        favourite.performClick();
        assertTrue(favourite.isSelected());
        assertTrue(Exercise.getExerciseById(101).isFavorite);

        button(fragment, R.string.info_text).performClick();
        idle(Duration.ZERO);
        View info = ((InfoDialog) fm.findFragmentByTag("1")).getView();
        assertEquals("Chest Press on Model Atlas 200|Primary muscle: Pectoralis|Secondary muscles: Triceps|Difficulty: Beginner",
                text(info, R.id.name) + "|" + text(info, R.id.primary_muscle) + "|" + text(info, R.id.secondary_muscle) + "|" + text(info, R.id.difficulty));
        info.findViewById(R.id.main_btn).performClick();
        idle(Duration.ZERO);

        // 30 s from R.array.timer_time: a tick a second, paused while the app is stopped
        button(fragment, R.string.timer_text).performClick();
        idle(Duration.ZERO);
        ViewGroup timerDialog = (ViewGroup) fm.findFragmentByTag("1").getView();
        // The list of times is the dialog view's last child, and its first item starts the timer.
        ListView times = (ListView) timerDialog.getChildAt(timerDialog.getChildCount() - 1);
        times.performItemClick(null, 0, 0);
        idle(Duration.ZERO);
        TextView timer = fragment.getView().findViewById(R.id.timer);
        int shown = Integer.parseInt(timer.getText().toString());
        // the first tick comes with the next frame, a moment after the start
        assertEquals(30, shown, 1);
        seconds(1);
        assertEquals(String.valueOf(shown - 1), timer.getText().toString());
        // The ten seconds spent stopped must not be counted: after 1 + 28 counted seconds there is
        // still no FINISH, and two more end the 30.
        controller.pause().stop();
        idle(Duration.ofSeconds(10));
        controller.restart().resume();
        seconds(28);
        assertFalse(timerEvents.contains(TimerTickEvent.Event.FINISH));
        seconds(2);
        assertEquals(TimerTickEvent.Event.FINISH, timerEvents.get(timerEvents.size() - 1));
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(R.raw.timer, players.get(0).getSourceResId());
        // At the finish the first player holds the timer sound and has been started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // the video: downloaded with progress, then played
        whileJobsWait(button(fragment, R.string.video_text)::performClick);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra(VideoPlayerActivity.EXERCISE_ID_TAG, 0));
        // The last progress reported is 100 once the download is complete.
        assertEquals(100, videoProgress);
        // No dialog remains under tag "1" once the player is started.
        assertNull(fm.findFragmentByTag("1"));
        File video = new File(Utils.makeVideoFileUri(), "101");
        // The downloaded file is stored under the exercise id and is 48 KiB long.
        assertEquals(48 * 1024, video.length());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The player plays the stored file's path.
        assertEquals(video.getPath(), shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        assertEquals(View.GONE, player.findViewById(R.id.error).getVisibility());

        // the favourite is listed on the favourites tab
        EventBus.getDefault().post(Navigation.RECENT_FAVORITE_EXERCISES);
        idle(Duration.ZERO);
        ListView list = ((TabsFragment) fm.findFragmentByTag(RecentFavoriteExercisesFragment.class.getName())).secondView.findViewById(R.id.list);
        // The favourites list holds exactly exercise 101, marked earlier.
        assertEquals(Collections.singletonList(Exercise.getExerciseById(101)), ((ExercisesAdapter) list.getAdapter()).getAll());
        shownThen = summaryStep.getVisibility();
        seconds(1);
        // After navigating away the summary no longer changes over a second.
        assertEquals(shownThen, summaryStep.getVisibility());
    }

    @Test
    public void unavailableServerFailsTheStepImagesAndTheVideo() throws Exception {
        downloadCatalogue();
        server.setUnavailable(true);
        ExerciseDetailsFragment fragment = open(102);
        // The three step image jobs of exercise 102 fail, and a server-unavailable toast is shown.
        waitUntil(() -> Collections.frequency(events, Result.ITEM_FAIL) == 3);
        assertEquals(controller.get().getString(R.string.server_unavailable), ShadowToast.getTextOfLatestToast());

        whileJobsWait(button(fragment, R.string.video_text)::performClick);
        FragmentManager fm = controller.get().getSupportFragmentManager();
        waitUntil(() -> fm.findFragmentByTag(AlertDialog.class.getName()) != null);
        // The video job adds a fourth item failure.
        assertEquals(4, Collections.frequency(events, Result.ITEM_FAIL));
        assertEquals("The video could not be loaded.", text(fm.findFragmentByTag(AlertDialog.class.getName()).getView(), R.id.message));
        assertNull(fm.findFragmentByTag("1"));
        // After the failure neither a dialog under tag "1" remains nor any player is started.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // the player of an exercise without a stored video shows the error text
        Intent intent = new Intent().putExtra(VideoPlayerActivity.EXERCISE_ID_TAG, 102);
        // Exercise 102 has no stored video, so the player shows its error view.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get().findViewById(R.id.error).getVisibility());
    }
}
