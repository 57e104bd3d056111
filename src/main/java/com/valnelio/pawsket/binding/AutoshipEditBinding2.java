/*
 * Binds a scrollable form's views to an AutoshipEditViewModel. Observable fields on the view model
 * are registered in slots 0 to 14, and any change sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings snapshots and clears those bits under the lock, reads only the fields
 * whose bits are set, derives card colors, drawables, alpha and visibility, and writes just the
 * affected views. Clicks go through nine ClickListener instances into onItemClick, which calls the
 * matching view model method, while typing in etName flows back into viewModel.name through an
 * inverse listener.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.base.edittext.EditTextBindings;
import com.valnelio.pawsket.ui.view.autoship_edit.AutoshipEditViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Extends AutoshipEditBinding, which receives the view references and holds the viewModel field.
 * It is the Callback for every ClickListener it creates, so all clicks end up in onItemClick,
 * keyed by a source id.
 */
public class AutoshipEditBinding2 extends AutoshipEditBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    /**
     * No included layouts exist here, so mapBindings receives null for the included-layout table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that have an id but no binding expression to their slot in the
     * bindings array. The static block fills slots 30 to 45, after the slots that mapBindings
     * finds through view tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Two-way binding for etName: whenever EditTextBindings reports a text change, the current
     * text is copied into viewModel.name. It is attached once, in the full-invalidate pass of
     * executeBindings.
     */
    private InverseBindingListener editTextInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = EditTextBindings.getEditTextValue(etName);
            // localize variables for thread safety
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            ObservableField<java.lang.String> viewModelName = null;
            // viewModel
            AutoshipEditViewModel viewModel = AutoshipEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // With no view model, or with a view model whose name field is null, the typed text is
            // not stored anywhere and nothing is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.name;
                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    // Setting the field notifies slot 4, so onChangeName marks bit 0x10 and the
                    // next rebind pushes the same text back through EditTextBindings.bindEditText.
                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-work bitmask guarded by synchronized(this). Bits 0x1 to 0x4000 belong to observable
     * slots 0 to 14, 0x8000 means the view model was replaced, and 0x10000 means everything must
     * rebind. Starting at -1L marks all bits until the constructor's invalidateAll narrows the
     * mask to 0x10000.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    static {
        // Each put pairs an id with a fixed index, and the constructor reads those indices back;
        // for example, bindings[30] and bindings[31] become the third and fourth arguments of the
        // super call. Changing an index here without changing the constructor would cast the wrong
        // view.
        sViewsWithIds.put(com.valnelio.pawsket.R.id.btn_add, 30);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.btn_change_address, 31);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.btn_main, 32);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.btn_remarks, 33);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.btn_save, 34);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.btn_update, 35);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.change_repetition, 36);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.clear_coupon, 37);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.coupon, 38);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.iv_add, 39);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.line2, 40);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.line3, 41);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.line4, 42);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.line5, 43);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.product_view, 44);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.rb_default, 45);
    }

    /**
     * mapBindings walks the root's view tree into an array of 46 slots, using tag-based slots plus
     * the id table above. The private constructor then casts those slots to concrete view types.
     */
    public AutoshipEditBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private AutoshipEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the number of observable slots this binding can register, matching
        // localFieldId 0 to 14 in onFieldChange. Every cast that follows must match the real view
        // class, or the constructor throws ClassCastException.
        super(bindingComponent, root, 15
            , (LoadingButton) bindings[16]
            , (LoadingButton) bindings[28]
            , (ConstraintLayout) bindings[30]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[21]
            , (ConstraintLayout) bindings[38]
            , (ConstraintLayout) bindings[33]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[36]
            , (ConstraintLayout) bindings[9]
            , (EditText) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (RadioButton) bindings[39]
            , (RecyclerView) bindings[15]
            , (View) bindings[44]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[13]
            , (TextView) bindings[32]
            , (TextView) bindings[19]
            , (TextView) bindings[40]
            , (TextView) bindings[26]
            , (TextView) bindings[43]
            , (TextView) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[37]
            , (TextView) bindings[34]
            , (TextView) bindings[8]
            , (TextView) bindings[35]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[29]
            , (TextView) bindings[23]
            , (TextView) bindings[42]
            , (TextView) bindings[27]
            , (TextView) bindings[22]
            , (TextView) bindings[41]
            , (TextView) bindings[45]
            , (TextView) bindings[14]
            );
        // Requires a DataBindingComponent of the AppBindingComponent type, because executeBindings
        // calls mBindingComponent.getViewBindings() for every card and text click listener. A
        // binding built without one fails here instead of on the first pass.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Tags that marked bound views for mapBindings are cleared, so later code reading these
        // views' tags sees null rather than layout markers.
        this.btnMain.setTag(null);
        this.btnSave.setTag(null);
        this.shipDateCard.setTag(null);
        this.productsLayout.setTag(null);
        this.changeDateCard.setTag(null);
        this.refreshDateCard.setTag(null);
        this.etName.setTag(null);
        this.ivShipDate.setTag(null);
        this.ivChangeDate.setTag(null);
        this.ivRefreshDate.setTag(null);
        // Slot 0 holds the root NestedScrollView. Only this class keeps it, and it gets the same
        // tag reset as the other bound views.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rvProducts.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvNextDate.setTag(null);
        this.tvAddress.setTag(null);
        this.tvPayment.setTag(null);
        this.tvRepetition.setTag(null);
        this.tvEditAddress.setTag(null);
        this.tvStatus.setTag(null);
        this.tvShipDateTitle.setTag(null);
        this.tvProductsLabel.setTag(null);
        this.tvChangeDateTitle.setTag(null);
        this.tvShipDateNote.setTag(null);
        this.tvShipDateState.setTag(null);
        this.tvRefreshDateTitle.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSubtotal.setTag(null);
        this.tvShipping.setTag(null);
        this.tvProductCount.setTag(null);
        this.tvAddProducts.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 5);
        // Together with mCallback5 above, each ClickListener carries a distinct source id from 1
        // to 9 and reports back to this binding's onItemClick. The id, not the view, decides which
        // view model method runs.
        mCallback9 = new ClickListener(this, 9);
        mCallback4 = new ClickListener(this, 4);
        mCallback3 = new ClickListener(this, 3);
        mCallback7 = new ClickListener(this, 7);
        mCallback2 = new ClickListener(this, 2);
        mCallback8 = new ClickListener(this, 8);
        mCallback1 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 6);
        // Marks every binding dirty so the first executeBindings pass sets all texts, card states
        // and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment instead of OR is enough, because 0x10000 is part of every mask that
        // decides whether a view group is written, so it covers any pending slot bits.
        synchronized(this) {
                // bit 16 forces every binding to run once
                mDirtyFlags = 0x10000L;
        }
        // Schedules a later executeBindings pass instead of updating views right now.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains, including a bare view model change
     * (0x8000) that has not been executed yet.
     */
    @Override
    public boolean hasPendingBindings() {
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
        // 31 is the variable id this binding accepts for its view model. Any other id is refused
        // by returning false and leaves the binding unchanged.
        if (31 == variableId) {
            setViewModel((AutoshipEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new view model is read lazily, at the next executeBindings, so several replacements
     * before that pass collapse into one update.
     */
    public void setViewModel(@Nullable AutoshipEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8000 is inside every per-field mask (0x18001, 0x18002 and so on), so all
            // fields of the new view model are read and their slots re-registered. Re-registering
            // a slot with another object stops listening to the old view model's field.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies property-change listeners registered on this binding for id 31.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable in slot localFieldId notifies. The
     * slot is the number passed to updateRegistration in executeBindings, so slot 7 means
     * viewModel.started and slot 10 means viewModel.hasProducts. Returning true makes the base
     * class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubtotalText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFrequencyText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStatusText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNextDateText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeName((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeShippingText((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeAddressText((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeShipDateActive((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeNameError((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePaymentText((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeChangeDateActive((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeRepetitionText((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeShipDateNoteText((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeProductCount((ObservableInt) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    /**
     * fieldId 0 is the whole-value notification that ObservableField sends from set; any other
     * property id is ignored. Each handler below has the same shape and differs only in its bit,
     * which is 1 shifted left by the slot number; for example, slot 4 gives 0x10.
     */
    private boolean onChangeSubtotalText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrequencyText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextDateText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean notifies the same way, so a flip of viewModel.started sets 0x80. That bit
     * feeds the ship-date card and, through mask 0x18480, the refresh card.
     */
    private boolean onChangeShipDateActive(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameError(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 watches viewModel.hasProducts. Its bit 0x400 drives the change-date card, the
     * product section, the main button text and the refresh card.
     */
    private boolean onChangeChangeDateActive(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepetitionText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShipDateNoteText(ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An ObservableInt change sets 0x4000, which only the product count text reads.
     */
    private boolean onChangeProductCount(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass takes the dirty bits, computes each value whose inputs changed, then writes views
     * in groups, each guarded by the mask of bits it depends on. Values that no write group will
     * use stay at defaults such as null, 0 or false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so notifications that arrive during this
        // pass set fresh bits in mDirtyFlags and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once, so a concurrent setViewModel cannot switch objects halfway
        // through the pass.
        AutoshipEditViewModel viewModel = this.viewModel;
        // Starts fully opaque because the refresh-card code further down only lowers it, to 0.4,
        // when that card is inactive.
        float refreshDateAlpha = 1.0F;
        int changeDateTint;
        String productCountText;
        String mainButtonText;
        boolean isLoading;
        String addressText;
        boolean changeDateActive;
        ItemListAdapter productAdapter;
        float shipDateAlpha;
        int changeDateTitleColor;
        String frequencyText;
        String repetitionText;
        String shipDateNoteText;
        float changeDateAlpha;
        String paymentText;
        int shipDateTint;
        String subtotalText;
        String shipDateStateText;
        int shipDateTitleColor;
        String statusText;
        Drawable changeDateBackground;
        String nextDateText;
        String shippingText;
        Drawable shipDateBackground;
        ObservableBoolean shipDateActiveField;
        String nameError;
        boolean shipDateActive;
        String name;
        // 0x1ffff covers the slot bits, the view model bit and the full-invalidate bit. When none
        // is set, every value falls to its default in the else branch, and no write group below
        // matches.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // A per-field mask is the field's own bit plus 0x8000 and 0x10000. For example, a
            // change to subtotalText alone gives 0x1, and 0x1 & 0x18001 is nonzero, so only this
            // field is read and only tvSubtotal is written later.
            if ((dirtyFlags & 0x18001L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.subtotalText : null;
                // Registering in slot 0 starts listening to the field. A null field, as when
                // viewModel is null, clears whatever slot 0 watched before.
                updateRegistration(0, field);
                subtotalText = field != null ? field.get() : null;
            } else {
                subtotalText = null;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                ObservableField<String> field = null;
                updateRegistration(1, field);
                frequencyText = field != null ? field.get() : null;
            } else {
                frequencyText = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                ObservableField<String> field = null;
                updateRegistration(2, field);
                statusText = field != null ? field.get() : null;
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.nextDeliverDate : null;
                updateRegistration(3, field);
                nextDateText = field != null ? field.get() : null;
            } else {
                nextDateText = null;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.name : null;
                updateRegistration(4, field);
                name = field != null ? field.get() : null;
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.shippingFeeText : null;
                updateRegistration(5, field);
                shippingText = field != null ? field.get() : null;
            } else {
                shippingText = null;
            }
            // The adapter is not observed. It is read again only when the view model is replaced
            // or everything is invalidated. Swapping viewModel.cartAdapter on the same view
            // model leaves the RecyclerView on the old adapter until setViewModel is called again.
            productAdapter = (dirtyFlags & 0x18000L) != 0L && viewModel != null ? viewModel.cartAdapter : null;
            if ((dirtyFlags & 0x18040L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.addressDetail : null;
                updateRegistration(6, field);
                addressText = field != null ? field.get() : null;
            } else {
                addressText = null;
            }
            // Bit 0x80 is viewModel.started, which decides how the ship-date card looks.
            long shipDateFlags = dirtyFlags & 0x18080L;
            if (shipDateFlags != 0L) {
                shipDateActiveField = viewModel != null ? viewModel.started : null;
                updateRegistration(7, shipDateActiveField);
                // A missing view model or a missing field counts as inactive.
                shipDateActive = shipDateActiveField != null ? shipDateActiveField.get() : false;
                if (shipDateFlags != 0L) {
                    if (shipDateActive) {
                        // These high bits record which side of each conditional was taken. They
                        // live only in the local copy and are never written back to mDirtyFlags.
                        dirtyFlags |= 0x40000L | 0x400000L | 0x4000000L | 0x10000000L | 0x400000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x200000L | 0x2000000L | 0x8000000L | 0x200000000L;
                    }
                }
                // The active and inactive states pick between two drawables, two title colors, two
                // tint colors and two strings. The change-date and refresh cards use the same
                // drawable and color pairs, so all three cards switch looks the same way.
                shipDateBackground = shipDateActive ? AppCompatResources.getDrawable(shipDateCard.getContext(), 2131230807)
                        : AppCompatResources.getDrawable(shipDateCard.getContext(), 2131230808);
                shipDateTitleColor = ViewDataBinding.getColorFromResource(tvShipDateTitle, shipDateActive ? 2131099735 : 2131099836);
                shipDateTint = ViewDataBinding.getColorFromResource(ivShipDate, shipDateActive ? 2131099711 : 2131099710);
                // An inactive icon is drawn at 40% opacity.
                shipDateAlpha = shipDateActive ? 1.0F : 0.4F;
                shipDateStateText = tvShipDateState.getResources().getString(shipDateActive ? 2131952171 : 2131952180);
            } else {
                shipDateStateText = null;
                shipDateActiveField = null;
                shipDateBackground = null;
                shipDateActive = false;
                shipDateAlpha = 0.0F;
                shipDateTint = 0;
                shipDateTitleColor = 0;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                ObservableField<String> field = null;
                updateRegistration(8, field);
                nameError = field != null ? field.get() : null;
            } else {
                nameError = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                ObservableField<String> field = null;
                updateRegistration(9, field);
                paymentText = field != null ? field.get() : null;
            } else {
                paymentText = null;
            }
            // The mask includes 0x80 as well as 0x400, so hasProducts is re-read whenever started
            // changes. The refresh card below needs both values, and a change to started alone
            // would otherwise leave changeDateActive at its default false.
            if ((dirtyFlags & 0x18480L) != 0L) {
                ObservableBoolean changeDateActiveField = viewModel != null ? viewModel.hasProducts : null;
                updateRegistration(10, changeDateActiveField);
                changeDateActive = changeDateActiveField != null ? changeDateActiveField.get() : false;
                // Only a hasProducts change, a new view model or a full invalidate updates the
                // change-date card itself. A change to started alone reads hasProducts but skips
                // these writes.
                if ((dirtyFlags & 0x18400L) != 0L) {
                    if (changeDateActive) {
                        dirtyFlags |= 0x100000L | 0x1000000L | 0x40000000L | 0x100000000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x800000L | 0x20000000L | 0x80000000L | 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x18480L) != 0L) {
                    if (changeDateActive) {
                        // Bit 0x400000000000 tells the step a few lines later that the refresh
                        // card needs the current value of started, even if slot 7 was not dirty.
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x18400L) != 0L) {
                    changeDateAlpha = changeDateActive ? 1.0F : 0.4F;
                    mainButtonText = btnMain.getResources().getString(changeDateActive ? 2131951648 : 2131951653);
                    if (changeDateActive) {
                        changeDateBackground = AppCompatResources.getDrawable(changeDateCard.getContext(), 2131230807);
                    } else {
                        changeDateBackground = AppCompatResources.getDrawable(changeDateCard.getContext(), 2131230808);
                    }
                    changeDateTitleColor = ViewDataBinding.getColorFromResource(tvChangeDateTitle, changeDateActive ? 2131099735 : 2131099836);
                    changeDateTint = ViewDataBinding.getColorFromResource(ivChangeDate, changeDateActive ? 2131099711 : 2131099710);
                } else {
                    mainButtonText = null;
                    changeDateBackground = null;
                    changeDateTint = 0;
                    changeDateAlpha = 0.0F;
                    changeDateTitleColor = 0;
                }
            } else {
                mainButtonText = null;
                changeDateBackground = null;
                changeDateTint = 0;
                changeDateActive = false;
                changeDateAlpha = 0.0F;
                changeDateTitleColor = 0;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                // viewModel.loading drives only the save button's loading state.
                ObservableBoolean field = viewModel != null ? viewModel.loading : null;
                updateRegistration(11, field);
                isLoading = field != null ? field.get() : false;
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.repetitionName : null;
                updateRegistration(12, field);
                repetitionText = field != null ? field.get() : null;
            } else {
                repetitionText = null;
            }
            if ((dirtyFlags & 0x1a000L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.nextDeliverText : null;
                updateRegistration(13, field);
                shipDateNoteText = field != null ? field.get() : null;
            } else {
                shipDateNoteText = null;
            }
            if ((dirtyFlags & 0x1c000L) != 0L) {
                ObservableInt field = viewModel != null ? viewModel.totalQuantity : null;
                updateRegistration(14, field);
                // A missing view model or field shows the text "0", since the count defaults to 0
                // before String.valueOf.
                productCountText = String.valueOf(field != null ? field.get() : 0);
            } else {
                productCountText = null;
            }
        } else {
            shipDateStateText = null;
            nameError = null;
            shipDateBackground = null;
            mainButtonText = null;
            changeDateBackground = null;
            name = null;
            productCountText = null;
            shippingText = null;
            subtotalText = null;
            shipDateNoteText = null;
            statusText = null;
            shipDateActiveField = null;
            repetitionText = null;
            paymentText = null;
            addressText = null;
            nextDateText = null;
            frequencyText = null;
            productAdapter = null;
            changeDateAlpha = 0.0F;
            isLoading = false;
            shipDateTitleColor = 0;
            changeDateActive = false;
            changeDateTitleColor = 0;
            shipDateAlpha = 0.0F;
            shipDateActive = false;
            shipDateTint = 0;
            changeDateTint = 0;
        }
        // Runs when hasProducts was re-read and found true. Example: only hasProducts flips to
        // true, so dirtyFlags is 0x400. The ship-date block was skipped and left shipDateActive
        // false, so started is read and re-registered here to give the refresh card the real
        // value.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if (viewModel != null) {
                shipDateActiveField = viewModel.started;
            }
            updateRegistration(7, shipDateActiveField);
            if (shipDateActiveField != null) {
                shipDateActive = shipDateActiveField.get();
            }
            // Records the ship-date branch bits only when the ship-date mask was dirty, matching
            // the block above.
            if ((dirtyFlags & 0x18080L) != 0L) {
                if (shipDateActive) {
                    dirtyFlags |= 0x40000L | 0x400000L | 0x4000000L | 0x10000000L | 0x400000000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x200000L | 0x2000000L | 0x8000000L | 0x200000000L;
                }
            }
        }
        // The refresh card depends on both started (0x80) and hasProducts (0x400).
        long refreshDateFlags = dirtyFlags & 0x18480L;
        int refreshDateTint;
        Drawable refreshDateBackground;
        int refreshDateTitleColor;
        if (refreshDateFlags != 0L) {
            // the refresh card is only active while both other cards are active
            boolean refreshDateActive = changeDateActive ? shipDateActive : false;
            if (refreshDateFlags != 0L) {
                if (refreshDateActive) {
                    dirtyFlags |= 0x1000000000L | 0x10000000000L | 0x40000000000L | 0x100000000000L;
                } else {
                    dirtyFlags |= 0x800000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L;
                }
            }
            // For example, hasProducts true and started false give refreshDateActive false. The
            // inactive tint, title color and drawable are then chosen, and alpha drops to 0.4.
            refreshDateTint = ViewDataBinding.getColorFromResource(ivRefreshDate, refreshDateActive ? 2131099711 : 2131099710);
            refreshDateTitleColor = ViewDataBinding.getColorFromResource(tvRefreshDateTitle, refreshDateActive ? 2131099735 : 2131099836);
            if (refreshDateActive) {
                refreshDateBackground = AppCompatResources.getDrawable(refreshDateCard.getContext(), 2131230807);
            } else {
                refreshDateBackground = AppCompatResources.getDrawable(refreshDateCard.getContext(), 2131230808);
            }
            if (!refreshDateActive) {
                refreshDateAlpha = 0.4F;
            }
        } else {
            refreshDateBackground = null;
            refreshDateTitleColor = 0;
            refreshDateAlpha = 0.0F;
            refreshDateTint = 0;
        }
        // hasProducts controls the main button text, the product section's visibility and the
        // change-date card's look, and all of them change in one group.
        if ((dirtyFlags & 0x18400L) != 0L) {
            btnMain.setBtnText(mainButtonText);
            BindingAdapters.bindVisibleIf(productsLayout, changeDateActive);
            ViewBindingAdapter.setBackground(changeDateCard, changeDateBackground);
            BindingAdapters.bindVisibleIf(rvProducts, changeDateActive);
            BindingAdapters.bindVisibleIf(tvProductsLabel, changeDateActive);
            tvChangeDateTitle.setTextColor(changeDateTitleColor);
            BindingAdapters.bindVisibleIf(tvAddProducts, changeDateActive);
            // View.setAlpha exists from API 11 and ImageView.setImageTintList from API 21, so
            // older devices keep the icon's default alpha or tint.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ivChangeDate.setAlpha(changeDateAlpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ivChangeDate.setImageTintList(Converters.convertColorToColorStateList(changeDateTint));
            }
        }
        // Listeners are attached only on a full invalidate. The clicks read this.viewModel when
        // they happen, so replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x10000L) != 0L) {
            btnMain.setClickListener(mCallback6);
            btnSave.setClickListener(mCallback8);
            mBindingComponent.getViewBindings().bindClickListener(shipDateCard, mCallback1);
            mBindingComponent.getViewBindings().bindClickListener(changeDateCard, mCallback2);
            mBindingComponent.getViewBindings().bindClickListener(refreshDateCard, mCallback3);
            // Hooks up the inverse listener, so edits in etName reach viewModel.name.
            EditTextBindings.bindTextChangedListener(etName, editTextInverseListener);
            mBindingComponent.getViewBindings().bindClickListener(tvRepetition, mCallback4);
            mBindingComponent.getViewBindings().bindClickListener(tvEditAddress, mCallback7);
            mBindingComponent.getViewBindings().bindClickListener(tvCancel, mCallback9);
            mBindingComponent.getViewBindings().bindClickListener(tvAddProducts, mCallback5);
        }
        // Only the loading slot, a view model change or a full invalidate touches the save
        // button's loading state.
        if ((dirtyFlags & 0x18800L) != 0L) {
            btnSave.setIsLoading(isLoading);
        }
        // In the ship-date group, tvShipDateNote and tvCancel are visible only while started is
        // true.
        if ((dirtyFlags & 0x18080L) != 0L) {
            ViewBindingAdapter.setBackground(shipDateCard, shipDateBackground);
            tvShipDateTitle.setTextColor(shipDateTitleColor);
            BindingAdapters.bindVisibleIf(tvShipDateNote, shipDateActive);
            TextViewBindingAdapter.setText(tvShipDateState, shipDateStateText);
            BindingAdapters.bindVisibleIf(tvCancel, shipDateActive);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ivShipDate.setAlpha(shipDateAlpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ivShipDate.setImageTintList(Converters.convertColorToColorStateList(shipDateTint));
            }
        }
        // The refresh group is written when either started or hasProducts changed, using the
        // values from the refresh block.
        if ((dirtyFlags & 0x18480L) != 0L) {
            ViewBindingAdapter.setBackground(refreshDateCard, refreshDateBackground);
            tvRefreshDateTitle.setTextColor(refreshDateTitleColor);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ivRefreshDate.setAlpha(refreshDateAlpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ivRefreshDate.setImageTintList(Converters.convertColorToColorStateList(refreshDateTint));
            }
        }
        // Pushes viewModel.name into etName; the inverse listener handles the reverse direction.
        if ((dirtyFlags & 0x18010L) != 0L) {
            EditTextBindings.bindEditText(etName, name);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            EditTextBindings.bindMessage(etName, nameError);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            BindingAdapters.bindAdapter(rvProducts, productAdapter);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            TextViewBindingAdapter.setText(tvFrequency, frequencyText);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            TextViewBindingAdapter.setText(tvNextDate, nextDateText);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            TextViewBindingAdapter.setText(tvAddress, addressText);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            TextViewBindingAdapter.setText(tvPayment, paymentText);
        }
        // tvRepetition shows the repetition name and also handles taps, as source id 4.
        if ((dirtyFlags & 0x19000L) != 0L) {
            TextViewBindingAdapter.setText(tvRepetition, repetitionText);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            TextViewBindingAdapter.setText(tvStatus, statusText);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            TextViewBindingAdapter.setText(tvShipDateNote, shipDateNoteText);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            TextViewBindingAdapter.setText(tvSubtotal, subtotalText);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            TextViewBindingAdapter.setText(tvShipping, shippingText);
        }
        // The count text is refreshed when totalQuantity changes, when the view model changes, or
        // on a full invalidate.
        if ((dirtyFlags & 0x1c000L) != 0L) {
            TextViewBindingAdapter.setText(tvProductCount, productCountText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AutoshipEditViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the id given to each ClickListener in the constructor: 1 shipDateCard, 2
        // changeDateCard, 3 refreshDateCard, 4 tvRepetition, 5 tvAddProducts, 6 btnMain, 7
        // tvEditAddress, 8 btnSave, 9 tvCancel. Every case does nothing when no view model is set.
        switch(sourceId) {
            // Tap on the ship-date card. Its listener is attached without regard to started, so
            // this case does not check the card's active state itself.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.pickShipDate()
                    viewModel.pickShipDate();
                }
                break;
            }
            // Tap on the change-date card. This case does not check hasProducts, which only
            // changes how the card looks.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onChangeDateClicked()
                    viewModel.onChangeDateClicked();
                }
                break;
            }
            // Tap on the refresh card. Its active state, which needs both started and hasProducts,
            // is only visual here.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.confirmRefreshDate()
                    viewModel.confirmRefreshDate();
                }
                break;
            }
            // From tvRepetition, the same view that shows repetitionName.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.editRepetition()
                    viewModel.showRepetitionDialog();
                }
                break;
            }
            // From tvAddProducts, which is visible only while hasProducts is true.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openProducts()
                    viewModel.openProducts();
                }
                break;
            }
            // From btnMain, whose label switches with hasProducts.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openMain()
                    viewModel.openMain();
                }
                break;
            }
            // From tvEditAddress; tvAddress itself has no click listener.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.editAddress()
                    viewModel.showAddressDialog();
                }
                break;
            }
            // From btnSave, which also shows viewModel.loading as its loading state.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.saveAutoship()
                    viewModel.saveAutoship();
                }
                break;
            }
            // From tvCancel, which is visible only while started is true.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.cancelAutoship()
                    viewModel.cancelAutoship();
                }
                break;
            }
        }
    }

}
