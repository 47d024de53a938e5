/*
 * Drives the info and options screen: image sync, clearing the video cache, a user agreement
 * dialog, an email-support chooser and links in a text view. Sync and cache clearing are started
 * through SyncManager, and their results come back as EventBus events handled on the main thread.
 * The events update the dialogs held in progressDialog and deleteVideosProgressDialog. The
 * fragment subscribes from onStart to onStop and also while it is shown, so events reach it only
 * when it is on screen.
 */
package com.melvezo.myhoist.app.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.dialogs.UpdateProgressDialog;
import com.melvezo.myhoist.app.dialogs.UserAgreement;
import com.melvezo.myhoist.app.events.ClearVideoCacheEvent;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.managers.SyncManager;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;

import de.greenrobot.event.EventBus;

public class InfoFragment extends BaseFragment {

    @BindView(R.id.sync_images_btn)
    TextView syncImagesBtn;

    @BindView(R.id.clear_video_cache_btn)
    TextView clearVideoCacheBtn;

    @BindView(R.id.send_email_btn)
    TextView sendEmail;

    @BindView(R.id.user_agreement)
    Button userAgreement;

    @BindView(R.id.email_support_btn)
    Button emailSupport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        // initViews adds the inflated layout before bind looks the ids up, and initComponents
        // needs the bound views.
        ButterKnife.bind(this, view);
        initComponents();
        return view;
    }

    @Override
    protected void initToolbar(final Toolbar toolbar) {
        super.initToolbar(toolbar);

        if(!isTablet) {
            toolbar.setTitle(R.string.navigation_drawer_info_options);
            toolbar.setNavType(Toolbar.NavType.MENU);
            toolbar.hideHoistName();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Dismisses a still-running cache deletion dialog when the screen pauses. The result alert
        // is shown later only if the event arrives while the fragment is subscribed.
        super.onPause();
        if (deleteVideosProgressDialog != null) {
            deleteVideosProgressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The check is needed because registering an already registered subscriber throws in
            // EventBus.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } else
            EventBus.getDefault().unregister(this);

    }

    /**
     * Set while a cache deletion is running and dismissed by the ClearVideoCacheEvent handler or
     * onPause.
     */
    private ProgressDialog deleteVideosProgressDialog;
    /**
     * Non-null only while an image sync started from this screen is running; SynchronizeEvents are
     * ignored while it is null.
     */
    private UpdateProgressDialog progressDialog;

    private void initViews() {
        createMainView();
    }

    private void initComponents() {
        syncImagesBtn.setOnClickListener(new OnSyncClickListener());
        clearVideoCacheBtn.setOnClickListener(new OnClearVideoCacheClickListener());

        // On tablets the toolbar is hidden on this screen.
        if (isTablet)
            setToolbarVisibility(View.GONE);

        // Needs sendEmail's text to be a SpannableString, otherwise the cast in fixTextView
        // throws.
        fixTextView(sendEmail);

        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UserAgreement().show(getActivity(), R.string.legal_terms_of_use_text,
                        R.string.user_agreement_text);
            }
        });

        emailSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and the
                // recipient comes from a string resource.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.hoist_mail_link)});
                getActivity().startActivity(Intent.createChooser(mailIntent, "Send mail..."));
            }
        });
    }

    private class OnSyncClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A fresh dialog for each click; its close button stops the running synchronization.
            progressDialog = new UpdateProgressDialog();
            progressDialog.setOnCancelClickListener(new UpdateProgressDialog.OnCloseClickListener() {
                @Override
                public void onCloseClicked() {
                    SyncManager.getInstance().stopSynchronization();
                }
            });
            // A false result means no sync was started, so a finished message is shown instead of
            // the progress dialog.
            if (SyncManager.getInstance().startImageSynchronization()) {
                progressDialog.show(getActivity());
            } else
                new AlertDialog().show(getActivity(), R.string.action_message, R.string.sync_finished);
        }
    }

    private void createMainView() {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_help_and_options_layout, null);
        addContentView(v);
    }

    public void onEventMainThread(SynchronizeEvent event) {

        if (progressDialog == null)
            return;

        switch (event.getResult()) {
            case ITEM_OK:
                // The dialog shows the progress value kept by SyncManager, not a value carried by
                // the event.
                progressDialog.setProgress(SyncManager.getInstance().getSyncProgress());
                break;
            case NO_SPACE_AVAILABLE:
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showAToast(getString(R.string.no_space_available));
                SyncManager.getInstance().stopSynchronization();
                // falls through to report the failure
            case ITEM_FAIL:
                progressDialog.setSynchronizationFailed(R.string.fail_to_load);
                // The result is shown once; later events of this sync are ignored.
                progressDialog = null;
                break;
            case SYNC_FINISHED:
                progressDialog.setSynchronizationComplete(R.string.sync_finished);
                progressDialog = null;
                break;
            default:
                break;
        }
    }

    // Swaps link spans for ones that show a toast when no app can open the link.
    private void fixTextView(TextView tv) {
        SpannableString spannableString = (SpannableString) tv.getText();
        // Collects every URLSpan over the whole text before any of them is replaced.
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan span: spans) {
            // Start and end are read before removeSpan, since a removed span no longer has a
            // position in the text.
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spannableString.removeSpan(span);
            span = new DefensiveURLSpan(span.getURL());
            spannableString.setSpan(span, start, end, 0);
        }
    }

    private static class DefensiveURLSpan extends URLSpan {
        public DefensiveURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            try {
                // URLSpan.onClick itself catches and only logs ActivityNotFoundException.
                widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getURL())));
            } catch (ActivityNotFoundException e) {
                // The application context is used for the toast rather than the clicked widget's
                // context.
                Toast.makeText(MyHoistApp.getInstance().getApplicationContext(), R.string.cant_open_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Closes the deletion dialog if it is still open and reports OK or failure in an alert.
     */
    public void onEventMainThread(ClearVideoCacheEvent event) {
        if (deleteVideosProgressDialog != null)
            deleteVideosProgressDialog.dismiss();

        int text = event == ClearVideoCacheEvent.OK ? R.string.video_deleted : R.string.video_deleting_error;
        new AlertDialog().show(getActivity(), R.string.action_confirm, text);
    }

    private class OnClearVideoCacheClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The dialog stays open until a ClearVideoCacheEvent arrives or the fragment pauses.
            deleteVideosProgressDialog = new ProgressDialog(getActivity());
            deleteVideosProgressDialog.setMessage(getString(R.string.action_deleting));
            deleteVideosProgressDialog.show();
            SyncManager.getInstance().clearVideoCache();
        }
    }


}
