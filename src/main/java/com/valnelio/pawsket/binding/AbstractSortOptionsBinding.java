/*
 * Base binding for a sort options panel with a radio group of choices and two labels, plus a
 * bindable SortViewModel for a subclass to bind. The subclass resolves each view and hands it to
 * the constructor.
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

public abstract class AbstractSortOptionsBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup sortGroup;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @Bindable
    protected SortViewModel sortModel;

    protected AbstractSortOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View separator1
        , RadioButton sortChoice1
        , RadioButton sortChoice2
        , RadioButton sortChoice3
        , RadioButton sortChoice4
        , RadioButton sortChoice5
        , RadioGroup sortGroup
        , TextView firstLabel
        , TextView secondLabel
        , TextView title
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortGroup = sortGroup;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
