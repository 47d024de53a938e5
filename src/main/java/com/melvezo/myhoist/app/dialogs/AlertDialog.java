/*
 * Shows a title-and-message dialog whose buttons depend on whether a confirm listener was given.
 * With a confirm listener, a two-button layout calls the confirm or cancel callback and then
 * dismisses; without one, a single OK button just dismisses. Every show overload stores its
 * settings in fields and passes control down to the three-argument show. That overload records the
 * title and message resources and adds the fragment to the activity's fragment manager, tagged
 * with the class name. onCreateView reads those fields later, so they must be set before the
 * fragment's view is built.
 */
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

public class AlertDialog extends DialogFragment {
    /**
     * Set only by the five-argument and seven-argument show overloads, and called only from the
     * negative button, so other ways of closing the dialog do not reach it.
     */
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    /**
     * String resource ids read in onCreateView; a zero in the button fields keeps the button
     * layout's own text.
     */
    private int titleRes;
    private int messageRes;
    private int positiveBtnRes;
    private int negativeBtnRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the platform title bar, since
        // the inflated layout has its own title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.dialog_alert, null);
        TextView titleView = (TextView) v.findViewById(R.id.title);
        titleView.setText(titleRes);

        TextView messageView = (TextView) v.findViewById(R.id.message);
        messageView.setText(messageRes);

        // Buttons are added last, into the buttons container of the layout just inflated.
        createButtons(inflater, v);

        return v;
    }

    private void createButtons(LayoutInflater inflater, View v) {
        ViewGroup buttonsContainer = (ViewGroup) v.findViewById(R.id.buttons_container);

        // A confirm listener alone picks the two-button layout; without one, any cancel listener
        // is not used.
        if (confirmListener != null) {
            View buttonsView = inflater.inflate(R.layout.buttons_confirm, null);

            TextView negativeBtn = (TextView) buttonsView.findViewById(R.id.negative_btn);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel callback is optional, and the dialog dismisses either way.
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dismiss();
                }
            });

            TextView positiveBtn = (TextView) buttonsView.findViewById(R.id.positive_btn);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmListener.onConfirm();
                    dismiss();
                }
            });

            // Zero marks a label as not given, so only the seven-argument show overload replaces
            // the default labels.
            if (positiveBtnRes != 0) {
                positiveBtn.setText(getString(positiveBtnRes));
            }

            if (negativeBtnRes != 0) {
                negativeBtn.setText(getString(negativeBtnRes));
            }

            buttonsContainer.addView(buttonsView);
        } else {
            // Built in code rather than inflated; wrapping the context in the button style lets
            // that style's attributes apply to the new view.
            TextView button = new TextView(new ContextThemeWrapper(getContext(), R.style.button));
            button.setText(R.string.action_ok);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            buttonsContainer.addView(button);
        }
    }

    /**
     * Stores the label ids first, then chains to the five-argument overload.
     */
    public void show(FragmentActivity activity, int titleRes, int messageRes, ConfirmListener confirmListener,
                     CancelListener cancelListener, int positiveTextRes, int negativeTextRes) {
        this.negativeBtnRes = negativeTextRes;
        this.positiveBtnRes = positiveTextRes;
        show(activity, titleRes, messageRes, confirmListener, cancelListener);
    }

    public void show(FragmentActivity activity, int titleRes, int messageRes, ConfirmListener confirmListener,
                     CancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        show(activity, titleRes, messageRes);
    }

    /**
     * Sets only the confirm listener, so the negative button just dismisses unless a cancel
     * listener was set before.
     */
    public void show(FragmentActivity activity, int titleRes, int messageRes, ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        show(activity, titleRes, messageRes);
    }

    /**
     * Uses the generic error string as the title.
     */
    public void show(FragmentActivity activity, int messageRes) {
        show(activity, R.string.action_error, messageRes);
    }

    /**
     * With a null activity nothing is stored or shown. Otherwise the fields are set before the
     * fragment is added, so onCreateView sees them.
     */
    public void show(FragmentActivity activity, int titleRes, int messageRes) {
        if (activity == null) {
            return;
        }
        this.titleRes = titleRes;
        this.messageRes = messageRes;

        this.show(activity.getSupportFragmentManager(), this.getClass().getName());
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
