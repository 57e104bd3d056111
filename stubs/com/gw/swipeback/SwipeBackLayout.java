// Stand-in for SwipeBackLayout (not served by any registry here): a FrameLayout whose one child can be dragged down;
// released past half its height (or flung down) it slides out, the listener hears onViewSwipeFinished(view, true)
// and the hosting activity finishes; otherwise it slides back and the listener hears false.
package com.gw.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Drags the first child only vertically, between padding-top and the layout's height, and reports
 * fraction (top - paddingTop) / height with a fixed factor of 0.5. On release the child slides out
 * if that fraction is at least 0.5 or it was flung down faster than 1000 dp/s: with height 1000,
 * top 600 gives 0.6 and slides out. Only when the drag helper goes idle does the listener hear the
 * outcome, and only then is the activity found by unwrapping the context finished.
 */
public class SwipeBackLayout extends FrameLayout {
    public interface OnSwipeBackListener {
        void onViewPositionChanged(View mView, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View mView, boolean isEnd);
    }

    private static final float SWIPE_BACK_FACTOR = 0.5f;
    private final ViewDragHelper dragHelper;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
        }
    };
    private OnSwipeBackListener swipeBackListener;
    private View released;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float minFlingVelocity = 1000 * getResources().getDisplayMetrics().density;
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == getChildAt(0);
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight();
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return Math.max(getPaddingTop(), Math.min(getHeight(), top));
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return child.getLeft();
            }

            @Override
            public void onViewPositionChanged(@NonNull View view, int left, int top, int dx, int dy) {
                if (swipeBackListener != null) {
                    swipeBackListener.onViewPositionChanged(view, fraction(top), SWIPE_BACK_FACTOR);
                }
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                finishing = fraction(child.getTop()) >= SWIPE_BACK_FACTOR || yvel > minFlingVelocity;
                released = child;
                dragHelper.settleCapturedViewAt(child.getLeft(), finishing ? getHeight() : getPaddingTop());
                ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && released != null) {
                    View view = released;
                    released = null;
                    if (swipeBackListener != null) swipeBackListener.onViewSwipeFinished(view, finishing);
                    Activity activity = activity();
                    if (finishing && activity != null && !activity.isFinishing()) activity.finish();
                }
            }
        });
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        swipeBackListener = listener;
    }

    private float fraction(int top) {
        return getHeight() == 0 ? 0f : (top - getPaddingTop()) / (float) getHeight();
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

}
