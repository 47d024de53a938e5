/*
 * Lets the user export either a list of Log entries or a nested workout-log map as a CSV
 * attachment, as text, or both, and hands the result to a system chooser. A show overload stores
 * the data, then createContent reads the "mode" argument, inflates the matching layout and wires
 * three export buttons. Each button calls ExportManager and then mailTo. In WITH_SOCIAL_BTN mode
 * the layout also has Facebook and Twitter buttons, which share textToShare through a social
 * manager. The data fields must be set by show before the content is created, and the subject must
 * be set before a button is clicked.
 */
package com.melvezo.myhoist.app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.managers.ExportManager;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.social.BaseSocialManager;
import com.melvezo.myhoist.app.social.FacebookManager;
import com.melvezo.myhoist.app.social.Social;
import com.melvezo.myhoist.app.social.TwitterManager;
import com.melvezo.myhoist.app.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ExportDialog extends Dialog implements View.OnClickListener {

    /**
     * Picks both the title and the layout: DEFAULT is export only, WITH_SOCIAL_BTN adds the social
     * buttons and the share text view.
     */
    public enum Mode {
        DEFAULT, WITH_SOCIAL_BTN
    }

    @BindView(R.id.csv)
    TextView csv;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.csv_text)
    TextView csv_text;

    /**
     * Looked up by hand rather than bound by ButterKnife because this view exists only in the
     * share layout; it stays null in DEFAULT mode.
     */
    TextView shareText;

    private ExportManager exportManager;
    /**
     * Only one of logs or workoutLogs is expected to be set; every click handler checks logs
     * first, so logs wins if both are non-null.
     */
    private List<Log> logs;
    private Map<Long, List<Map<String, List<WorkoutLog>>>> workoutLogs;
    private String mailSubject;
    private String textToShare;
    private Mode mode;

    @Override
    protected int getTitleRes() {
        return mode == Mode.DEFAULT ? R.string.action_export : R.string.action_share;
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        // Must run before inflating, since mode chooses the layout here and the title in
        // getTitleRes.
        readArguments();

        View view = inflater.inflate(mode == Mode.DEFAULT ? R.layout.dialog_export :
                R.layout.dialog_share_with_export, null);

        ButterKnife.bind(this, view);
        if (mode == Mode.WITH_SOCIAL_BTN) {
            shareText = (TextView) view.findViewById(R.id.share_text);
        }

        exportManager = ExportManager.getInstance(getActivity());

        // If both data fields are null, the click does nothing and no chooser opens.
        csv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = null;
                if (logs != null) {
                    fileName = exportManager.exportLogsToCsv(logs);
                    // A null text argument means only the CSV file is attached, with no body.
                    mailTo(fileName, null);

                } else if (workoutLogs != null) {
                    fileName = exportManager.exportWorkoutsToCsv(workoutLogs);
                    mailTo(fileName, null);
                }
            }
        });


        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String outputText = null;
                if (logs != null) {
                    outputText = exportManager.exportLogsToText(logs);
                    mailTo(null, outputText);

                } else if (workoutLogs != null) {
                    outputText = exportManager.exportWorkoutToText(workoutLogs);
                    mailTo(null, outputText);
                }
            }
        });


        // Sends both at once: the CSV path becomes the attached stream and the text becomes the
        // body.
        csv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = null, outputText = null;
                if (logs != null) {
                    fileName = exportManager.exportLogsToCsv(logs);
                    outputText = exportManager.exportLogsToText(logs);
                    mailTo(fileName, outputText);

                } else if (workoutLogs != null) {
                    fileName = exportManager.exportWorkoutsToCsv(workoutLogs);
                    outputText = exportManager.exportWorkoutToText(workoutLogs);
                    mailTo(fileName, outputText);
                }
            }
        });

        if (mode == Mode.WITH_SOCIAL_BTN) {
            view.findViewById(R.id.btn_facebook).setOnClickListener(this);
            view.findViewById(R.id.btn_twitter).setOnClickListener(this);

            // textToShare is set only by the three-argument show, so with the other overloads it
            // is null here.
            shareText.setText(textToShare);
        }

        return view;
    }

    private void readArguments() {
        // Reset on every call, so a missing bundle or a missing "mode" entry falls back to
        // export-only.
        mode = Mode.DEFAULT;
        if (getArguments() == null) return;

        if (getArguments().getSerializable("mode") != null) {
            mode = (Mode) getArguments().getSerializable("mode");
        }
    }

    private void mailTo(String csvFileName, String text) {
        // A null subject is replaced by an empty string so the subject extra always holds a
        // String.
        mailTo(csvFileName, text, mailSubject == null ? "" : mailSubject);
    }

    private void mailTo(String csvFileName, String text, String title) {
        Intent i = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        // NEW_TASK lets the chooser start from a non-activity context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, title);

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = MyHoistApp.getInstance().getApplicationContext();
            if (csvFileName != null) {
                uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider",
                        new File(csvFileName));
            }
        } else {
            if (csvFileName != null) {
                uri = Uri.fromFile(new File(csvFileName));
            }
        }
        if (uri != null) {
            i.putExtra(Intent.EXTRA_STREAM, uri);
        }
        if (text != null) {
            // The text is parsed as HTML, so the body is sent as styled text rather than raw
            // markup.
            i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
        }

        // If no app can take the chooser, the exception is only printed and the user sees nothing.
        try {
            getActivity().startActivity(Intent.createChooser(i, getString(R.string.send_mail)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public void show(FragmentActivity activity, List<Log> logs) {
        this.logs = logs;
        super.show(activity);
    }

    public void show(FragmentActivity activity, Map<Long, List<Map<String, List<WorkoutLog>>>> workoutLog) {
        this.workoutLogs = workoutLog;
        super.show(activity);
    }

    /**
     * Also stores the text shown in the share layout and sent to Facebook or Twitter; the
     * WITH_SOCIAL_BTN mode itself comes from the "mode" argument.
     */
    public void show(FragmentActivity activity, Map<Long, List<Map<String, List<WorkoutLog>>>> workoutLog,
                     String textToShare) {
        this.workoutLogs = workoutLog;
        this.textToShare = textToShare;
        super.show(activity);
    }

    public void setMailSubject(String subject) {
        this.mailSubject = subject;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_facebook:
                makeShareAction(Social.FACEBOOK, FacebookManager.getInstance());
                break;

            case R.id.btn_twitter:
                makeShareAction(Social.TWITTER, TwitterManager.getInstance());
                break;
        }
    }

    /**
     * Records the chosen network on the host activity, which must be a MainActivity or the cast
     * fails. Without a connection it shows a toast and shares nothing.
     */
    private void makeShareAction(Social type, BaseSocialManager socialManager) {
        ((MainActivity) getActivity()).setCurrentSocialItem(type);
        if (!Utils.isInternetConnectionExist(getActivity())) {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            socialManager.share(getActivity(), textToShare, null);
        }
    }

}
