/*
 * Connects a serving-area selection layout to a ServingAreaViewModel. It shows the selected
 * district and sub-district names, drives the enabled and loading state of the button, and routes
 * three clicks to the model. Five observables of the model are watched, and each change sets a bit
 * in mDirtyFlags and requests a rebind; executeBindings later clears the bits and updates only the
 * views whose masks match. Click listeners are attached once, on the first full bind, and read the
 * current model at click time, so replacing the model needs no new listeners.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;

public class LoadingActionBindingImpl extends ServingAreaBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id and take array slots 5 to 7, after the
        // tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.unregister_account, 6);
        sViewsWithIds.put(R.id.link, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LoadingActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: the root at 0, the tagged views at 1 to 4, and the three
        // id-mapped views at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoadingActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves one observable slot for each case of onFieldChange.
        // The casts hand views to the superclass by array index, so their order must match
        // sViewsWithIds and the layout tags.
        super(bindingComponent, root, 5
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // executeBindings calls mBindingComponent.getViewBindings(), so a missing binding
        // component is rejected here rather than at the first bind.
        super.ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        // Clears the tags that mapBindings used to find these views.
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        mCallback6 = new com.valnelio.pawsket.listener.ClickListener(this, 3);
        mCallback4 = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        // Replaces the initial all-ones flags with the invalidate-all bit, so the first bind runs
        // every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than OR-ed, because 0x40 is part of every mask in
        // executeBindings and the other bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock as every write to mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 title, 1
        // enabled, 2 subtitle, 3 items, 4 loading; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItems((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a change reported with BR._all marks the flag; a specific property id returns false
        // and triggers no rebind. The same rule holds in the four handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableArrayList<java.lang.String> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another bind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<java.lang.String> viewModelItems = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitleText = null;
        int viewModelItemsSizeInt0 = 0;
        boolean viewModelEnabledGet = false;
        boolean viewModelLoadingGet = false;
        java.lang.String javaLangStringViewModelTitleText = null;
        java.lang.String javaLangStringViewModelSubtitleText = null;
        com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel viewModel = this.viewModel;
        boolean viewModelItemsSizeInt0Boolean1Bold = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        // 0x7f covers every flag, so any change rereads all five observables; the per-view masks
        // below then decide which views are written.
        if ((dirtyFlags & 0x7fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.subDistrictNames;
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.selectedDistrictName;
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.canConfirm;
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.selectedSubDistrictName;
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Registers each observable in its slot so its changes reach onFieldChange;
                // passing null when the model is null drops the old registration.
                updateRegistration(3, viewModelItems);
                updateRegistration(0, viewModelTitleText);
                updateRegistration(1, viewModelEnabled);
                updateRegistration(2, viewModelSubtitleText);
                updateRegistration(4, viewModelLoading);


                // A missing observable leaves its default in place: false for booleans, null for
                // text and 0 for the size.
                if (viewModelItems != null) {
                    // read viewModel.items.size()
                    viewModelItemsSizeInt0 = viewModelItems.size();
                }
                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    javaLangStringViewModelTitleText = viewModelTitleText.get();
                }
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                if (viewModelSubtitleText != null) {
                    // read viewModel.subtitleText.get()
                    javaLangStringViewModelSubtitleText = viewModelSubtitleText.get();
                }
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                // read viewModel.items.size() > 0
                viewModelItemsSizeInt0Boolean1Bold = ((viewModelItemsSizeInt0) > (0)) ? (true) : (false);
        }
        // Listeners depend on no data, so they are attached only on the invalidate-all pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.button.setClickListener(mCallback6);
            mBindingComponent.getViewBindings().bindClickListener(this.title, mCallback4);
            mBindingComponent.getViewBindings().bindClickListener(this.detail, mCallback5);
        }
        // The mask 0x62 combines enabled 0x2, model 0x20 and invalidate 0x40. Example: a change to
        // loading alone (0x10) skips this block but runs the 0x70 one.
        if ((dirtyFlags & 0x62L) != 0) {

            this.button.setIsEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.button.setIsLoading(viewModelLoadingGet);
        }
        // The mask 0x61 reacts to the title observable, a new model or a full invalidate.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringViewModelTitleText);
        }
        // The mask 0x68 ties the visibility of both views to the items list.
        if ((dirtyFlags & 0x68L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.subtitle, viewModelItemsSizeInt0Boolean1Bold);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detail, viewModelItemsSizeInt0Boolean1Bold);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, javaLangStringViewModelSubtitleText);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no model set does nothing, and each case reads this.viewModel at the moment
        // of the click.
        switch(callbackId) {
            case 1: {
                // viewModel.onFirstClick
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDistrictPicker();
                }
                break;
            }
            case 2: {
                // viewModel.onSecondClick
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showSubDistrictPicker();
                }
                break;
            }
            case 3: {
                // viewModel.onThirdClick
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.confirmSelection();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel.subtitleText
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    */
}
