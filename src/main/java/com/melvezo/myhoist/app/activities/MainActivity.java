/*
 * Hosts the app's main screen and swaps top-level fragments in one container in response to
 * Navigation events, reusing one fragment per class by hiding and showing it instead of replacing
 * it. Detail screens are pushed on the back stack by addFragment, which locks the phone drawer
 * until back navigation returns to the root. Events arrive through the default EventBus, which is
 * registered as sticky in onStart and unregistered in onStop, so handlers only run while the
 * activity is started. A server update prompt starts a download job, and its result restarts this
 * activity in a fresh task.
 */
package com.melvezo.myhoist.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.download.DownloadContentActivity;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.dialogs.UpdateProgressDialog;
import com.melvezo.myhoist.app.events.ExercisesEvent;
import com.melvezo.myhoist.app.events.Global;
import com.melvezo.myhoist.app.events.Navigation;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.fragments.BaseFragment;
import com.melvezo.myhoist.app.fragments.NavigationDrawerFragment;
import com.melvezo.myhoist.app.jobs.GetExercisesJob;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.managers.TimerManager;
import com.melvezo.myhoist.app.model.LastUpdate;
import com.melvezo.myhoist.app.social.FacebookManager;
import com.melvezo.myhoist.app.social.Social;
import com.melvezo.myhoist.app.social.TwitterManager;

import de.greenrobot.event.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity {
    /**
     * Bundle key under which the selected Navigation survives recreation; onCreate reads it back
     * and needs the value to be non-null.
     */
    private static final String NAV_KEY = "current_nav";

    /**
     * Set only on non-tablet layouts in onCreate and stays null on tablets, which is why the
     * drawer helpers check it.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    public Navigation currentSelectedNav;
    private Social currentSocial;
    /**
     * Fully qualified class name of the shown top-level fragment, which is also its
     * FragmentManager tag, so findFragmentByTag can locate it again.
     */
    private String tagCurrentVisibleFragment;
    private UpdateProgressDialog progressDialog;
    private AlertDialog syncDialog;
    /**
     * One reused toast, so a new message replaces the current text instead of queuing behind it.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.navigation_drawer);

            mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        }
        // A recreated activity gets back the fragments and the screen shown, so the default
        // screen below hides the restored one instead of showing on top of it.
        if (savedInstanceState != null) {
            currentSelectedNav = (Navigation) savedInstanceState.getSerializable(NAV_KEY);
            tagCurrentVisibleFragment = currentSelectedNav.fragmClass.getName();
        }
        onEventMainThread(Navigation.EXERCISES_BY_MUSCLE);
        // When stored content needs a refresh, this activity closes and the download screen opens
        // in a new task in its place.
        if (LastUpdate.isNeedToUpdate()) {
            finish();
            Intent intent = new Intent(this, DownloadContentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TimerManager.getInstance().resumeTimer();
        // Sticky registration delivers events that were posted while the activity was stopped,
        // such as the result of an update job.
        EventBus.getDefault().registerSticky(this);
        SyncManager.getInstance().syncMediaDataIfNeed();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        TimerManager.getInstance().pauseTimer();
        SyncManager.getInstance().stopSynchronization();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(NAV_KEY, currentSelectedNav);
    }

    public void onEventMainThread(Navigation nav) {
        // Both the fragment class and muscleGroupId must match to skip the switch, so one fragment
        // class shown for another muscle group is still re-shown. currentSelectedNav is always set
        // whenever the tag is set, so reading it here does not hit null.
        if (tagCurrentVisibleFragment != null) {
            if (nav.fragmClass.getName().equalsIgnoreCase(tagCurrentVisibleFragment) && (currentSelectedNav.muscleGroupId == nav.muscleGroupId)) {
                return;
            }
        }
        hideKeyboard();
        currentSelectedNav = nav;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The old screen is hidden, not removed, so its state is kept for the next time that
        // Navigation is chosen.
        Fragment currentVisibleFragment = fragmentManager.findFragmentByTag(tagCurrentVisibleFragment);
        if (currentVisibleFragment != null) {
            fragmentManager.beginTransaction().hide(currentVisibleFragment).commit();
        }
        Fragment existFragment = fragmentManager.findFragmentByTag(nav.fragmClass.getName());

        if (existFragment == null) {
            try {
                // Needs a public no-argument constructor. If creation fails, only the stack trace
                // is printed and the tag is still updated below, so the container shows nothing
                // new.
                Fragment fragment = (Fragment) nav.fragmClass.newInstance();
                fragmentManager.beginTransaction().add(R.id.container, fragment,
                        fragment.getClass().getName()).commit();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else {
            fragmentManager.beginTransaction().show(existFragment).commit();
        }
        tagCurrentVisibleFragment = nav.fragmClass.getName();
        // Any detail fragments pushed by addFragment are dropped, so back navigation does not
        // return into the previous section.
        clearBackStack(fragmentManager);
    }

    public void clearBackStack(FragmentManager fManager) {
        try {
            // A null name with INCLUSIVE pops every entry. IllegalStateException, which is thrown
            // when state has already been saved, is ignored and leaves the stack as it is.
            fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
        }
    }

    public void onMenuBtnClick() {
        mNavigationDrawerFragment.changeDrawerState();
    }

    public void onBackBtnClick() {
        unlockNavigationDrawer();
        getSupportFragmentManager().popBackStack();
    }

    private void unlockNavigationDrawer() {
        // A count of 1 means the pop that follows returns to the top-level screen, so the drawer
        // is unlocked before the pop while the count still shows that.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (mNavigationDrawerFragment != null) {
                mNavigationDrawerFragment.unlockDrawer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        unlockNavigationDrawer();
        super.onBackPressed();
    }

    public void addFragment(BaseFragment fragment) {
        try {
            if (mNavigationDrawerFragment != null) {
                mNavigationDrawerFragment.lockDrawer();
            }
            hideKeyboard();
            // The transaction is added to the back stack so Back or onBackBtnClick removes it. An
            // IllegalStateException from committing after state save is swallowed and the fragment
            // is not shown.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
        } catch (IllegalStateException e) {
        }
    }

    public void addFragment(BaseFragment fragment, String tag) {
        // Unlike the other overload, this one leaves the drawer and keyboard alone and lets
        // exceptions propagate. The tag allows a later lookup by name.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, tag).addToBackStack(null).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only the provider chosen through setCurrentSocialItem receives the result. With none
        // chosen, the result is ignored.
        if (currentSocial == null) {
            return;
        }
        switch (currentSocial) {
            case FACEBOOK:
                FacebookManager.getInstance().onActivityResult(requestCode, resultCode, i, this);
                break;
            case TWITTER:
                TwitterManager.getInstance().onActivityResult(requestCode, resultCode, i, this);
                break;
        }
    }

    public void setCurrentSocialItem(Social item) {
        currentSocial = item;
    }

    public void onEventMainThread(Global global) {
        // Global values other than these two produce no message.
        switch (global) {
            case NETWORK_FAIL:
                showAToast(getString(R.string.check_internet_connection));
                break;
            case INTERNAL_SERVER_ERROR:
                showAToast(getString(R.string.server_unavailable));
                break;
        }
    }

    public void showAToast(String text) {
        try {
            // mToast is null on the first call, so the exception path creates the toast. Later
            // calls reuse it and only change its text.
            mToast.getView().isShown();
            mToast.setText(text);
        } catch (Exception e) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public void onEventMainThread(ExercisesEvent event) {
        // Clears the flag set while the update prompt was pending. The sticky event is removed at
        // the end, so it is not redelivered on the next onStart.
        MyHoistApp.getInstance().setNeedAbortTryingToSync(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (event.getResult()) {
            case OK:
                // Both OK and FAIL dismiss the progress dialog first. Only OK rebuilds the screens
                // with the new data.
                startApplication();
                break;
            case FAIL:
                Toast.makeText(this, R.string.server_unavailable, Toast.LENGTH_SHORT).show();
                break;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEventMainThread(SynchronizeEvent event) {
        switch (event.getResult()) {
            case NEED_TO_UPDATE:
                // The flag stays true while the user decides. It is reset on Cancel, on closing
                // the progress dialog, or when an ExercisesEvent arrives.
                MyHoistApp.getInstance().setNeedAbortTryingToSync(true);
                syncDialog = new AlertDialog();
                syncDialog.show(MainActivity.this, R.string.update, R.string.want_to_update, new AlertDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        progressDialog = new UpdateProgressDialog();
                        progressDialog.setOnCancelClickListener(new UpdateProgressDialog.OnCloseClickListener() {
                            @Override
                            public void onCloseClicked() {
                                SyncManager.getInstance().stopSynchronization();
                                MyHoistApp.getInstance().setNeedAbortTryingToSync(false);
                            }
                        });
                        progressDialog.enableModeWithoutProgress();
                        progressDialog.show(MainActivity.this);
                        // The job runs off the main thread, and the progress dialog stays until
                        // the ExercisesEvent handler dismisses it.
                        MyHoistApp.getInstance().getJobManager().addJobInBackground(GetExercisesJob.createJob());
                    }
                }, new AlertDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        syncDialog.dismiss();
                        MyHoistApp.getInstance().setNeedAbortTryingToSync(false);
                    }
                }, R.string.update_now_btn, R.string.later_btn);
                // Not cancelable, so the prompt can only be left through one of its two buttons,
                // and both of them reset the flag.
                syncDialog.setCancelable(false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void startApplication() {
        MyHoistApp.getInstance().setNeedAbortTryingToSync(false);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, this one
        // included, and starts a new MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
