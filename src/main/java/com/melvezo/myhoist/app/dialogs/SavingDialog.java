/*
 * Base class for dialogs whose main button saves: initMainButton adds the save icon and padding,
 * and makes a click run the subclass's save() and then close the dialog.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.View;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;

public abstract class SavingDialog extends Dialog {

    protected void initMainButton(TextView mainButton) {
        mainButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_save_dialog_btn, 0);
        mainButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.small_padding));
        mainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // save runs before dismiss, so subclasses can still read their views.
                save();
                dismiss();
            }
        });
    }

    protected abstract void save();

}
