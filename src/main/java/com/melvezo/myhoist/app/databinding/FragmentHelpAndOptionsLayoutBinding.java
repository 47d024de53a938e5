/*
 * Binds the fragment_help_and_options_layout tree, a RelativeLayout holding four Button fields and
 * one TextView field. inflate turns the layout into views and calls bind. bind checks the five
 * children in a fixed order and stops at the first one that is absent. The result gives the caller
 * final fields for each control, and getRoot returns the RelativeLayout.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class FragmentHelpAndOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clearVideoCacheBtn;

  @NonNull
  public final Button emailSupportBtn;

  /**
   * Typed as TextView rather than Button, so a Button or any other TextView under this id
   * satisfies the lookup, and only TextView members are reachable through the field.
   */
  @NonNull
  public final TextView sendEmailBtn;

  @NonNull
  public final Button syncImagesBtn;

  @NonNull
  public final Button userAgreement;

  private FragmentHelpAndOptionsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button clearVideoCacheBtn, @NonNull Button emailSupportBtn,
      @NonNull TextView sendEmailBtn, @NonNull Button syncImagesBtn, @NonNull Button userAgreement) {
    this.rootView = rootView;
    this.clearVideoCacheBtn = clearVideoCacheBtn;
    this.emailSupportBtn = emailSupportBtn;
    this.sendEmailBtn = sendEmailBtn;
    this.syncImagesBtn = syncImagesBtn;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpAndOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpAndOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. Otherwise the parent only supplies
    // layout parameters while the layout is inflated.
    View root = inflater.inflate(R.layout.fragment_help_and_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is clear_video_cache_btn, email_support_btn, send_email_btn, sync_images_btn,
   * user_agreement. If the first two are present and send_email_btn is not, the third check breaks
   * out with id set to send_email_btn, and the last two are never searched.
   */
  @NonNull
  public static FragmentHelpAndOptionsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clear_video_cache_btn;
      Button clearVideoCacheBtn = rootView.findViewById(id);
      if (clearVideoCacheBtn == null) {
        break missingId;
      }

      id = R.id.email_support_btn;
      Button emailSupportBtn = rootView.findViewById(id);
      if (emailSupportBtn == null) {
        break missingId;
      }

      id = R.id.send_email_btn;
      TextView sendEmailBtn = rootView.findViewById(id);
      if (sendEmailBtn == null) {
        break missingId;
      }

      id = R.id.sync_images_btn;
      Button syncImagesBtn = rootView.findViewById(id);
      if (syncImagesBtn == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      Button userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the top view of the layout
      // is another type.
      return new FragmentHelpAndOptionsLayoutBinding((RelativeLayout) rootView, clearVideoCacheBtn,
          emailSupportBtn, sendEmailBtn, syncImagesBtn, userAgreement);
    }
    // id is left at the value of whichever lookup broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
