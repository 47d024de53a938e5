/*
 * Adds menu bars to the base dialog frame. After the base view is built, it looks up a left menu
 * container and an optional right one. It then lets the subclass fill them by calling
 * addMenuButton from createMenuButtons.
 */
package com.melvezo.myhoist.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;

public abstract class DialogWithMenu extends Dialog {
    private ViewGroup menuContainer;
    private ViewGroup rightMenuContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        menuContainer = (ViewGroup) view.findViewById(R.id.menu_container);
        // The right container may be missing from the layout; addMenuButton then falls back to the
        // left menu.
        rightMenuContainer = (ViewGroup) view.findViewById(R.id.right_menu_container);

        // Runs after both containers are found, so subclasses must add buttons from here or later.
        createMenuButtons();

        return view;
    }

    protected abstract void createMenuButtons();

    /**
     * The button goes to the left-hand menu by default.
     */
    protected void addMenuButton(int iconRes, String text, View.OnClickListener onClickListener) {
        addMenuButton(iconRes, text, onClickListener, false);
    }

    protected void addMenuButton(int iconRes, String text, final View.OnClickListener onClickListener,
                                 boolean toRightSideOfTitle) {
        TextView button = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.toolbar_button, null);
        // Places the icon above the text.
        button.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });

        // A button goes to the right only when the flag is set and the right container exists;
        // otherwise it goes to the left menu.
        if (toRightSideOfTitle && rightMenuContainer != null) {
            rightMenuContainer.addView(button);
        } else {
            menuContainer.addView(button);
        }
    }
}
