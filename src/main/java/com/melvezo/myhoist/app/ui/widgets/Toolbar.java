/*
 * Custom app bar view that inflates its own layout, shows an optional hoist name and a title, and
 * turns taps on the navigation area into calls on the hosting MainActivity. setNavType stores the
 * mode that onClick reads and swaps the nav icon, so it should be called before the first tap;
 * until then the mode is null and a tap counts as back.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;

public class Toolbar extends FrameLayout implements View.OnClickListener {

    private ImageView navButton;
    private TextView hoistName;
    private TextView title;
    private NavType currentNavType;

    public Toolbar(Context context) {
        super(context);
        createView();
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    private void createView() {
        inflate(getContext(), R.layout.toolbar, this);
        navButton = (ImageView) findViewById(R.id.nav_button);
        hoistName = (TextView) findViewById(R.id.hoist_name);
        title = (TextView) findViewById(R.id.title);
        // The whole navigation container takes the tap, not just the icon inside it.
        findViewById(R.id.navigation_container).setOnClickListener(this);
    }

    public void setNavType(NavType navType) {
        currentNavType = navType;

        // NONE keeps whatever icon was already showing; only MENU and BACK pick a drawable.
        if (navType == NavType.NONE) return;

        navButton.setImageResource(navType == NavType.MENU ? R.drawable.selector_menu_btn :
                R.drawable.selector_back_btn);
    }

    public void setHoistName(String hoistNameData) {
        hoistName.setVisibility(View.VISIBLE);
        hoistName.setText(hoistNameData);
    }

    public void hideHoistName() {
        hoistName.setVisibility(View.GONE);
    }

    public void setTitle(int title) {
        this.title.setText(title);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Requires the view's context to be a MainActivity; any other context makes this cast
        // throw ClassCastException.
        MainActivity activity = (MainActivity) getContext();
        // Only MENU opens the menu; BACK, NONE and an unset null type all call onBackBtnClick.
        if (currentNavType == NavType.MENU) {
            activity.onMenuBtnClick();
        } else {
            activity.onBackBtnClick();
        }
    }

    public enum NavType {
        MENU, BACK, NONE
    }
}
