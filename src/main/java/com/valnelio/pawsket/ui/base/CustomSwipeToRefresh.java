/*
 * Swipe-to-refresh layout that stops intercepting a gesture once it moves sideways past the touch
 * slop. Horizontally scrolling children keep those gestures, and vertical pulls still trigger the
 * refresh.
 */
package com.valnelio.pawsket.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private float lastTouchX;
    private int touchSlop;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Reads the start X from a copy of the event and recycles the copy.
                MotionEvent downEvent = MotionEvent.obtain(event);
                lastTouchX = downEvent.getX();
                downEvent.recycle();
                break;

            case MotionEvent.ACTION_MOVE:
                float diffX = Math.abs(event.getX() - lastTouchX);
                // Example: with a 16px slop, a 20px sideways move returns false and leaves the
                // gesture to the child; smaller moves fall through to the default handling.
                if (diffX > touchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
