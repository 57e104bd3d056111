/*
 * Keeps the create-autoship form and one CreateAutoshipViewModel in step in both directions. Six
 * observables in the view model each take one observer slot and one dirty bit: name, hint flag,
 * name error, address text, repetition text and loading. executeBindings reads the dirty ones and
 * writes them to the fields. Typing in the name field runs nameFieldAttrChanged, which writes the
 * text back into autoshipName; that change then returns through onFieldChange as a name update.
 * The click and text listeners are attached only on a full rebind and route into onItemClick.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.base.edittext.EditTextBindings;
import com.valnelio.pawsket.ui.view.autoship_create.CreateAutoshipViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds the create autoship form to a CreateAutoshipViewModel. The name field is two-way bound to
 * autoshipName. Dirty bits: 0x1 autoshipName, 0x2 showHint, 0x4 nameError, 0x8 addressText,
 * 0x10 repetitionText, 0x20 loading, 0x40 view model, 0x80 full rebind.
 */
public class AutoshipCreateLayoutBinding extends CreateAutoshipBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x80.
     */
    private long mDirtyFlags = -1L;

    /** Writes the typed name back into viewModel.autoshipName. */
    private final InverseBindingListener nameFieldAttrChanged = new InverseBindingListener() {
        // Reads the view model when the text changes rather than when the listener was created, so
        // it writes to whichever view model is current. If there is none, or autoshipName is null,
        // the typed text is not stored.
        @Override
        public void onChange() {
            // Reads the current content of the base class's nameField through the app's EditText
            // helper.
            String callbackArg_0 = EditTextBindings.getEditTextValue(nameField);
            CreateAutoshipViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.autoshipName != null) {
                viewModel.autoshipName.set(callbackArg_0);
            }
        }
    };

    public AutoshipCreateLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 bound views: the root at index 0, the name field at 1, the hint at 2, the address
        // field at 3, the repetition field at 4 and the button at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AutoshipCreateLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observer slots, numbered 0 to 5 in the same order as the dirty bits.
        super(bindingComponent, root, 6
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LoadingButton) bindings[5]
            );
        // executeBindings calls mBindingComponent.getViewBindings(), so a missing component fails
        // here at construction.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameField.setTag(null);
        this.hintText.setTag(null);
        this.addressField.setTag(null);
        this.repetitionField.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The numbers are the sourceId values for onItemClick: 1 for the address field, 2 for the
        // repetition field and 3 for submit.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits, because 0x80 is part of every mask in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CreateAutoshipViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CreateAutoshipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 5 have no bit here and are refused, as are notifications for a specific
        // property.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized(this) {
            // The slot number doubles as the bit position. Slot 3 (addressText) gives 1L << 3 =
            // 0x8, which only the 0xc8 mask matches, so only the address text is reset.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static String read(ObservableField<String> field) {
        // A missing field reads as null, and the text adapters below then receive null.
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during binding triggers another pass.
            mDirtyFlags = 0;
        }
        CreateAutoshipViewModel viewModel = this.mViewModel;
        String name = null;
        String nameError = null;
        String addressText = null;
        String repetitionText = null;
        boolean showHint = false;
        boolean loading = false;

        // Each mask is 0xc0 (view model replaced or full rebind) plus the value's own bit; here
        // 0xc1 adds the name's 0x1.
        if ((dirtyFlags & 0xc1L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.autoshipName : null;
            updateRegistration(0, field);
            name = read(field);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ObservableBoolean field = viewModel != null ? viewModel.showHint : null;
            updateRegistration(1, field);
            // A missing flag reads as false, so the hint stays hidden and, below, the button shows
            // as not loading.
            showHint = field != null && field.get();
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.nameError : null;
            updateRegistration(2, field);
            nameError = read(field);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.addressText : null;
            updateRegistration(3, field);
            addressText = read(field);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.repetitionText : null;
            updateRegistration(4, field);
            repetitionText = read(field);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ObservableBoolean field = viewModel != null ? viewModel.loading : null;
            updateRegistration(5, field);
            loading = field != null && field.get();
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            // Runs after every name change, including the ones caused by nameFieldAttrChanged, so
            // the field is handed back the text it just reported.
            EditTextBindings.bindEditText(this.nameField, name);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.bindVisibleIf(this.hintText, showHint);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The error message goes to the same name field; null is passed when there is no view
            // model or no nameError field.
            EditTextBindings.bindMessage(this.nameField, nameError);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.addressField, addressText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.repetitionField, repetitionText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.submitButton.setIsLoading(loading);
        }
        // Runs only on the full-rebind bit, so the listeners are attached once and are not
        // attached again when the view model is replaced.
        if ((dirtyFlags & 0x80L) != 0) {
            // Re-attaching is not needed for a new view model, because onChange looks up
            // mViewModel each time it runs.
            EditTextBindings.bindTextChangedListener(this.nameField, nameFieldAttrChanged);
            this.mBindingComponent.getViewBindings().bindClickListener(this.addressField, mCallback1);
            this.mBindingComponent.getViewBindings().bindClickListener(this.repetitionField, mCallback2);
            this.submitButton.setClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        CreateAutoshipViewModel viewModel = this.mViewModel;
        // A click that comes before any view model is set, or after it is set to null, does
        // nothing.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onAddressFieldClick();
                break;
            case 2:
                viewModel.showRepetitionSheet();
                break;
            case 3:
                viewModel.submit();
                break;
        }
    }
}
