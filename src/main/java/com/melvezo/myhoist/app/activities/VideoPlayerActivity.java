/*
 * Plays the video of one exercise, looked up by the id passed in the launching intent's extras. A
 * progress bar shows until the player is prepared or fails. A missing video URL shows an error
 * text instead. The activity closes at once when it is started without extras.
 */
package com.melvezo.myhoist.app.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Exercise;

public class VideoPlayerActivity extends AppCompatActivity {
    public static final String EXERCISE_ID_TAG = "exercise_id";

    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.load_video_progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent. An unknown id returns early and leaves the
            // layout in its initial state.
            Exercise exercise = Exercise.getExerciseById(getIntent().getExtras().getInt(EXERCISE_ID_TAG));
            if (exercise == null) {
                return;
            }
            String videoUrl = exercise.videoUrl;
            error.setVisibility(videoUrl == null ? View.VISIBLE : View.GONE);
            if (videoUrl != null) {
                initVideoView(videoUrl);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    private void initVideoView(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.requestFocus(0);
        mVideoView.setKeepScreenOn(true);
        mVideoView.setOnPreparedListener(new OnVideoPreparedListener());
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Returning false lets VideoView run its own error handling after the spinner is
                // hidden.
                return false;
            }
        });
    }


    /**
     * Playback starts only once the media is prepared, which is also the point where the loading
     * spinner is hidden.
     */
    private class OnVideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaplayer) {
            mProgressBar.setVisibility(View.GONE);
            mVideoView.start();
        }
    }
}
