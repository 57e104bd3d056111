/*
 * Base binding for a sort filter panel: it keeps the radio group holding the sort choices and a
 * label view, plus a bindable SortViewModel that a subclass binds into them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.sort.SortViewModel;

public abstract class AbstractSortFilterBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup sortGroup;

    @NonNull
    public final TextView sortLabel;

    @Bindable
    protected SortViewModel sortModel;

    protected AbstractSortFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton sortChoice1
        , RadioButton sortChoice2
        , RadioButton sortChoice3
        , RadioButton sortChoice4
        , RadioGroup sortGroup
        , View separator1
        , TextView label
        , TextView title
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortGroup = sortGroup;
        // The constructor's label argument is stored under the field name sortLabel.
        this.sortLabel = label;
    }
}
