package com.melvezo.myhoist.app.ui.widgets.dslv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melvezo.myhoist.app.R;

/**
 * ListView whose rows are moved by dragging their drag_image handle. Rows without a visible handle
 * can't be dragged. The row follows the finger; on release the DropListener gets the row's old
 * position and the position of the row under the finger. Dragging is enabled by default.
 */
public class DragListView extends ListView {

    private DropListener dropListener;
    private boolean dragEnabled = true;
    private int dragFrom = INVALID_POSITION;
    private View dragView;
    private float downY;

    public interface DropListener {
        void drop(int from, int to);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && dragEnabled && dropListener != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            if (position != INVALID_POSITION) {
                View row = getChildAt(position - getFirstVisiblePosition());
                View handle = row.findViewById(R.id.drag_image);
                if (handle != null && handle.isShown()) {
                    Rect handleRect = new Rect();
                    handle.getDrawingRect(handleRect);
                    offsetDescendantRectToMyCoords(handle, handleRect);
                    if (handleRect.contains(x, y)) {
                        dragFrom = position;
                        dragView = row;
                        downY = ev.getY();
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragView.setTranslationY(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = dragFrom;
                int to = positionAtY((int) ev.getY());
                dragView.setTranslationY(0);
                dragView = null;
                dragFrom = INVALID_POSITION;
                if (ev.getAction() == MotionEvent.ACTION_UP && to != from) {
                    dropListener.drop(from, to);
                }
                break;
        }
        return true;
    }

    /**
     * The visible row whose bottom is below y; above the first row that is the first visible one,
     * below the last row the last visible one.
     */
    private int positionAtY(int y) {
        for (int i = 0; i < getChildCount(); i++) {
            if (y < getChildAt(i).getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return getLastVisiblePosition();
    }
}
