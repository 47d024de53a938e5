/*
 * Base for the app's framed dialogs. onCreateView inflates a shared frame, wires the title-row
 * main button to dismiss, and asks the subclass for its content and title; it sizes the title row
 * last so subclasses can measure their content. show and dismiss stack dialogs by fragment tag.
 * The first dialog shown takes tag "1"; one opened while that exists hides it, takes tag "2" and
 * becomes non-cancelable. Dismissing while both tags exist shows the "1" dialog again, and
 * onResume applies the cancelable flag each time the dialog resumes.
 */
package com.melvezo.myhoist.app.dialogs;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melvezo.myhoist.app.R;

public abstract class Dialog extends DialogFragment {
    protected boolean isTablet;
    protected ViewGroup rootView;
    protected RelativeLayout titleContainer;
    /**
     * Set to false only for a dialog shown on top of another; read in onResume.
     */
    private boolean isCancelable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);

        // Picks between the fixed width and the screen-relative width in setDefaultTitleSize.
        isTablet = getResources().getBoolean(R.bool.is_tablet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.dialog, null);
        titleContainer = (RelativeLayout) rootView.findViewById(R.id.title_container);
        TextView textView = (TextView) titleContainer.findViewById(R.id.title);

        // Subclasses may override initMainButton to change what the title button does.
        initMainButton((TextView) titleContainer.findViewById(R.id.main_btn));

        // createContent runs after rootView and titleContainer are set, so subclasses may add
        // views to them.
        View content = createContent(inflater);

        textView.setText(getTitleRes());
        rootView.addView(content);

        // Runs last so that overrides can measure views made in createContent.
        setDefaultTitleSize();

        return rootView;
    }

    protected void setDefaultTitleSize() {
        Resources resources = getResources();

        int width;
        if (isTablet) {
            width = (int) resources.getDimension(R.dimen.dialog_width);
        } else {
            // Phones use 95% of the screen width; 1080 pixels gives 1026.
            double percents = 0.95;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            width = (int) (metrics.widthPixels * percents);
        }

        int height = (int) getResources().getDimension(R.dimen.dialog_title_height);

        setTitleSize(width, height);
    }

    /**
     * A fixed alert width that does not depend on the device type.
     */
    protected void setSmallTitleSize() {
        int width = (int) getResources().getDimension(R.dimen.dialog_alert_width);
        int height = (int) getResources().getDimension(R.dimen.dialog_title_height);
        setTitleSize(width, height);
    }

    protected void setTitleSize(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        titleContainer.setLayoutParams(params);
    }

    protected abstract View createContent(LayoutInflater inflater);

    protected abstract int getTitleRes();

    protected void initMainButton(TextView mainButton) {
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Tag "1" marks the dialog shown first; if one exists, this dialog goes on top under
            // tag "2".
            Dialog previousDialog = (Dialog) fm.findFragmentByTag("1");
            if (previousDialog == null) {
                this.show(fm, "1");
            } else {
                // The first dialog is hidden rather than dismissed, so it stays in the fragment
                // manager and dismiss can show it again.
                previousDialog.getDialog().hide();
                this.show(fm, "2");
                // Read in onResume, so the top dialog cannot be cancelled by back or an outside
                // touch.
                isCancelable = false;
            }
        } catch (IllegalStateException e) {
            // the activity state may already be saved; the dialog is then not shown
        }
    }

    @Override
    public void dismiss() {
        // Without an attached activity there is no fragment manager, so nothing is dismissed.
        if (getActivity() == null) {
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();

        Dialog previousDialog = (Dialog) fm.findFragmentByTag("1");
        Dialog child = (Dialog) fm.findFragmentByTag("2");
        // Both tags present means a stacked pair, so the hidden bottom dialog is shown again
        // before this one goes.
        if (child != null && previousDialog != null) {
            previousDialog.getDialog().show();
        }

        super.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setCancelable(isCancelable);
    }
}
