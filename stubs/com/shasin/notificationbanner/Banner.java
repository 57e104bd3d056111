// Stand-in for NotificationBanner (not served by any registry here): inflates the app's banner layout into a
// PopupWindow shown at the top (the given gravity) of the root view's window, dismissed on demand or after the
// duration; a new banner replaces the one showing. The type constants are only compared by the app.
package com.shasin.notificationbanner;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

public class Banner {
    public static final int TOP = Gravity.TOP;
    public static final int SUCCESS = 1;
    public static final int INFO = 2;
    public static final int WARNING = 3;
    public static final int ERROR = 4;

    private static Banner current;
    private final View rootView;
    private final int position;
    private final View bannerView;
    private final PopupWindow popupWindow;
    private final Runnable autoDismiss = this::dismissBanner;
    private int duration;

    private Banner(View rootView, int position, int layout) {
        this.rootView = rootView;
        this.position = position;
        // The root's context carries the activity theme the layout's styles need.
        bannerView = LayoutInflater.from(rootView.getContext()).inflate(layout, null);
        popupWindow = new PopupWindow(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Banner make(View rootView, Context context, int position, @LayoutRes int layout) {
        if (current != null) current.dismissBanner();
        current = new Banner(rootView, position, layout);
        return current;
    }

    public void setCustomAnimationStyle(@StyleRes int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void dismissBanner() {
        rootView.removeCallbacks(autoDismiss);
        if (popupWindow.isShowing()) popupWindow.dismiss();
        if (current == this) current = null;
    }

    public void show() {
        if (current != this) return;
        if (rootView.getWindowToken() == null) {
            // Not attached yet: show once the root is in a window.
            rootView.post(this::show);
            return;
        }
        popupWindow.showAtLocation(rootView, position | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (duration > 0) rootView.postDelayed(autoDismiss, duration);
    }
}
