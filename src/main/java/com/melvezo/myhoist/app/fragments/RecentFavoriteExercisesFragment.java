/*
 * Shows two tabs of exercises, recently viewed and favorites, each a list that opens an exercise's
 * details when tapped. While the fragment is started it is registered on EventBus, and it
 * refreshes one or both lists when favorites, recents or the exercise filter change. The toolbar
 * download button starts a video sync for the current exercises and shows a progress dialog. Later
 * progress and sync-result events update that dialog.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.adapters.ExercisesAdapter;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.dialogs.UpdateProgressDialog;
import com.melvezo.myhoist.app.events.DownloadVideoProgressEvent;
import com.melvezo.myhoist.app.events.ExerciseFilteredEvent;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.events.UpdateFavoriteEvent;
import com.melvezo.myhoist.app.events.UpdateRecentEvent;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.RecentExercises;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecentFavoriteExercisesFragment extends TabsFragment implements AdapterView.OnItemClickListener {
    /**
     * Null until the first download tap; the event handlers ignore progress and results while it
     * is null.
     */
    private UpdateProgressDialog dialog;

    @Override
    protected String getFirstTabName() {
        return getString(R.string.recent);
    }

    @Override
    protected String getSecondTabName() {
        return getString(R.string.favorites);
    }

    @Override
    protected View createFirstView() {
        return createListView(true);
    }

    @Override
    protected View createSecondView() {
        return createListView(false);
    }

    /**
     * A true argument builds the recent list, false the favorites list; the empty view shows when
     * the list has no items.
     */
    private View createListView(boolean isRecentList) {
        View v = View.inflate(getContext(), R.layout.list_with_empty_view, null);
        ListView listView = (ListView) v.findViewById(R.id.list);
        List<Exercise> list = isRecentList? getRecentExercises() : Exercise.getFavorites();
        listView.setAdapter(new ExercisesAdapter(getContext(), list, ExercisesAdapter.Mode.DEFAULT));
        listView.setEmptyView(v.findViewById(R.id.empty));
        listView.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Pushes the details screen through the activity, so it can only be hosted by
        // MainActivity.
        Exercise exercise = (Exercise) parent.getAdapter().getItem(position);
        ExerciseDetailsFragment fragment = ExerciseDetailsFragment.newInstance(exercise);
        ((MainActivity) getActivity()).addFragment(fragment);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        // On phones the toolbar gets this screen's title and a menu icon; on tablets they are left
        // unchanged.
        if(!isTablet) {
            toolbar.setTitle(R.string.navigation_drawer_exercise_favorite_recent);
            toolbar.setNavType(Toolbar.NavType.MENU);
        }
    }

    @Override
    protected void createMenu() {
        View anchor = new ToolbarBuilder(rootView)
                .createButton(R.drawable.selector_download_menu_btn, R.string.action_download, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no connection the tap only shows a toast, and no dialog or sync is
                        // created.
                        if (!Utils.isInternetConnectionExist(getActivity())) {
                            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        dialog = new UpdateProgressDialog();
                        dialog.setOnCancelClickListener(new UpdateProgressDialog.OnCloseClickListener() {
                            @Override
                            public void onCloseClicked() {
                                SyncManager.getInstance().stopSynchronization();
                            }
                        });

                        // A false result means there was nothing to download, so an alert says all
                        // videos are downloaded instead of showing the progress dialog.
                        boolean isSyncStarted = SyncManager.getInstance().startVideoSynchronization(getCurrentExercises());
                        if (isSyncStarted)
                            dialog.show(getActivity());
                        else
                            new AlertDialog().show(getActivity(), R.string.action_confirm, R.string.all_videos_downloaded);
                    }
                }, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, (int) Utils.pxFromDp(getActivity(), getResources().getDimension(R.dimen.x_small_padding)), 0);
        anchor.setLayoutParams(layoutParams);
    }

    private void updateFirstView() {
        // Casts the adapter set by createListView and refreshes it in place, so the list keeps its
        // listener and empty view.
        ListView list = (ListView) firstView.findViewById(R.id.list);
        ExercisesAdapter adapter = (ExercisesAdapter) list.getAdapter();
        adapter.update(getRecentExercises());
    }

    private List<Exercise> getRecentExercises() {
        return RecentExercises.getAll();
    }

    private void updateSecondView() {
        ListView list = (ListView) secondView.findViewById(R.id.list);
        ExercisesAdapter adapter = (ExercisesAdapter) list.getAdapter();
        adapter.update(Exercise.getFavorites());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration matches unregistering in onStop, so events arrive only while the fragment
        // is started, and a sticky filter event is delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ExerciseFilteredEvent event) {
        // A filter change can change the product, so phones also refresh the product name shown in
        // the toolbar and both lists are reloaded.
        if(!isTablet)
            getToolbar().setHoistName(SettingsManager.getInstance().getCurrentProductName());
        updateFirstView();
        updateSecondView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateFavoriteEvent event) {
        updateSecondView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateRecentEvent event) {
        updateFirstView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DownloadVideoProgressEvent event) {
        if (dialog == null)
            return;

        // Only IN_PROGRESS updates the bar; other statuses are handled through SynchronizeEvent.
        switch (event.status) {
            case IN_PROGRESS:
                dialog.setProgress(event.progress);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SynchronizeEvent event) {
        if(dialog == null) {
            return;
        }

        switch (event.getResult()) {
            case SYNC_FINISHED:
                dialog.setSynchronizationComplete(R.string.all_videos_downloaded);
                break;
            case NO_SPACE_AVAILABLE:
                // The toast needs an attached activity; the sync is stopped and the dialog marked
                // failed either way.
                if (getActivity() != null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showAToast(getString(R.string.no_space_available));
                }
                SyncManager.getInstance().stopSynchronization();
                // falls through: running out of space is reported as a failed download
            case ITEM_FAIL:
                dialog.setSynchronizationFailed(R.string.video_downloading_failed);
                break;
            default:
                break;
        }
    }
}
