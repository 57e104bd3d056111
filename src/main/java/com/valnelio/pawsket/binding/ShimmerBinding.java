/*
 * Base binding for a placeholder list and its state: a LiveData loading flag, a grid span count,
 * item spacing and a visibility flag. Each is nullable and set through an abstract setter that a
 * subclass implements.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class ShimmerBinding extends ViewDataBinding {
    @Bindable
    protected LiveData<Boolean> loading;
    @Bindable
    protected Integer spanCount;
    @Bindable
    protected Integer itemSpacing;
    @Bindable
    protected Boolean visible;

    protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLoading(@Nullable LiveData<Boolean> loading);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setItemSpacing(@Nullable Integer itemSpacing);

    public abstract void setSpanCount(@Nullable Integer spanCount);

}
