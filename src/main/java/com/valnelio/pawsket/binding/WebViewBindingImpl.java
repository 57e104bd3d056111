/*
 * Keeps the WebView's loaded address in step with the view model's message field. Setting a view
 * model or changing that field marks the binding dirty, and the next rebind reads the field, moves
 * the observer to it and passes its text to BindingAdapters.bindWebUrl. The setters, onFieldChange
 * and executeBindings share mDirtyFlags and touch it only under this object's lock.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.view.web.WebViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds web_layout: a frame holding the WebView. The screen sets the WebView up itself
 * (WebViewModel.setupWebView); the binding loads the page address the view model holds in message
 * (the payment page or a static page). Dirty bits: 0x1 message, 0x2 view model, 0x4 full rebind.
 */
public class WebViewBindingImpl extends WebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // web_view takes slot 1 of the bindings array and the root frame takes slot 0, which is
        // why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.web_view, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * All bits set means a binding is pending from construction on; invalidateAll in the
     * constructor then narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, here only slot 0, the message field.
        super(bindingComponent, root, 1
                , (WebView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops the other bits, but 0x4 alone still passes the 0x7 mask in
            // executeBindings, so everything is recomputed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31, the id setViewModel also notifies with, is accepted; any other id returns
        // false so the caller knows nothing was set.
        if (31 == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public WebViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of slot 0, the message field, marks it dirty; other
        // notifications return false and cause no rebind.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // new bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> message = mViewModel != null ? mViewModel.message : null;
            // Moves the slot-0 observer from any earlier field to the current one, or removes it
            // when message is null; with no view model or field, bindWebUrl receives null.
            updateRegistration(0, message);
            BindingAdapters.bindWebUrl(this.webView, message != null ? message.get() : null);
        }
    }
}
