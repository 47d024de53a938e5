/*
 * Inflates or wraps the activity_download_content_layout hierarchy and exposes its download
 * button, two text views, numbered progress bar and spinner as typed final fields. Both inflate
 * overloads end in bind, which resolves each required child by ID and then builds the instance
 * through the private constructor. Because the constructor is only reached after every lookup
 * succeeds, a built binding has no null field. The root must be a FrameLayout, and that same root
 * object also serves as the container field.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public final class ActivityDownloadContentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnDownload;

  /**
   * Not a child lookup: bind stores the root FrameLayout here, so container and getRoot() return
   * the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final NumberProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final ProgressBar progress;

  private ActivityDownloadContentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnDownload, @NonNull FrameLayout container,
      @NonNull TextView detailsText, @NonNull NumberProgressBar downloadProgressBar,
      @NonNull TextView downloadTv, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.container = container;
    this.detailsText = detailsText;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadTv = downloadTv;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while the parent
    // still supplies suitable LayoutParams; with attachToParent true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_download_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes a failed lookup jump straight to the throw below, and id holds the
    // ID just tried; if btn_download is found but details_text is not, the message names
    // details_text.
    missingId: {
      id = R.id.btn_download;
      RelativeLayout btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      // The root is cast, not searched, so a non-FrameLayout root fails here with
      // ClassCastException instead of the missing-ID error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.details_text;
      TextView detailsText = rootView.findViewById(id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      NumberProgressBar downloadProgressBar = rootView.findViewById(id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.download_tv;
      TextView downloadTv = rootView.findViewById(id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityDownloadContentLayoutBinding((FrameLayout) rootView, btnDownload,
          container, detailsText, downloadProgressBar, downloadTv, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
