/*
 * Keeps one app-wide countdown timer that ticks once a second and posts each tick, and then the
 * finish, as a TimerTickEvent on the default EventBus, tagged with the caller's exercise id. When
 * the timer finishes it also plays a short sound. startTimer must run before pauseTimer,
 * resumeTimer or cancelTimer do anything. After cancelTimer, resumeTimer stays a no-op until the
 * next startTimer clears the cancel flag.
 */
package com.melvezo.myhoist.app.managers;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.events.TimerTickEvent;
import com.melvezo.myhoist.app.utils.PausableCountDownTimer;

import de.greenrobot.event.EventBus;

/**
 * Wrapper for PausableCountDownTimer util class
 */
public class TimerManager {

    /** singleton instance */
    private static TimerManager mInstance;

    /** timer */
    private PausableCountDownTimer mTimer;

    /** needed to detect whether timer was cancelled  */
    private boolean isCancel;

    public static TimerManager getInstance(){
        if (mInstance == null) {
            synchronized (TimerManager.class) {
                if (mInstance == null) {
                    mInstance = new TimerManager();
                }
            }
        }
        return mInstance;
    }

    private TimerManager(){}

    /**
     * period is given in seconds and turned into milliseconds, with a 1000 ms tick interval; each
     * call builds a new timer and stores it in mTimer, and the pause, resume and cancel methods
     * act on that timer.
     */
    public void startTimer(final long period, final int exerciseId){
        isCancel = false;
        mTimer = new PausableCountDownTimer(period * 1000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division turns the remaining milliseconds into whole seconds, so 4999 ms
                // is reported as 4.
                EventBus.getDefault().post(new TimerTickEvent(millisUntilFinished/1000, exerciseId, TimerTickEvent.Event.TICK));
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new TimerTickEvent(0, exerciseId, TimerTickEvent.Event.FINISH));
                // A new player is created for each finish, so several finishes never share one
                // player.
                MediaPlayer mPlayer = MediaPlayer.create(MyHoistApp.getInstance().getApplicationContext(), R.raw.timer);
                //to make sure that SPEAKER was turned on even in silent and vibe mode
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Releases the player once the sound has played, freeing the one created for this
                // finish.
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                mPlayer.start();
            }
        }.start();
    }

    public void resumeTimer(){
        // The cancel flag keeps a cancelled timer from being restarted through resume.
        if (mTimer != null && !isCancel){
            mTimer.resume();
        }
    }

    public void pauseTimer(){
        if (mTimer == null){
            return;
        }
        mTimer.pause();
    }

    public void cancelTimer() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        isCancel = true;
    }
}
