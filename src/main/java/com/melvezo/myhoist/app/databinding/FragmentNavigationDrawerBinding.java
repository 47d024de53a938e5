/*
 * Binds the fragment_navigation_drawer tree, a RelativeLayout holding a hover view, a muscle
 * category list, a custom scroll view, a spinner and seven text views. inflate builds the views
 * and calls bind. bind requires all eleven children and checks them in the order the fields are
 * declared. The first null lookup ends the labeled block and the method throws with that view's
 * resource name, so each call reports only one missing view even when several are absent.
 */
package com.melvezo.myhoist.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.ui.widgets.UnrequestScrollView;

public final class FragmentNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class carrying the hover id satisfies the lookup.
   */
  @NonNull
  public final View hover;

  @NonNull
  public final ListView muscleCategoriesList;

  /**
   * findViewById's generic result is cast to UnrequestScrollView on assignment, so a different
   * view class under nav_list throws ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final UnrequestScrollView navList;

  @NonNull
  public final Spinner productionSpinner;

  @NonNull
  public final TextView tvExFavorite;

  @NonNull
  public final TextView tvExLibrary;

  @NonNull
  public final TextView tvExMuscle;

  @NonNull
  public final TextView tvInfoAndOptions;

  @NonNull
  public final TextView tvWeightBodyMetrics;

  @NonNull
  public final TextView tvWorkouts;

  @NonNull
  public final TextView tvWorkoutsHistory;

  /**
   * Stores the references as given. bind is the only caller and reaches it only after every lookup
   * has returned non-null.
   */
  private FragmentNavigationDrawerBinding(@NonNull RelativeLayout rootView, @NonNull View hover,
      @NonNull ListView muscleCategoriesList, @NonNull UnrequestScrollView navList,
      @NonNull Spinner productionSpinner, @NonNull TextView tvExFavorite,
      @NonNull TextView tvExLibrary, @NonNull TextView tvExMuscle,
      @NonNull TextView tvInfoAndOptions, @NonNull TextView tvWeightBodyMetrics,
      @NonNull TextView tvWorkouts, @NonNull TextView tvWorkoutsHistory) {
    this.rootView = rootView;
    this.hover = hover;
    this.muscleCategoriesList = muscleCategoriesList;
    this.navList = navList;
    this.productionSpinner = productionSpinner;
    this.tvExFavorite = tvExFavorite;
    this.tvExLibrary = tvExLibrary;
    this.tvExMuscle = tvExMuscle;
    this.tvInfoAndOptions = tvInfoAndOptions;
    this.tvWeightBodyMetrics = tvWeightBodyMetrics;
    this.tvWorkouts = tvWorkouts;
    this.tvWorkoutsHistory = tvWorkoutsHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. attachToParent true requires it to
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If a layout lacks both nav_list and tvWorkouts, only nav_list is reported, since it is checked
   * earlier. The tvWorkouts gap appears only after nav_list is present.
   */
  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hover;
      View hover = rootView.findViewById(id);
      if (hover == null) {
        break missingId;
      }

      id = R.id.muscle_categories_list;
      ListView muscleCategoriesList = rootView.findViewById(id);
      if (muscleCategoriesList == null) {
        break missingId;
      }

      id = R.id.nav_list;
      UnrequestScrollView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.production_spinner;
      Spinner productionSpinner = rootView.findViewById(id);
      if (productionSpinner == null) {
        break missingId;
      }

      id = R.id.tvExFavorite;
      TextView tvExFavorite = rootView.findViewById(id);
      if (tvExFavorite == null) {
        break missingId;
      }

      id = R.id.tvExLibrary;
      TextView tvExLibrary = rootView.findViewById(id);
      if (tvExLibrary == null) {
        break missingId;
      }

      id = R.id.tvExMuscle;
      TextView tvExMuscle = rootView.findViewById(id);
      if (tvExMuscle == null) {
        break missingId;
      }

      id = R.id.tvInfoAndOptions;
      TextView tvInfoAndOptions = rootView.findViewById(id);
      if (tvInfoAndOptions == null) {
        break missingId;
      }

      id = R.id.tvWeightBodyMetrics;
      TextView tvWeightBodyMetrics = rootView.findViewById(id);
      if (tvWeightBodyMetrics == null) {
        break missingId;
      }

      id = R.id.tvWorkouts;
      TextView tvWorkouts = rootView.findViewById(id);
      if (tvWorkouts == null) {
        break missingId;
      }

      id = R.id.tvWorkoutsHistory;
      TextView tvWorkoutsHistory = rootView.findViewById(id);
      if (tvWorkoutsHistory == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all eleven
      // lookups have passed.
      return new FragmentNavigationDrawerBinding((RelativeLayout) rootView, hover,
          muscleCategoriesList, navList, productionSpinner, tvExFavorite, tvExLibrary, tvExMuscle,
          tvInfoAndOptions, tvWeightBodyMetrics, tvWorkouts, tvWorkoutsHistory);
    }
    // getResourceName returns the full name in package:type/entry form for the id left by the
    // failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
