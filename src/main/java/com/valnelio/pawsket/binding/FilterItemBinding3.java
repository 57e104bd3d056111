/*
 * Binds a FilterItemViewModel to a filter row by showing the model's name field in filterText and
 * keeping it current. Three dirty bits feed executeBindings: setFilter or setVariable stores a
 * model and marks 0x2, a change to the observed name field marks 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. executeBindings takes and clears these bits under the lock and refreshes
 * the text when any of them is set. The object's monitor guards dirtyFlags, which both the change
 * notifications and the binding pass use.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.view.filter.FilterItemViewModel;

public class FilterItemBinding3 extends FilterBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The clear image has no binding tag of its own, so it is found by id and placed at index
        // 2 of the bindings array.
        viewIdMap.put(R.id.filter_clear, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public FilterItemBinding3(@Nullable final DataBindingComponent bindingComponent,
                              @NonNull final View view) {
        // mapBindings walks the view tree into an array of 3 views: the root at 0, the text at 1
        // and the clear image at 2, which the private constructor casts by index.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private FilterItemBinding3(final DataBindingComponent bindingComponent,
                               final View view, final Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings uses for the name
        // field.
        super(bindingComponent, view, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Clears the tags that mapBindings used to locate these views.
        filterText.setTag(null);

        setRootTag(view);

        // Replaces the initial -1 with 0x4, so the first binding pass fills the text even before
        // any model is set.
        invalidateAll();
    }

    private boolean onFilterTextChanged(final ObservableField<String> observable, final int fieldId) {
        // ObservableField reports its changes with field id 0; any other id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FilterItemViewModel viewModel = this.viewModel;

        // Every flag passes this mask: the initial 0x4, a new model at 0x2 and a name change at
        // 0x1 all re-read the name and reset the text, and a null model or null field gives null
        // text.
        final long dirtyFlagsAnd0x7VM = dirtyFlags & 0x7L;
        String vMNameGet = null;
        if (dirtyFlagsAnd0x7VM != 0L) {
            final ObservableField<String> vMName;
            if (viewModel != null) {
                vMName = viewModel.name;
            } else {
                vMName = null;
            }

            // Moves the slot 0 listener to the current name field, so a field from an earlier
            // model stops marking this binding dirty.
            updateRegistration(0, vMName);

            if (vMName != null) {
                vMNameGet = vMName.get();
            }
        }
        if (dirtyFlagsAnd0x7VM != 0L) {
            TextViewBindingAdapter.setText(this.filterText, vMNameGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setFilter(@Nullable final FilterItemViewModel filterItemViewModel) {
        this.viewModel = filterItemViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object observable, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterTextChanged((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setFilter((FilterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
