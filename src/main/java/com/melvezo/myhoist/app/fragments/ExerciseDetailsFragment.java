/*
 * Shows one exercise's steps as swipeable pages, with a toolbar of actions on that exercise. The
 * exercise and mode come in through the argument bundle and are read in onCreate. onViewCreated
 * then builds one page per step and a last summary page made of copies of the steps. Between
 * onStart and onStop the fragment listens on the EventBus. Synchronize events load downloaded step
 * images into both copies of a step, and they finish the video download. Progress events update
 * the download dialog, and timer ticks update the countdown. In NO_MENU_ITEMS mode no toolbar is
 * built, so timerButton stays null.
 */
package com.melvezo.myhoist.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.activities.VideoPlayerActivity;
import com.melvezo.myhoist.app.dialogs.AddToWorkoutDialog;
import com.melvezo.myhoist.app.dialogs.InfoDialog;
import com.melvezo.myhoist.app.dialogs.ShareToSocialsDialog;
import com.melvezo.myhoist.app.dialogs.StatsDialog;
import com.melvezo.myhoist.app.dialogs.TimerDialog;
import com.melvezo.myhoist.app.dialogs.UpdateProgressDialog;
import com.melvezo.myhoist.app.dialogs.WorkoutLogDialog;
import com.melvezo.myhoist.app.events.DownloadVideoProgressEvent;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.events.TimerTickEvent;
import com.melvezo.myhoist.app.events.UpdateFavoriteEvent;
import com.melvezo.myhoist.app.jobs.GetExerciseStepImageJob;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.managers.TimerManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.ui.widgets.SummaryStepView;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.utils.Utils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExerciseDetailsFragment extends BaseFragment {
    /**
     * Argument key for the Parcelable exercise; MODE_TAG holds the Serializable Mode.
     */
    public static final String EXERCISE_TAG = "exercise_id";
    public static final String MODE_TAG = "mode";
    @BindView(R.id.parent_container)
    FrameLayout container;
    @BindView(R.id.step_view_pager)
    ViewPager stepPager;
    /**
     * Created only when the video button is pressed before a video URL exists, so it can be null
     * in every event handler.
     */
    private UpdateProgressDialog mDownloadVideoDialog;
    private Exercise mExercise;
    /**
     * Null when createMenu returns early, and the tick handler relies on that.
     */
    private TextView timerButton;
    /**
     * Set only on phones. On tablets the countdown is written into timerButton's text instead.
     */
    private TextView timerView;
    /**
     * Reset in onStart. It stops SYNC_FINISHED from opening the player a second time.
     */
    private boolean isVideoActivityStarted;
    private Mode mode;
    /**
     * Step pages in order, with the summary page appended last, so step n sits at index n - 1.
     */
    private List<View> stepsViews;
    /**
     * Summary copies of the steps, indexed the same way as stepsViews without the extra summary
     * page.
     */
    private List<View> sumStepsViews;

    public static ExerciseDetailsFragment newInstance(Exercise exercise) {
        return newInstance(exercise, Mode.DEFAULT);
    }

    /**
     * Only this overload sets arguments, and onCreate reads them without a null check, so
     * instances must come from here.
     */
    public static ExerciseDetailsFragment newInstance(Exercise exercise, Mode mode) {
        ExerciseDetailsFragment fragment = new ExerciseDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXERCISE_TAG, exercise);
        bundle.putSerializable(MODE_TAG, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExercise = getArguments().getParcelable(EXERCISE_TAG);
        mode = (Mode) getArguments().getSerializable(MODE_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The details layout is inflated without a parent and handed to the base class through
        // addContentView.
        View contentView = View.inflate(getActivity(), R.layout.fragment_exercise_details_layout, null);
        addContentView(contentView);
        // Binding looks up parent_container and step_view_pager under the returned view and throws
        // if either is missing, so the content is added first.
        ButterKnife.bind(this, view);
        if (!isTablet) {
            timerView = (TextView) contentView.findViewById(R.id.timer);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are handled only while the fragment is started, and each event handler assumes
        // that mExercise and the views exist.
        EventBus.getDefault().register(this);
        isVideoActivityStarted = false;
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle(mExercise.name);
        toolbar.setNavType(Toolbar.NavType.BACK);
    }
    @Override
    protected void createMenu() {
        // With no menu, timerButton stays null, which makes the tick handler ignore every tick.
        if (mode == Mode.NO_MENU_ITEMS) {
            return;
        }
        ToolbarBuilder builder = new ToolbarBuilder(rootView);
        View favorite = builder.createButton(R.drawable.selector_favorite, R.string.favorite_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite flag is flipped, saved, mirrored in the button's selected state,
                // and then announced to other listeners.
                mExercise.isFavorite = !mExercise.isFavorite;
                mExercise.save();
                v.setSelected(mExercise.isFavorite);
                EventBus.getDefault().post(new UpdateFavoriteEvent());
            }
        }, false);
        // The button starts selected when the stored exercise is already a favorite.
        if (mExercise.isFavorite) {
            favorite.setSelected(true);
        }
        builder.createButton(R.drawable.selector_log_menu_btn, R.string.log_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkoutLogDialog.getInstance(mExercise.id).show(getActivity());
            }
        }, false);

        timerButton = (TextView) builder.createButton(R.drawable.selector_timer_menu_btn, R.string.timer_text,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is toggled first, and the new state decides the action: selected
                // opens the timer picker, unselected cancels the running timer.
                timerButton.setSelected(!timerButton.isSelected());

                if (timerButton.isSelected()) {
                    TimerDialog dialog = new TimerDialog();
                    // The dialog can't be dismissed by back or by an outside tap, so it ends only
                    // through its close listener, which resets the timer UI.
                    dialog.setCancelable(false);
                    dialog.setListener(new OnTimerSwitchListener());
                    dialog.setCloseListener(new TimerDialog.OnCloseDialogListener() {
                        @Override
                        public void onClose() {
                            hideTimer();
                        }
                    });
                    dialog.show(getActivity());
                } else {
                    TimerManager.getInstance().cancelTimer();
                    hideTimer();
                }

            }
        }, !isTablet);

        builder.createButton(R.drawable.selector_stats_menu_btn, R.string.stats_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsDialog dialog = new StatsDialog();
                dialog.show(getActivity(), mExercise.id);
            }
        }, true);

        builder.createButton(R.drawable.selector_add_menu_btn, R.string.add_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddToWorkoutDialog.newInstance(mExercise).show(getActivity());
            }
        }, true);

        if (mExercise.hasVideoFlag) {
            builder.createButton(R.drawable.selector_video_menu_btn, R.string.video_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null videoUrl means the video is not local yet. A sync is started for
                        // this one exercise. Progress events fill the dialog, and SYNC_FINISHED
                        // dismisses it and opens the player.
                        if (mExercise.videoUrl != null) {
                            startVideoActivity();
                        } else {
                            SyncManager.getInstance().startVideoSynchronization(Collections.singletonList(mExercise));
                            mDownloadVideoDialog = new UpdateProgressDialog();
                            mDownloadVideoDialog.setOnCancelClickListener(new UpdateProgressDialog.OnCloseClickListener() {
                                @Override
                                public void onCloseClicked() {
                                    // Cancelling the dialog stops the whole synchronization.
                                    SyncManager.getInstance().stopSynchronization();
                                }
                            });
                            mDownloadVideoDialog.show(getActivity());
                        }
                    }
                }, true);
        }

        builder.createButton(R.drawable.selector_info_menu_btn, R.string.info_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog dialog = new InfoDialog();
                dialog.setData(mExercise);
                dialog.show(getActivity());
            }
        }, true);

        builder.createButton(R.drawable.selector_share_menu_btn, R.string.share_btn_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String exercise = mExercise.name;
                // The share text is built from the exercise name and the current product name.
                String hoist = SettingsManager.getInstance().getCurrentProductName();
                ShareToSocialsDialog dialog = new ShareToSocialsDialog();
                dialog.show(getActivity(),  getString(R.string.share_text_exercise_details, exercise, hoist));
            }
        }, true);

    }

    /**
     * Both views are null-checked because the button is missing in NO_MENU_ITEMS mode and the view
     * is missing on tablets. The text reset undoes the seconds that tablet ticks wrote.
     */
    private void hideTimer() {
        if (timerButton != null) {
            timerButton.setSelected(false);
            timerButton.setText(R.string.timer_text);
        }
        if (timerView != null) {
            timerView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike hideTimer, this leaves the button text alone, because ticks fill it with seconds on
     * tablets.
     */
    private void showTimer() {
        if (timerButton != null) {
            timerButton.setSelected(true);
        }
        if (timerView != null) {
            timerView.setVisibility(View.VISIBLE);
        }
    }


    private void startVideoActivity() {
        isVideoActivityStarted = true;
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // With no exercise, or an exercise id of 0, no player is started.
        if (mExercise == null || mExercise.id == 0) {
            return;
        }
        intent.putExtra(VideoPlayerActivity.EXERCISE_ID_TAG, mExercise.id);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        // The pager is filled only when an exercise arrived in the arguments.
        if (mExercise != null) {
            buildExerciseSteps();
        }
    }

    /**
     * Builds a step page and a summary copy for each step, then sets up the pager. For n steps the
     * adapter gets n + 1 pages.
     */
    private void buildExerciseSteps() {
        stepsViews = new ArrayList<>();
        sumStepsViews = new ArrayList<>();

        // Without steps, both lists stay empty and no adapter is set, yet the synchronize handler
        // would still index into them.
        if (mExercise.steps == null) {
            return;
        }

        for (int i = 0; i < mExercise.steps.length; i++) {
            // The views are inflated against container only for layout params, not attached; the
            // pager or the summary view attaches them later.
            View stepView = LayoutInflater.from(getActivity()).inflate(R.layout.exercise_step_layout, container, false);
            View combineLayout = LayoutInflater.from(getActivity()).inflate(R.layout.combined_exercise_layout, container, false);
            // Every second summary copy is hidden: indices 0, 2, 4 (steps 1, 3, 5) are visible,
            // and 1, 3, 5 are gone.
            combineLayout.setVisibility((i % 2 == 0) ? View.VISIBLE : View.GONE);
            TextView textView = (TextView) stepView.findViewById(R.id.step_description);
            textView.setText(mExercise.steps[i]);
            ((TextView)stepView.findViewById(R.id.step_number_tv)).setText(getString(R.string.step_text, i + 1));

            // Step views are tagged with the 1-based step number and summary copies with that
            // number plus "sum". SynchronizeEvent handling finds both views by that number, and
            // GetExerciseStepImageJob gets the same 1-based number.
            stepView.setTag(i + 1);
            combineLayout.setTag((i + 1) + "sum");
            if (mExercise.hasImagesFlag) {
                // A missing entry, or the literal text "null", counts as having no URL. In that
                // case a background job is queued for the 1-based step instead of a Picasso load.
                if (mExercise.stepsImg != null && mExercise.stepsImg[i] != null && !mExercise.stepsImg[i].equals("null")) {
                    Picasso.with(getActivity()).load(mExercise.stepsImg[i]).into((ImageView) stepView.findViewById(R.id.step_img));
                    Picasso.with(getActivity()).load(mExercise.stepsImg[i]).into((ImageView) combineLayout.findViewById(R.id.step_img));
                } else {
                    MyHoistApp.getInstance().getJobManager().addJobInBackground(new GetExerciseStepImageJob(mExercise.id, i + 1));

                }
            }
            stepsViews.add(stepView);
            sumStepsViews.add(combineLayout);
        }
        SummaryStepView summaryStepView = new SummaryStepView(getActivity(), sumStepsViews);
        // The summary page takes the container's layout params, so it is sized like that
        // container.
        summaryStepView.setLayoutParams(container.getLayoutParams());
        stepsViews.add(summaryStepView);

        StepPagerAdapter pagerAdapter = new StepPagerAdapter(stepsViews);
        stepPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        stepPager.setClipToPadding(false);
        // An 80 px gap separates adjacent pages.
        stepPager.setPageMargin(80);
        stepPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side attached, so nearby step views aren't removed and
        // added again while swiping.
        stepPager.setOffscreenPageLimit(3);
        stepPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the pager still handle the swipe after taking focus.
                stepPager.requestFocus();
                return false;
            }
        });
    }

    /**
     * ITEM_OK loads the downloaded image file for the 1-based stepId into both copies of that
     * step. For example, stepId 2 goes to index 1 of stepsViews and of sumStepsViews. Events for
     * other exercises are ignored.
     */
    public void onEventMainThread(SynchronizeEvent event) {
        switch (event.getResult()) {
            case ITEM_OK:
                if (event.exerciseId == mExercise.id) {
                    Picasso.with(getActivity()).load(Utils.makeFileUri(event.exerciseId, event.stepId)).into((ImageView) stepsViews.get(event.stepId - 1).findViewById(R.id.step_img));
                    Picasso.with(getActivity()).load(Utils.makeFileUri(event.exerciseId, event.stepId)).into((ImageView) sumStepsViews.get(event.stepId - 1).findViewById(R.id.step_img));
                }
                break;

            case NO_SPACE_AVAILABLE:
                // The toast is skipped when the fragment is detached. Synchronization is still
                // stopped, and any open dialog shows the failure.
                if (getActivity() != null) ((MainActivity) getActivity()).showAToast(getString(R.string.no_space_available));
                SyncManager.getInstance().stopSynchronization();
                if (mDownloadVideoDialog != null) mDownloadVideoDialog.setSynchronizationFailed(R.string.fail_to_load_video);
                break;
            case ITEM_FAIL:
                if (mDownloadVideoDialog != null) mDownloadVideoDialog.setSynchronizationFailed(R.string.fail_to_load_video);
                break;
            case SYNC_FINISHED:
                // The player opens only once per start of the fragment, and the dialog is then
                // dismissed.
                if (!isVideoActivityStarted) {
                    startVideoActivity();
                    isVideoActivityStarted = true;
                }
                if (mDownloadVideoDialog != null) mDownloadVideoDialog.dismiss();
                break;
        }
    }

    /**
     * Only IN_PROGRESS moves the dialog's progress; other statuses are ignored.
     */
    public void onEventMainThread(final DownloadVideoProgressEvent event) {
        switch (event.status) {
            case IN_PROGRESS:
                if (mDownloadVideoDialog != null) {
                    mDownloadVideoDialog.setProgress(event.progress);
                }
                break;
        }

    }

    public void onEventMainThread(final TimerTickEvent event) {
        // TimerManager is a singleton, so ticks for other exercises are dropped, and so are all
        // ticks on a screen without the timer button (NO_MENU_ITEMS).
        if (event.exerciseId != mExercise.id || timerButton == null) {
            return;
        }

        switch (event.event) {
            case TICK:
                // The displayed value is one below the reported one, which pairs with the extra
                // second added in OnTimerSwitchListener. For a chosen 30, a report of 31 shows 30
                // and a report of 1 shows 0. A report of 0 changes no text.
                if (event.secondUntilFinish > 0) {
                    String second = String.valueOf(event.secondUntilFinish - 1);
                    // Tablets show the seconds on the button itself, and phones show them in the
                    // separate timer view.
                    if (isTablet) {
                        timerButton.setText(second);
                    } else {
                        timerView.setText(second);
                    }
                }
                // A tick that arrives while the button is unselected selects it again and shows
                // the timer view.
                if (!timerButton.isSelected()) {
                    showTimer();
                }
                break;
            case FINISH:
                hideTimer();
                break;
        }
    }

    /**
     * NO_MENU_ITEMS skips the whole toolbar menu. DEFAULT builds it.
     */
    public static enum Mode {DEFAULT, NO_MENU_ITEMS}

    /**
     * Starts the shared TimerManager for this exercise once the user picks a duration in
     * TimerDialog.
     */
    private class OnTimerSwitchListener implements TimerDialog.OnTimerChooseListener {
        @Override
        public void onTimerSwitch(int timerSecond) {
            TimerManager.getInstance().startTimer(timerSecond + 1, mExercise.id); // to trigger tick at 00
            showTimer();
        }
    }


    /**
     * Serves the views built beforehand instead of creating pages. destroyItem only detaches a
     * view, and the list keeps it, so the same view object is added again when its page returns.
     */
    private class StepPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public StepPagerAdapter(List<View> pagerViews) {
            this.pages = pagerViews;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, so a view matches only itself.
            return view == object;
        }
    }
}
