/*
 * Non-cancelable progress dialog for a download or update that keeps the screen on while shown.
 * The caller may switch off the percent bar before showing, then pushes progress values, and
 * finishes with setSynchronizationComplete or setSynchronizationFailed, which show a result alert
 * and dismiss. The cancel button asks for confirmation in an AlertDialog; on confirm the cancel
 * listener is told and the dialog dismisses. dismiss clears keep-screen-on and closes any open
 * confirmation, and the dialog also dismisses itself on pause.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class UpdateProgressDialog extends Dialog {

    @BindView(R.id.download_progress_bar)
    NumberProgressBar mDownloadProgressBar;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.download_progress_tv)
    TextView progressTv;

    private OnCloseClickListener mListener;
    /**
     * Read only in createContent, so enableModeWithoutProgress must be called before the view is
     * created.
     */
    private boolean withoutPercentProgressBar;
    /**
     * Latest confirmation dialog, kept so dismiss can close it together with this one.
     */
    private AlertDialog dialog;

    @Override
    protected int getTitleRes() {
        return R.string.progress;
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        // Paired with clearFlags in dismiss; this dialog is where the flag is added and removed.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = inflater.inflate(R.layout.dialog_progress, null);
        setCancelable(false);
        ButterKnife.bind(this, view);
        // Hides the base dialog's main button so the cancel button, with its confirmation, is the
        // only way out.
        rootView.findViewById(R.id.main_btn).setVisibility(View.INVISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });

        if(withoutPercentProgressBar){
            mDownloadProgressBar.setVisibility(View.GONE);
            progressTv.setText(R.string.action_update);
        }

        return view;
    }

    public void setProgress(int progress) {
        mDownloadProgressBar.setProgress(progress);
        // Shows the same value as text, for example 42 formatted through progress_count.
        progressTv.setText(getString(R.string.progress_count, progress));
    }

    public void enableModeWithoutProgress(){
        withoutPercentProgressBar = true;
    }

    @Override
    public void dismiss() {
        // The activity can be gone once the fragment is detached, so the flag is cleared only when
        // one is present.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Closes an open cancel confirmation so it does not stay on screen after the progress
        // dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.dismiss();
    }

    private void showAlertDialog() {
        dialog = new AlertDialog();
        dialog.show(getActivity(), R.string.cancel_confirmation, R.string.cancel_download, new AlertDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (mListener != null) {
                    mListener.onCloseClicked();
                }
                UpdateProgressDialog.this.dismiss();
            }
        });

    }

    public void setOnCancelClickListener(OnCloseClickListener listener) {
        mListener = listener;
    }

    public void setSynchronizationComplete(int successStringId) {
        // The result alert is shown before dismiss, while getActivity still returns the host.
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.show(getActivity(), R.string.action_confirm, successStringId);
        dismiss();
    }

    public void setSynchronizationFailed(int errorStringId) {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.show(getActivity(), R.string.action_confirm, errorStringId);
        dismiss();
    }

    public interface OnCloseClickListener {
        void onCloseClicked();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen dismisses the dialog without calling the cancel listener.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies non-cancelable to the underlying Dialog as well, so back presses and outside
        // touches do not close it.
        getDialog().setCancelable(false);
    }
}
