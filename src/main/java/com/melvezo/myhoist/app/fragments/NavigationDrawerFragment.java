/*
 * Runs the side navigation drawer: a row of fixed menu buttons, a list of muscle categories and a
 * product spinner, each turning a user choice into EventBus posts. Menu and category clicks post a
 * Navigation value for the activity to act on, and product or muscle changes also post a sticky
 * ExerciseFilteredEvent built from the two remembered ids. The views and button map are filled in
 * onCreateView, while setUp must then be called with the activity's DrawerLayout before the drawer
 * can be opened, closed or locked. A shared preference records whether the user has ever opened
 * the drawer, so it opens itself only on the first fresh launch.
 */
package com.melvezo.myhoist.app.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.adapters.MuscleCategoriesAdapter;
import com.melvezo.myhoist.app.adapters.ProductsAdapter;
import com.melvezo.myhoist.app.events.DrawerEvents;
import com.melvezo.myhoist.app.events.ExerciseFilteredEvent;
import com.melvezo.myhoist.app.events.Navigation;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Category;
import com.melvezo.myhoist.app.model.ExerciseFilter;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Both fields are filled twice in onCreateView, first by findViewById and then by the
     * ButterKnife binding.
     */
    @BindView(R.id.muscle_categories_list) ListView muscleCategoriesLv;
    @BindView(R.id.production_spinner) Spinner productionSpinner;

    /**
     * The drawer is shown on launch until the user manually expands it.
     * This shared preference tracks this.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    /**
     * Loaded from PREF_USER_LEARNED_DRAWER in onCreate and set once the user first opens the
     * drawer.
     */
    private boolean mUserLearnedDrawer;
    /**
     * True when the fragment is being recreated, which stops setUp from opening the drawer again
     * after a rotation.
     */
    private boolean mFromSavedInstanceState;

    /**
     * Zero means no muscle category is chosen; a category click stores its id, and any menu button
     * click resets it to zero.
     */
    private int mCurrentSelectedMuscleGroupId;
    /**
     * Stays zero until the spinner reports a selection, and is copied into every filter event.
     */
    private int mCurrentSelectedProductId;
    /**
     * Maps each menu button's resource id to its view, so selection can be cleared or moved
     * without searching the layout again.
     */
    private SparseArray<View> mNavBtnsHolder = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        // A non-null bundle means a recreation, not a fresh launch.
        if (savedInstanceState != null) {
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        muscleCategoriesLv = (ListView) view.findViewById(R.id.muscle_categories_list);
        productionSpinner = (Spinner) view.findViewById(R.id.production_spinner);
        ButterKnife.bind(this, view);

        NavClickListener navClickListener = new NavClickListener();
        // Navigation values with resId 0 have no button in this layout and are skipped, here and
        // in every loop below.
        for (Navigation navigation : Navigation.values()) {
            if (navigation.resId != 0) {
                View navBtn = view.findViewById(navigation.resId);

                mNavBtnsHolder.append(navigation.resId, navBtn);
                navBtn.setOnClickListener(navClickListener);

                // The muscle view starts highlighted as the default screen.
                if (navigation == Navigation.EXERCISES_BY_MUSCLE) {
                    navBtn.setSelected(true);
                }
            }
        }

        MuscleCategoriesAdapter adapter = new MuscleCategoriesAdapter();
        muscleCategoriesLv.setAdapter(adapter);
        muscleCategoriesLv.setOnItemClickListener(new OnMuscleCategoryClickListener());

        List<Product> products = Product.getAll();
        // With no products the spinner gets a darker background, but it still receives the same
        // adapter.
        if (products == null || products.isEmpty()) {
            productionSpinner.setBackgroundResource(R.color.xx_dark_gray);
        }

        ArrayAdapter<Product> productionsAdapter = new ProductsAdapter(getActivity(),
                R.layout.item_nav_menu_spinner, products, productionSpinner);
        productionsAdapter.setDropDownViewResource(R.layout.item_nav_menu_spinner);
        productionSpinner.setAdapter(productionsAdapter);
        productionSpinner.setOnItemSelectedListener(new OnProductItemSelectedListener());

        Utils.setListViewHeightBasedOnChildren(muscleCategoriesLv);

        // Touching the nav list moves focus to the root view; returning false lets the touch
        // continue to the list as normal.
        view.findViewById(R.id.nav_list).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.requestFocus();
                return false;
            }
        });

        return view;
    }

    /**
     * Posts the chosen Navigation for the activity to act on, then closes the drawer if setUp has
     * run.
     */
    public void selectNavItem(Navigation navigate) {
        if(navigate == Navigation.EXERCISE_LIBRARY) {
            MainActivity activity = (MainActivity) getActivity();
            // A muscle filter is re-sent only when coming from a different screen, so the library
            // opens on the current product and muscle ids.
            if(activity.currentSelectedNav != Navigation.EXERCISE_LIBRARY) {
                sendChangeExerciseFilterEvent(ExerciseFilteredEvent.FilterMode.MUSCLE);
            }

        }
        EventBus.getDefault().post(navigate);

        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    /**
     * Runs when a muscle category is clicked: it records the new id, sends a MUSCLE filter, clears
     * every menu button highlight, navigates, and empties the back stack.
     */
    public void selectMuscleGroupNavItem(Navigation navigate) {
        // Clicking the category that is already selected does nothing, so the filter is not posted
        // twice and the back stack is kept.
        if (mCurrentSelectedMuscleGroupId == navigate.muscleGroupId) {
            return;
        }

        mCurrentSelectedMuscleGroupId = navigate.muscleGroupId;
        sendChangeExerciseFilterEvent(ExerciseFilteredEvent.FilterMode.MUSCLE);
        unselectMainMenuItems();
        selectNavItem(navigate);
        ((MainActivity)getActivity()).clearBackStack(getActivity().getSupportFragmentManager());
    }

    /**
     * Needs onCreateView to have filled mNavBtnsHolder, otherwise get returns null for every
     * button.
     */
    public void unselectMainMenuItems() {
        for (Navigation navigation : Navigation.values()) {
            if (navigation.resId != 0) {
                View navBtn = mNavBtnsHolder.get(navigation.resId);
                navBtn.setSelected(false);
            }
        }
    }

    /**
     * Switches the drawer open or closed; setUp must have run first, because mDrawerLayout is null
     * until then.
     */
    public void changeDrawerState() {
        if (isDrawerOpen()) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MainActivity activity = (MainActivity) getActivity();
        activity.onEventMainThread(Navigation.EXERCISES_BY_MUSCLE);

        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false before setUp, instead of failing.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *  @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(),
                mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // The drawer callbacks can fire after the fragment is detached, so isAdded guards the
            // event post and the preference access.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
                EventBus.getDefault().post(DrawerEvents.CLOSED);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
                EventBus.getDefault().post(DrawerEvents.OPENED);
                // Runs only on the first manual open; after that the flag persists, and the drawer
                // no longer opens itself on launch.
                if (!mUserLearnedDrawer) {
                    // The user manually opened the drawer; store this flag to prevent auto-showing
                    // the navigation drawer automatically in the future.
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
            }
        };

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Packs both remembered ids into one filter; for example, after product 3 is chosen and a menu
     * button has reset the muscle id, the entity holds productId 3 and muscleCategoryId 0.
     */
    private void sendChangeExerciseFilterEvent(ExerciseFilteredEvent.FilterMode mode) {
        ExerciseFilter entity = new ExerciseFilter();
        entity.productId = mCurrentSelectedProductId;
        entity.muscleCategoryId = mCurrentSelectedMuscleGroupId;

        ExerciseFilteredEvent exerciseFilteredEvent = new ExerciseFilteredEvent(mode);
        exerciseFilteredEvent.setEntity(entity);

        // Posted sticky so that subscribers registering later, such as a newly started fragment,
        // still get the latest filter.
        EventBus.getDefault().postSticky(exerciseFilteredEvent);
    }

    /**
     * Both lock methods need setUp to have run first.
     */
    public void lockDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private class OnProductItemSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Android also reports the spinner's initial selection, so a PRODUCT filter goes out once
         * the spinner is first laid out, and again on each later change.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Product product = (Product) productionSpinner.getAdapter().getItem(position);
            mCurrentSelectedProductId = product.id;

            // Saves the product id in the settings so that other screens can read the current
            // product name and id.
            SettingsManager.getInstance().setCurrentProductId(mCurrentSelectedProductId);

            sendChangeExerciseFilterEvent(ExerciseFilteredEvent.FilterMode.PRODUCT);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class NavClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A menu button leaves muscle-category mode, so the category id is reset and the list
            // highlight is cleared and redrawn.
            mCurrentSelectedMuscleGroupId = 0;
            muscleCategoriesLv.clearChoices();
            muscleCategoriesLv.invalidateViews();

            for (Navigation navigation : Navigation.values()) {
                if (navigation.resId != 0) {
                    // Only the tapped button triggers navigation, but every button's selected
                    // state is rewritten, so exactly one stays highlighted.
                    if (navigation.resId == view.getId()) {
                        selectNavItem(navigation);
                    }

                    View navBtn = mNavBtnsHolder.get(navigation.resId);
                    navBtn.setSelected(navigation.resId == view.getId());
                }
            }
        }
    }

    private class OnMuscleCategoryClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            view.setSelected(true);
            view.setActivated(true);

            // Navigation is an enum, so this writes the category id onto its single shared
            // constant; anything reading EXERCISE_LIBRARY_MUSCLE_GROUP later sees the last
            // category clicked.
            Navigation muscleGroupNav = Navigation.EXERCISE_LIBRARY_MUSCLE_GROUP;
            Category category = (Category) muscleCategoriesLv.getAdapter().getItem(position);
            muscleGroupNav.muscleGroupId = category.id;
            NavigationDrawerFragment.this.selectMuscleGroupNavItem(muscleGroupNav);
        }
    }
}
