// Stand-in for StfalconImageViewer (not served by any registry here): Builder.show() opens a full-screen Dialog with
// a ViewPager2 of ImageViews filled by the ImageLoader, starting at the given position; optional pinch/double-tap
// zoom with panning, and optional vertical swipe to dismiss.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * show() builds a full-screen Dialog whose root DismissFrame holds a ViewPager2, with each page a
 * ZoomFrame that is reset to scale 1 on bind before the loader fills it. ZoomFrame keeps scale
 * between 1 and 4 and limits panning to (scale - 1) * size / 2 each way, so scale 2 on a 1080 px
 * page allows ±540 px. A double tap switches between scale 1 and 2.5. While zoomed or multi-touch,
 * ZoomFrame asks its parents not to intercept, which stops both paging and dismissal. DismissFrame
 * takes over a one-finger move that is more vertical than horizontal and past touch slop. It then
 * moves the pager with the finger and dismisses on release beyond a quarter of its height, or else
 * animates back.
 */
public class StfalconImageViewer<T> {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private final Dialog dialog;

    private StfalconImageViewer(Dialog dialog) {
        this.dialog = dialog;
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private boolean zooming = true;
        private boolean swipeToDismiss = true;
        private int backgroundColor = Color.BLACK;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> allowZooming(boolean allow) {
            zooming = allow;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            swipeToDismiss = allow;
            return this;
        }

        public Builder<T> withBackgroundColorResource(@ColorRes int color) {
            backgroundColor = ContextCompat.getColor(context, color);
            return this;
        }

        public StfalconImageViewer<T> show() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager2 pager = new ViewPager2(context);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    ZoomFrame page = new ZoomFrame(parent.getContext(), zooming);
                    page.setLayoutParams(new ViewGroup.LayoutParams(MATCH, MATCH));
                    return new RecyclerView.ViewHolder(page) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ZoomFrame page = (ZoomFrame) holder.itemView;
                    page.zoom(1f);
                    imageLoader.loadImage(page.image, images.get(position));
                }

                @Override
                public int getItemCount() {
                    return images.size();
                }
            });
            pager.setCurrentItem(startPosition, false);
            DismissFrame root = new DismissFrame(context, dialog, swipeToDismiss);
            root.setBackgroundColor(backgroundColor);
            root.addView(pager, MATCH, MATCH);
            dialog.setContentView(root);
            dialog.show();
            return new StfalconImageViewer<>(dialog);
        }
    }

    private static final class ZoomFrame extends FrameLayout {
        final ImageView image;
        private final boolean zoomable;
        private final ScaleGestureDetector scaler;
        private float lastX;
        private float lastY;
        private long lastTap;

        ZoomFrame(Context context, boolean zoomable) {
            super(context);
            this.zoomable = zoomable;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(image, MATCH, MATCH);
            scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoom(image.getScaleX() * detector.getScaleFactor());
                    return true;
                }
            });
        }

        void zoom(float scale) {
            scale = Math.max(1f, Math.min(4f, scale));
            image.setScaleX(scale);
            image.setScaleY(scale);
            pan(0, 0);
        }

        private void pan(float dx, float dy) {
            float maxX = (image.getScaleX() - 1) * getWidth() / 2;
            float maxY = (image.getScaleY() - 1) * getHeight() / 2;
            image.setTranslationX(Math.max(-maxX, Math.min(maxX, image.getTranslationX() + dx)));
            image.setTranslationY(Math.max(-maxY, Math.min(maxY, image.getTranslationY() + dy)));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!zoomable) return false;
            scaler.onTouchEvent(event);
            int action = event.getActionMasked();
            int pointer = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaler.isInProgress()) {
                pan(event.getX() - lastX, event.getY() - lastY);
            } else if (action == MotionEvent.ACTION_DOWN) {
                boolean doubleTap = lastTap != 0 && event.getEventTime() - lastTap < ViewConfiguration.getDoubleTapTimeout();
                if (doubleTap) zoom(image.getScaleX() > 1f ? 1f : 2.5f);
                lastTap = doubleTap ? 0 : event.getEventTime();
            }
            lastX = event.getX(pointer);
            lastY = event.getY(pointer);
            // While zoomed, paging and swipe-to-dismiss leave the touches to the image.
            getParent().requestDisallowInterceptTouchEvent(image.getScaleX() > 1f || event.getPointerCount() > 1);
            return true;
        }
    }

    private static final class DismissFrame extends FrameLayout {
        private final Dialog dialog;
        private final boolean enabled;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean dragging;

        DismissFrame(Context context, Dialog dialog, boolean enabled) {
            super(context);
            this.dialog = dialog;
            this.enabled = enabled;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!enabled) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                float dy = Math.abs(event.getY() - downY);
                dragging = dy > touchSlop && dy > Math.abs(event.getX() - downX);
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enabled || getChildCount() == 0) return false;
            float offset = event.getY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    getChildAt(0).setTranslationY(offset);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(offset) > getHeight() / 4f) {
                        dialog.dismiss();
                    } else {
                        getChildAt(0).animate().translationY(0f);
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
