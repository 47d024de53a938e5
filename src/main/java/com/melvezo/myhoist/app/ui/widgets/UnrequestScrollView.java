package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that scrolls only when the user drags it: a child taking focus or asking for a
 * rectangle on screen (the fixed-height list inside) does not move it.
 */
public class UnrequestScrollView extends ScrollView {

    public UnrequestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
