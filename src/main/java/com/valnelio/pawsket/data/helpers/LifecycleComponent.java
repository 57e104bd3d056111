/*
 * Data-binding component that also observes a Lifecycle and returns itself as the
 * AppBindingComponent. bindClickListener hides the soft keyboard before calling the listener. When
 * oneShotClick is set, it attaches a plain listener and clears the flag, so only that one binding
 * skips throttling. Otherwise clicks pass through an RxView stream throttled to one per 500 ms.
 * Throttled subscriptions are kept in a CompositeDisposable, which is disposed on ON_DESTROY, when
 * the component also unregisters itself from the lifecycle.
 */
package com.valnelio.pawsket.data.helpers;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.base.BaseApplication;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LifecycleComponent implements DataBindingComponent, LifecycleObserver, AppBindingComponent {

    private Lifecycle lifecycle;
    private CompositeDisposable disposables;
    /**
     * Applies to the next bindClickListener call only, because that call resets it to false.
     */
    private boolean oneShotClick = false;

    /**
     * Registers itself as an observer during construction, so the dispose hook is tied to this
     * lifecycle from the start.
     */
    public LifecycleComponent(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public AppBindingComponent getViewBindings() {
        return this;
    }

    @Override
    public void bindClickListener(View view, View.OnClickListener listener) {
        if (oneShotClick) {
            view.setOnClickListener(clickView -> {
                CommonUtils.hideKeyboardFromView(BaseApplication.getAppContext(), clickView);
                listener.onClick(clickView);
            });
            oneShotClick = false;
        } else {

            // throttleFirst lets the first click through and drops any other within 500 ms. For
            // example, taps at 0, 200 and 600 ms fire the listener at 0 and 600 only.
            Disposable subscription =
                    RxView.clicks(view)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(_view -> {
                                        CommonUtils.hideKeyboardFromView(BaseApplication.getAppContext(), view);
                                        listener.onClick(view);
                                    },
                                    error -> {
                                        // errors are ignored
                                    });
            // Kept so the subscription, which references the view and listener, is released on
            // destroy.
            disposables.add(subscription);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dispose() {
        // After dispose, the CompositeDisposable immediately disposes anything added later, so
        // click bindings made after destroy never fire.
        if (disposables != null && disposables.size() > 0) {
            disposables.dispose();
        }
        // Unregisters so the lifecycle no longer holds a reference to this component.
        lifecycle.removeObserver(this);
    }
}
