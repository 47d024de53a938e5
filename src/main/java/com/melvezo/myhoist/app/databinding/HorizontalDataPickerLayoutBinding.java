/*
 * Holds typed references to a date-picker row: a RelativeLayout root, a TextView for the current
 * date, and ImageViews for the next and previous day. Callers get an instance from inflate, which
 * builds the view tree from the layout resource and passes it to bind, or from bind on a tree they
 * already have. bind finds each child by ID in a fixed order and throws at the first one that is
 * absent, so a returned instance has every field set.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;

public final class HorizontalDataPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentDateTv;

  @NonNull
  public final ImageView nextDayBtn;

  @NonNull
  public final ImageView previousDayBtn;

  private HorizontalDataPickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentDateTv, @NonNull ImageView nextDayBtn,
      @NonNull ImageView previousDayBtn) {
    this.rootView = rootView;
    this.currentDateTv = currentDateTv;
    this.nextDayBtn = nextDayBtn;
    this.previousDayBtn = previousDayBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalDataPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalDataPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout parameters. Attaching is left
    // false here and is done by the addView call below, so the view is added at most once.
    View root = inflater.inflate(R.layout.horizontal_data_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDataPickerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Children are checked in the order current_date_tv, next_day_btn, previous_day_btn. If both
    // buttons are missing, the message names next_day_btn, because the block exits at the first
    // miss.
    missingId: {
      id = R.id.current_date_tv;
      TextView currentDateTv = (TextView) rootView.findViewById(id);
      if (currentDateTv == null) {
        break missingId;
      }

      id = R.id.next_day_btn;
      ImageView nextDayBtn = (ImageView) rootView.findViewById(id);
      if (nextDayBtn == null) {
        break missingId;
      }

      id = R.id.previous_day_btn;
      ImageView previousDayBtn = (ImageView) rootView.findViewById(id);
      if (previousDayBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed view is not a RelativeLayout.
      return new HorizontalDataPickerLayoutBinding((RelativeLayout) rootView, currentDateTv,
          nextDayBtn, previousDayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
