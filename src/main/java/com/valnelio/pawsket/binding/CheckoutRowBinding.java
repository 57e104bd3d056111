/*
 * Keeps one checkout row's views in step with a TimeSectionItem through Android data binding.
 * setViewModel, or a change to one of the item's four observables (capacityText, checked, title,
 * enabled), sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits, re-reads only the affected observables, moves the listener registrations to them and
 * writes the matching views. Both 0x10 and 0x20 are part of every view's mask, so either one
 * refreshes the whole row.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.ui.view.checkout.TimeSectionItem;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a checkout option row to a CheckoutOption. Bits are 0x1 capacityText, 0x2 selected, 0x4
 * title, 0x8 enabled, 0x10 view model and 0x20 everything.
 */
public class CheckoutRowBinding extends BaseCheckoutRowBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20. It is
     * read and written only under this object's lock, since the change handlers and
     * executeBindings both touch it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final TextView subtitleView;

    /**
     * mapBindings gathers the four tagged views of the inflated layout into an array: the root
     * LinearLayout, the content ConstraintLayout, then the two TextViews.
     */
    public CheckoutRowBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CheckoutRowBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                               final android.view.View root, final java.lang.Object[] bindings) {
        // The 4 given to the base class is the number of observable slots, matching localFieldId 0
        // to 3 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules a first
        // full pass so every view is written before any observable changes.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough, because every mask tested in executeBindings
            // contains 0x20.
            mDirtyFlags = 0x20L;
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
        // Only variable id 31 is taken, as the view model. Other ids return false so the caller
        // knows the variable is not this binding's. A non-null value that is not a TimeSectionItem
        // makes the cast throw.
        if (31 == variableId) {
            setViewModel((TimeSectionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimeSectionItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 makes the next pass read all four observables of the new item and move each
            // slot's listener to them, so the previous item's observables no longer mark this row
            // dirty.
            mDirtyFlags |= 0x10L;
        }
        // requestRebind only schedules executeBindings, so several setters called in a row share
        // one pass.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 capacityText, 1 checked,
        // 2 title, 3 enabled. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onExpandedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Despite its name, this handles slot 0, which executeBindings registers to
     * viewModel.capacityText; its bit 0x1 drives subtitleView.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCapacityText, int fieldId) {
        // fieldId 0 is what ObservableField and ObservableBoolean report when set() changes the
        // value; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is viewModel.checked; bit 0x2 drives the background and the title color.
     */
    private boolean onExpandedChanged(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is viewModel.title; bit 0x4 drives titleView's text.
     */
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is viewModel.enabled; bit 0x8 drives the content alpha.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being written sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeSectionItem viewModel = this.viewModel;
        int viewModelSelectedRootLayoutOptionFontColorRootLayoutDefaultFontColor;
        float viewModelEnabledRootLayoutBooleanAlphaActiveAlphaInactive;
        android.graphics.drawable.Drawable viewModelSelectedRootLayoutOptionBackground1RootLayoutOptionBackground;
        boolean viewModelCapacityTextIsEmpty;
        java.lang.String viewModelSubtitleGet;
        java.lang.String viewModelCapacityTextGet;

        // With none of the six bits set, the else branch only gives the locals values. Each view
        // write below tests the same mask as the block that computes its value, so those defaults
        // are never applied.
        if ((dirtyFlags & (0x3fL))
                != 0) {

            if ((dirtyFlags & (0x31L)) != 0) {
                // read viewModel.capacityText
                ObservableField<java.lang.String> viewModelCapacityText = null;
                if (viewModel != null) {
                    viewModelCapacityText = viewModel.capacityText;
                }
                // updateRegistration points slot 0's listener at the current observable, or drops
                // it when the item or field is null.
                updateRegistration(0, viewModelCapacityText);
                if (viewModelCapacityText != null) {
                    // read viewModel.capacityText.get()
                    viewModelCapacityTextGet = viewModelCapacityText.get();
                } else {
                    viewModelCapacityTextGet = null;
                }
                // A null item, field or string gives null text and a false flag; only an actual
                // empty string gives true. For example, capacityText "" passes true to
                // bindInvisibleIf, while a missing capacityText passes false.
                if (viewModelCapacityTextGet != null) {
                    // read viewModel.capacityText.get().isEmpty()
                    viewModelCapacityTextIsEmpty = viewModelCapacityTextGet.isEmpty();
                } else {
                    viewModelCapacityTextIsEmpty = false;
                }
            } else {
                viewModelCapacityTextGet = null;
                viewModelCapacityTextIsEmpty = false;
            }

            if ((dirtyFlags & (0x32L))
                    != 0) {
                // read viewModel.selected
                ObservableBoolean viewModelSelected = null;
                if (viewModel != null) {
                    viewModelSelected = viewModel.checked;
                }
                updateRegistration(1, viewModelSelected);
                boolean viewModelSelectedGet;
                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                } else {
                    viewModelSelectedGet = false;
                }
                if (viewModelSelectedGet) {
                    dirtyFlags |= 0x200L | 0x800L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
                // A missing item or checked field counts as unchecked. Each call picks one of two
                // resources by the checked state, resolving the color through titleView's context
                // and the drawable through contentLayout's.
                viewModelSelectedRootLayoutOptionFontColorRootLayoutDefaultFontColor = ViewDataBinding.getColorFromResource(titleView,
                        viewModelSelectedGet ? 2131099726 : 2131099735);
                viewModelSelectedRootLayoutOptionBackground1RootLayoutOptionBackground = AppCompatResources.getDrawable(contentLayout.getContext(),
                        viewModelSelectedGet ? 2131231199 : 2131231198);
            } else {
                viewModelSelectedRootLayoutOptionBackground1RootLayoutOptionBackground = null;
                viewModelSelectedRootLayoutOptionFontColorRootLayoutDefaultFontColor = 0;
            }

            if ((dirtyFlags & (0x34L))
                    != 0) {
                // read viewModel.title
                ObservableField<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.title;
                }
                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitleGet = null;
            }

            if ((dirtyFlags & (0x38L))
                    != 0) {
                // read viewModel.enabled
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                }
                updateRegistration(3, viewModelEnabled);
                boolean viewModelEnabledGet;
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                } else {
                    viewModelEnabledGet = false;
                }
                dirtyFlags |= viewModelEnabledGet ? 0x80L : 0x40L;
                // An enabled row is drawn at 1.0 and a disabled one at 0.3; a null item or enabled
                // field also gives 0.3.
                viewModelEnabledRootLayoutBooleanAlphaActiveAlphaInactive = viewModelEnabledGet ? 1.0f : 0.3f;
            } else {
                viewModelEnabledRootLayoutBooleanAlphaActiveAlphaInactive = 0.0f;
            }
        } else {
            viewModelSelectedRootLayoutOptionBackground1RootLayoutOptionBackground = null;
            viewModelCapacityTextGet = null;
            viewModelSubtitleGet = null;
            viewModelEnabledRootLayoutBooleanAlphaActiveAlphaInactive = 0.0f;
            viewModelCapacityTextIsEmpty = false;
            viewModelSelectedRootLayoutOptionFontColorRootLayoutDefaultFontColor = 0;
        }

        // setAlpha exists only from API level 11, so older builds keep the current alpha.
        if ((dirtyFlags & (0x38L)) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.contentLayout.setAlpha(viewModelEnabledRootLayoutBooleanAlphaActiveAlphaInactive);
        }
        if ((dirtyFlags & (0x32L))
                != 0) {
            ViewBindingAdapter.setBackground(this.contentLayout, viewModelSelectedRootLayoutOptionBackground1RootLayoutOptionBackground);
            this.titleView.setTextColor(viewModelSelectedRootLayoutOptionFontColorRootLayoutDefaultFontColor);
        }
        if ((dirtyFlags & (0x34L))
                != 0) {
            // titleView shows viewModel.title (the slot's time), while capacityText goes to subtitleView.
            TextViewBindingAdapter.setText(this.titleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & (0x31L))
                != 0) {
            // subtitleView is the only view that capacityText feeds; its visibility and its text
            // are refreshed together under the same bits.
            BindingAdapters.bindInvisibleIf(this.subtitleView, viewModelCapacityTextIsEmpty);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelCapacityTextGet);
        }
    }

}
