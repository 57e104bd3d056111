/*
 * Holds final references to a filter row's icon and label views and a bindable
 * FilterItemViewModel; a generated subclass implements setFilterItem and the rebinding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valnelio.pawsket.ui.view.filter.FilterItemViewModel;

/**
 * Filter row: name and the check icon of a FilterItemViewModel.
 */
public abstract class FilterItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    /**
     * getFilterItem returns this field; it stays null until setFilterItem in a subclass stores a
     * model.
     */
    @Bindable
    protected FilterItemViewModel mFilterModel;

    protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView,
            TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Nullable
    public FilterItemViewModel getFilterItem() {
        return mFilterModel;
    }

    /**
     * For getFilterItem to return it, an implementation has to store the argument in mFilterModel.
     */
    public abstract void setFilterItem(@Nullable FilterItemViewModel filterItem);
}
