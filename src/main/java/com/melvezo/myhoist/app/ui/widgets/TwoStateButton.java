package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.melvezo.myhoist.app.R;

/**
 * Button with an add mode and an update mode. Each mode shows its own text; which object an
 * update applies to is left to the caller (the tag).
 */
public class TwoStateButton extends Button {

    private boolean updateMode;

    public TwoStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateMode(false);
    }

    public void updateMode(boolean updateMode) {
        this.updateMode = updateMode;
        setText(updateMode ? R.string.update : R.string.action_add);
    }

    public boolean isUpdateMode() {
        return updateMode;
    }
}
