/*
 * Connects VideoPlayerActivity's video view, error text and progress bar fields to views found by
 * id in source, and clears them again in unbind. Each lookup throws if its id is missing or the
 * view has another type, and the quoted field name goes into that error. unbind empties target
 * before the fields, so a second call throws instead of clearing twice.
 */
package com.melvezo.myhoist.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.load_video_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.error = null;
    target.mProgressBar = null;
  }
}
