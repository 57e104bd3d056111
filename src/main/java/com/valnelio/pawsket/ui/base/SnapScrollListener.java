/*
 * Tracks which item a RecyclerView's SnapHelper is snapping to and reports progress toward it,
 * much like a pager callback. onScrolled adopts the SnapHelper set as the fling listener the first
 * time it finds one. It updates snappedPosition and calls onSnapPositionChanged when the position
 * changes, then reports a position, a fraction and a pixel distance through onSnapScrolled. When
 * scrolling stops, onScrollStateChanged reports the snapped position with zero offset.
 */
package com.valnelio.pawsket.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public abstract class SnapScrollListener extends RecyclerView.OnScrollListener {

    @Nullable
    protected SnapHelper snapHelper;

    /**
     * Stays NO_POSITION until a scroll finds a snap view; while it holds that value the idle
     * report is skipped.
     */
    public int snappedPosition = RecyclerView.NO_POSITION;

    public abstract void onSnapPositionChanged(int position);

    /**
     * Does nothing by default; subclasses override it to follow scroll progress.
     */
    public void onSnapScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Subclasses that override this must call super to keep the idle report.
     */
    @CallSuper
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (snappedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onSnapScrolled(snappedPosition, 0F, 0);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Pick up the snap helper attached as the fling listener
        if (snapHelper == null) {
            RecyclerView.OnFlingListener flingListener = recyclerView.getOnFlingListener();
            if (flingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) flingListener;
            }
        }

        // -1 equals NO_POSITION, so a missing layout manager, snap helper or snap view ends the
        // method early.
        int position = -1;
        View snapView = null;
        if (layoutManager != null && snapHelper != null) {
            snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                position = layoutManager.getPosition(snapView);
            }
        }
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (snappedPosition != position) {
            snappedPosition = position;
            onSnapPositionChanged(snappedPosition);
        }

        int leftX = 0;
        float positionOffset = 0F;
        // Distance from the snap view to its resting point; its sign decides whether the current
        // or the previous item is reported.
        int[] distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        if (distances != null) {
            if (layoutManager.canScrollHorizontally()) {
                leftX = distances[0];
                positionOffset = distances[0] / (float) snapView.getWidth();
            } else {
                leftX = distances[1];
                positionOffset = distances[1] / (float) snapView.getHeight();
            }
        }
        // A positive offset means the previous item is the one being scrolled
        if (positionOffset <= 0) {
            // Example: a distance of -250 on a 1000px-wide snap view reports offset 0.25 and 250
            // pixels for the current position.
            onSnapScrolled(position, Math.abs(positionOffset), Math.abs(leftX));
        } else {
            // The offset is recomputed from the previous item; if that view is not laid out,
            // distances stays all zeros and an offset of 0 is reported.
            positionOffset = 0F;
            leftX = 0;
            View preSnapView = layoutManager.findViewByPosition(position - 1);
            distances = new int[2];
            if (preSnapView != null) {
                distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, preSnapView);
            }
            if (distances != null) {
                if (layoutManager.canScrollHorizontally()) {
                    leftX = distances[0];
                    // The fraction divides by the snap view's size, not the previous view's.
                    positionOffset = distances[0] / (float) snapView.getWidth();
                } else {
                    leftX = distances[1];
                    positionOffset = distances[1] / (float) snapView.getHeight();
                }
            }
            onSnapScrolled(position - 1, Math.abs(positionOffset), Math.abs(leftX));
        }
    }
}
