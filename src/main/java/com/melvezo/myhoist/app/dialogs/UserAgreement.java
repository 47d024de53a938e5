package com.melvezo.myhoist.app.dialogs;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;

/**
 * User agreement dialog.
 *
 */
public class UserAgreement extends DialogFragment {

    private int messageRes;
    private int titleRes;

    private ConfirmListener confirmListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the platform title, because the layout has its own title view.
        setStyle(STYLE_NO_TITLE, 0);
        titleRes = getArguments().getInt("title");
        messageRes = getArguments().getInt("message");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.dialog_user_agreemnt, null);
        TextView titleTv = (TextView) rootView.findViewById(R.id.title);
        // titleRes and messageRes come from the arguments that show() set, which a recreated
        // dialog keeps too.
        titleTv.setText(titleRes);
        TextView messageTv = (TextView) rootView.findViewById(R.id.message);
        messageTv.setText(messageRes);
        createButtons(inflater, rootView);
        return rootView;
    }

    /**
     * A non-null confirmListener gives confirm and cancel buttons. Otherwise there is a single OK
     * button.
     */
    private void createButtons(LayoutInflater inflater, View rootView) {
        ViewGroup buttonsContainer = (ViewGroup) rootView.findViewById(R.id.buttons_container);
        // if dialog is used as confirm dialog, create two buttons
        if (confirmListener != null) {
            View buttonsView = inflater.inflate(R.layout.buttons_confirm, null);
            TextView positiveBtn = (TextView) buttonsView.findViewById(R.id.positive_btn);
            positiveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirm callback runs before the dialog is dismissed.
                    confirmListener.onConfirm();
                    UserAgreement.this.dismiss();
                }
            });
            TextView negativeBtn = (TextView) buttonsView.findViewById(R.id.negative_btn);
            negativeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserAgreement.this.dismiss();
                }
            });
            buttonsContainer.addView(buttonsView);
        } else {
            // create single button
            TextView dismissBtn = new TextView(new ContextThemeWrapper(getContext(), R.style.button));
            dismissBtn.setText(R.string.action_ok);
            dismissBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserAgreement.this.dismiss();
                }
            });
            buttonsContainer.addView(dismissBtn);
        }
    }

    /**
     * Show dialog with confirm functionality.
     *
     * @param activity        Fragment activity
     * @param titleId         Dialog title
     * @param messageId       Dialog message
     * @param confirmListener Confirm listener
     */
    public void show(FragmentActivity activity, int titleId, int messageId, ConfirmListener confirmListener) {
        // The listener is stored before showing so that createButtons sees it when the view is
        // built.
        this.confirmListener = confirmListener;
        this.show(activity, titleId, messageId);
    }

    /**
     * Show dialog with default error title.
     *
     * @param activity  Fragment activity
     * @param messageId Dialog message
     */
    public void show(FragmentActivity activity, int messageId) {
        this.show(activity, R.string.action_error, messageId);
    }

    /**
     * Show dialog with custom title and message.
     *
     * @param activity  Fragment activity
     * @param messageId Dialog message
     * @param titleId   Dialog title
     */
    public void show(FragmentActivity activity, int titleId, int messageId) {
        // With a null activity nothing is shown, but a listener passed to the four-argument
        // overload stays stored.
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("title", titleId);
        args.putInt("message", messageId);
        setArguments(args);
        // The class name is used as the fragment tag.
        super.show(activity.getSupportFragmentManager(), this.getClass().getName());
    }


    /**
     * Dialog buttons click listener.
     */
    public interface ConfirmListener {

        /**
         * Confirm button click listener.
         */
        void onConfirm();
    }
}
