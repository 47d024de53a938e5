/*
 * Binds the dialog_add_log layout and exposes fifteen required views under its RelativeLayout
 * root: ten TextViews, three LinearLayouts, a plain divider View and a DecimalEditText for the
 * weight value. Both inflate overloads end in bind, which resolves the IDs one after another in
 * the order the fields are declared. It builds the binding only when all are present. The first
 * absent ID stops the search and is reported by resource name in a NullPointerException, so a
 * constructed instance has no null field.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.DecimalEditText;

public final class DialogAddLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBodyMetrics;

  @NonNull
  public final TextView averageWeight;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView countBodyMetrics;

  @NonNull
  public final TextView dateTime;

  /**
   * Typed only as View, so bind accepts any view class under the divider ID without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView maxWeight;

  @NonNull
  public final TextView minWeight;

  @NonNull
  public final TextView notesTagsTitle;

  @NonNull
  public final TextView notesTagsValue;

  @NonNull
  public final TextView recentWeight;

  @NonNull
  public final LinearLayout recentWeightContainer;

  @NonNull
  public final LinearLayout table;

  @NonNull
  public final TextView weightTitle;

  /**
   * Typed as DecimalEditText, so bind fails with ClassCastException if weight_value belongs to a
   * different view class.
   */
  @NonNull
  public final DecimalEditText weightValue;

  /**
   * Private, so instances come only from bind after all fifteen lookups succeed; arguments follow
   * the field declaration order.
   */
  private DialogAddLogBinding(@NonNull RelativeLayout rootView, @NonNull TextView addBodyMetrics,
      @NonNull TextView averageWeight, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView countBodyMetrics, @NonNull TextView dateTime, @NonNull View divider,
      @NonNull TextView maxWeight, @NonNull TextView minWeight, @NonNull TextView notesTagsTitle,
      @NonNull TextView notesTagsValue, @NonNull TextView recentWeight,
      @NonNull LinearLayout recentWeightContainer, @NonNull LinearLayout table,
      @NonNull TextView weightTitle, @NonNull DecimalEditText weightValue) {
    this.rootView = rootView;
    this.addBodyMetrics = addBodyMetrics;
    this.averageWeight = averageWeight;
    this.buttonsContainer = buttonsContainer;
    this.countBodyMetrics = countBodyMetrics;
    this.dateTime = dateTime;
    this.divider = divider;
    this.maxWeight = maxWeight;
    this.minWeight = minWeight;
    this.notesTagsTitle = notesTagsTitle;
    this.notesTagsValue = notesTagsValue;
    this.recentWeight = recentWeight;
    this.recentWeightContainer = recentWeightContainer;
    this.table = table;
    this.weightTitle = weightTitle;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the RelativeLayout root instead of the
    // parent, which bind casts; a true attachToParent requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_add_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so at a break id names the failing view. For example,
    // with add_body_metrics and average_weight present but buttons_container absent, the message
    // reports buttons_container and the remaining twelve lookups are skipped.
    missingId: {
      id = R.id.add_body_metrics;
      TextView addBodyMetrics = rootView.findViewById(id);
      if (addBodyMetrics == null) {
        break missingId;
      }

      id = R.id.average_weight;
      TextView averageWeight = rootView.findViewById(id);
      if (averageWeight == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.count_body_metrics;
      TextView countBodyMetrics = rootView.findViewById(id);
      if (countBodyMetrics == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is checked for presence like the others, even though any View type satisfies
      // it.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.max_weight;
      TextView maxWeight = rootView.findViewById(id);
      if (maxWeight == null) {
        break missingId;
      }

      id = R.id.min_weight;
      TextView minWeight = rootView.findViewById(id);
      if (minWeight == null) {
        break missingId;
      }

      id = R.id.notes_tags_title;
      TextView notesTagsTitle = rootView.findViewById(id);
      if (notesTagsTitle == null) {
        break missingId;
      }

      id = R.id.notes_tags_value;
      TextView notesTagsValue = rootView.findViewById(id);
      if (notesTagsValue == null) {
        break missingId;
      }

      id = R.id.recent_weight;
      TextView recentWeight = rootView.findViewById(id);
      if (recentWeight == null) {
        break missingId;
      }

      id = R.id.recent_weight_container;
      LinearLayout recentWeightContainer = rootView.findViewById(id);
      if (recentWeightContainer == null) {
        break missingId;
      }

      id = R.id.table;
      LinearLayout table = rootView.findViewById(id);
      if (table == null) {
        break missingId;
      }

      id = R.id.weight_title;
      TextView weightTitle = rootView.findViewById(id);
      if (weightTitle == null) {
        break missingId;
      }

      id = R.id.weight_value;
      // weight_value is the last ID checked, so it is reported only when all fourteen earlier
      // views were found.
      DecimalEditText weightValue = rootView.findViewById(id);
      if (weightValue == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup succeeds, so a missing view is
      // reported before a wrong root type would be.
      return new DialogAddLogBinding((RelativeLayout) rootView, addBodyMetrics, averageWeight,
          buttonsContainer, countBodyMetrics, dateTime, divider, maxWeight, minWeight,
          notesTagsTitle, notesTagsValue, recentWeight, recentWeightContainer, table, weightTitle,
          weightValue);
    }
    // getResourceName turns the integer id into its package-qualified name, in the form
    // package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
