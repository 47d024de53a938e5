/*
 * Shows an existing log with save and delete buttons, reusing the add-log dialog's form. show
 * stores a clone of the log and the delete listener, then passes the save listener to the base
 * show. initFields fills the inherited form fields from that clone, and createButtons places save
 * and delete side by side. Delete asks for confirmation first, then calls the delete listener and
 * dismisses.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.utils.Utils;

/**
 * View log dialog.
 *
 */
public class ViewLogDialog extends AddLogDialog {

    private LogDeletingListener logDeletingListener;

    public interface LogDeletingListener {
        void onDelete();
    }

    @Override
    protected int getTitleRes() {
        return R.string.view_log;
    }

    @Override
    protected void initFields() {
        // The form fields and log are inherited from AddLogDialog; log is the clone set in show.
        dateTime.setText(Utils.longToDateString(log.dateTime, Utils.DATE_TIME_FORMAT));
        setNotesTagsTitle(log.getTagsCount());
        notesTagsValue.setText(log.notes);
        weightValue.setValue(log.getWeight());
        setCountBodyMetrics(log.bodyMetrics.getInitCount());
    }

    @Override
    protected void createButtons(ViewGroup buttonsContainer) {
        TextView finishBtn = createSaveButton();
        float margin = getResources().getDimension(R.dimen.x_small_padding);
        // Width 0 with weight 1.0 on both buttons splits the row into equal halves, and the inner
        // right and left margins keep a gap between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.rightMargin = (int) margin;
        finishBtn.setLayoutParams(params);
        buttonsContainer.addView(finishBtn);
        TextView deleteBtn = createDeleteButton();
        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.leftMargin = (int) margin;
        deleteBtn.setLayoutParams(params);
        buttonsContainer.addView(deleteBtn);
    }

    private TextView createDeleteButton() {
        TextView deleteBtn = new TextView(new ContextThemeWrapper(getContext(), R.style.button));
        deleteBtn.setText(R.string.delete_log);
        deleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDeleting();
            }
        });
        return deleteBtn;
    }

    private void confirmDeleting() {
        AlertDialog.ConfirmListener listener = new AlertDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                // Assumes the delete listener passed to show is not null.
                logDeletingListener.onDelete();
                ViewLogDialog.this.dismiss();
            }
        };
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.show(getActivity(), R.string.delete_log, R.string.message_delete_log, listener);
    }

    public void show(FragmentActivity activity, LogSavingListener logSavingListener, LogDeletingListener logDeletingListener, Log log) {
        this.logDeletingListener = logDeletingListener;
        // The dialog works on a clone rather than the caller's object, and it is set before
        // super.show because initFields reads it.
        this.log = log.clone();
        super.show(activity, logSavingListener);
    }
}
