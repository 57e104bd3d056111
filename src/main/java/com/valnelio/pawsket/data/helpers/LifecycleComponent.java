package com.valnelio.pawsket.data.helpers;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelio.pawsket.common.interfaces.AppBindingComponent;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.base.BaseApplication;

import g.b.b.c.a;

import h.c.y.b;
import h.c.y.c;

import java.util.concurrent.TimeUnit;

/**
 * Ties click handlers to a Lifecycle so their subscriptions end when the owner is destroyed.
 */
public class LifecycleComponent implements DataBindingComponent, LifecycleObserver, AppBindingComponent {

    private Lifecycle lifecycle;
    private b disposables;
    private boolean oneShotClick = false;

    /**
     * Registers itself as an observer at once. dispose() unregisters it on ON_DESTROY.
     */
    public LifecycleComponent(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        disposables = new b();
    }

    @Override
    public AppBindingComponent getViewBindings() {
        return this;
    }

    @Override
    public void bindClickListener(View view, View.OnClickListener listener) {
        // The one-shot path sets a plain listener and then clears the flag, so only the next
        // binding skips the timed subscription below.
        if (oneShotClick) {
            view.setOnClickListener(clickView -> {
                CommonUtils.hideKeyboardFromView(BaseApplication.getAppContext(), clickView);
                listener.onClick(clickView);
            });
            oneShotClick = false;
        } else {

            // The keyboard is hidden before the listener runs. The subscription is stored so
            // dispose() can release it.
            c subscription =
                    a.a(view)
                            .r(500L, TimeUnit.MILLISECONDS)
                            .n(_view -> {
                                        CommonUtils.hideKeyboardFromView(BaseApplication.getAppContext(), view);
                                        listener.onClick(view);
                                    },
                                    error -> {
                                        // errors are ignored
                                    });
            disposables.b(subscription);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dispose() {
        if (disposables != null && disposables.f() > 0) {
            disposables.dispose();
        }
        // Removing the observer last means no further lifecycle events reach a destroyed owner's
        // component.
        lifecycle.removeObserver(this);
    }
}
