/*
 * Binding for HorizontalDatePicker's three @BindView fields: the constructor looks up each view by
 * id under source and assigns it, and unbind clears them. ButterKnife.bind on the picker passes
 * the picker as both target and source, as the one-argument constructor does.
 */
package com.melvezo.myhoist.app.ui.widgets.datepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class HorizontalDatePicker_ViewBinding implements Unbinder {
  private HorizontalDatePicker target;

  public HorizontalDatePicker_ViewBinding(HorizontalDatePicker target) {
    this(target, target);
  }

  public HorizontalDatePicker_ViewBinding(HorizontalDatePicker target, View source) {
    this.target = target;

    target.previousDayBtn = Utils.findRequiredViewAsType(source, R.id.previous_day_btn, "field 'previousDayBtn'", ImageView.class);
    target.nextDayBtn = Utils.findRequiredViewAsType(source, R.id.next_day_btn, "field 'nextDayBtn'", ImageView.class);
    target.currentDateTv = Utils.findRequiredViewAsType(source, R.id.current_date_tv, "field 'currentDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalDatePicker target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousDayBtn = null;
    target.nextDayBtn = null;
    target.currentDateTv = null;
  }
}
