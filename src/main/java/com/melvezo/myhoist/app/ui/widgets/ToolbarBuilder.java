/*
 * Fills a host layout's toolbar with buttons: plain ones go into a visible row, and "more" ones
 * into a popup panel that slides in and out under a shared more button. createButton wires each
 * button so that a press first hides the popup and then runs the caller's listener. The popup also
 * hides itself when it loses focus while visible. The host must contain toolbar_buttons and
 * popup_buttons, plus more_button once the first popup button is added.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;

public class ToolbarBuilder {

    public static final String MORE_BUTTON_ACTIVE_TAG = "more_btn_active";

    private ViewGroup baseView;

    private ViewGroup toolbarButtons;
    private ViewGroup popupButtons;
    private View moreButton;

    public ToolbarBuilder(ViewGroup baseView) {
        this.baseView = baseView;
        createView();
    }

    private void createView() {
        toolbarButtons = (ViewGroup) baseView.findViewById(R.id.toolbar_buttons);
        popupButtons = (ViewGroup) baseView.findViewById(R.id.popup_buttons);
        // showPopupButtons gives the panel focus, so focus moving elsewhere while it is shown
        // starts an animated hide.
        popupButtons.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (popupButtons.getVisibility() == View.VISIBLE && !hasFocus) {
                    hidePopupButtons(true);
                }
            }
        });
    }

    public View createButton(int iconRes, int textRes, final View.OnClickListener onClickListener,
                             boolean moreBtn) {
        // Inflating against baseView without attaching gives the button layout params from
        // baseView; it is then added to one of the two containers below.
        TextView button = (TextView) LayoutInflater.from(baseView.getContext()).inflate(
                moreBtn ? R.layout.toolbar_popup_btn : R.layout.toolbar_button, baseView, false);
        // Plain buttons show the icon above the text, popup buttons to its right; the other sides
        // stay empty (0).
        button.setCompoundDrawablesWithIntrinsicBounds(0, moreBtn ? 0 : iconRes, moreBtn ? iconRes
                : 0, 0);
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupButtons(true);
                onClickListener.onClick(v);
            }
        });
        if (moreBtn) {
            button.setTag(MORE_BUTTON_ACTIVE_TAG);
            popupButtons.addView(button);
            // The more button is looked up and wired only when the first popup button is added;
            // later ones reuse it.
            if (moreButton == null) {
                moreButton = baseView.findViewById(R.id.more_button);
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupButtons.getVisibility() == View.VISIBLE) {
                            hidePopupButtons(true);
                        } else {
                            showPopupButtons();
                        }

                    }
                });
            }
        } else {
            toolbarButtons.addView(button);
        }
        return button;
    }

    private void showPopupButtons() {
        if (popupButtons != null) {
            // Slides the panel to its resting offset of 0 over 500 ms; it becomes visible and
            // takes focus when the slide starts, so it is seen while moving.
            popupButtons.animate().translationY(0).setDuration(500).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            popupButtons.setVisibility(View.VISIBLE);
                            popupButtons.requestFocus();
                        }
                    });
        }
    }

    public void hidePopupButtons(boolean withAnimation) {
        if (popupButtons != null) {
            if (withAnimation) {
                // Shifts the panel up by its own height, e.g. 120 px up for a 120 px panel, and
                // makes it INVISIBLE only when the slide ends, so it keeps its laid-out height for
                // the next slide.
                popupButtons.animate().translationY(-popupButtons.getHeight()).setDuration(500)
                        .setListener(
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        popupButtons.setVisibility(View.INVISIBLE);
                                    }
                                });
            } else {
                // This path leaves translationY unchanged, so a later show animates from wherever
                // the panel sits.
                popupButtons.setVisibility(View.INVISIBLE);
            }
        }
    }
}
