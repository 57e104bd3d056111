/*
 * Binds a checkout screen's views to a CheckoutViewModel. Data flows from the view model's
 * observable fields into the views, and clicks and promo-code edits flow back into the view model.
 * Each observed field reports changes through onFieldChange, which sets one bit in mDirtyFlags and
 * asks for a rebind. setViewModel and invalidateAll set wider bits. executeBindings then takes and
 * clears the mask under the lock, recomputes only the values whose mask bits are set, and writes
 * them to the views. Four ClickListener objects, built with source ids 1 to 4, route clicks back
 * through onItemClick to the view model, which is read at click time.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.checkout.CheckoutViewModel;
import com.valnelio.pawsket.ui.view.checkout.DateSectionItem;
import com.valnelio.pawsket.ui.view.checkout.PaymentMethodItem;
import com.valnelio.pawsket.ui.view.checkout.TimeSectionItem;
import com.valnelio.pawsket.util.BindingAdapters;
import com.valnelio.pawsket.util.CommonUtils;

/**
 * Implements ClickListener.Callback so the ClickListener instances created in the constructor,
 * each built with its own source id, can call back into onItemClick on this object.
 */
public class CheckoutBindingImpl extends CheckoutBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry places the view with that id at the given index of the array that mapBindings
        // returns. The private constructor casts those indexes to fixed view types, so changing an
        // index here means changing the matching cast there. The 35 slots requested in the public
        // constructor must cover the highest index used, 34.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkoutText, 22);
        sViewsWithIds.put(R.id.addressContainer, 23);
        sViewsWithIds.put(R.id.inputText, 24);
        sViewsWithIds.put(R.id.infoContainer, 25);
        sViewsWithIds.put(R.id.gapView, 26);
        sViewsWithIds.put(R.id.diliveryAddressContainer, 27);
        sViewsWithIds.put(R.id.assignedToContainer, 28);
        sViewsWithIds.put(R.id.deliveryTimeContainer, 29);
        sViewsWithIds.put(R.id.paymentContainer, 30);
        sViewsWithIds.put(R.id.pricingContainer, 31);
        sViewsWithIds.put(R.id.promoProgress, 32);
        sViewsWithIds.put(R.id.viewR, 33);
        sViewsWithIds.put(R.id.viewP, 34);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.EditText promoCodeInput;
    @NonNull
    private final android.widget.TextView promoCodeText;
    @NonNull
    private final android.widget.TextView removePromoText;
    @NonNull
    private final android.widget.ProgressBar shippingProgress;
    @NonNull
    private final android.widget.ProgressBar timeSlotsProgress;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener applyPromoListener;
    @Nullable
    private final android.view.View.OnClickListener removePromoListener;
    @Nullable
    private final android.view.View.OnClickListener changeAddressListener;
    @Nullable
    private final android.view.View.OnClickListener placeOrderListener;
    // listeners
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.promoCode.get()
            //         is viewModel.promoCode.set(text)
            String text = TextViewBindingAdapter.getTextString(promoCodeInput);
            // The view model is read when the edit happens, not when the listener is attached. An
            // edit made while no view model (or no promoCode field) is set is dropped and not kept
            // anywhere.
            CheckoutViewModel viewModel = CheckoutBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPromoCode = viewModel.promoCode;
                if (viewModelPromoCode != null) {
                    viewModelPromoCode.set(text);
                }
            }
        }
    };

    // bits 0x1..0x2000 mark the observed view model fields, 0x4000 the view model itself,
    // 0x8000 the first full bind; higher bits track branches of the bound expressions
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and fills a 35-slot array, using
     * sViewsWithIds for views found by id. sIncludes is null, so no included layouts are expected.
     */
    public CheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed to super is the number of observable slots this binding can register. It must
     * match local field ids 0 to 13 used by updateRegistration and onFieldChange. The bindings
     * array indexes passed here follow the order of the base class constructor's view parameters.
     */
    private CheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[21]
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            );
        // executeBindings calls mBindingComponent.getViewBindings() for two click bindings. This
        // check makes a missing or wrong binding component fail here, at construction, rather than
        // on the first bind.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // The tags set on these views were needed only for mapBindings to find them, so each one
        // is cleared once the view is held in a field.
        this.payButton.setTag(null);
        this.applyButton.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.promoCodeInput = (android.widget.EditText) bindings[10];
        this.promoCodeInput.setTag(null);
        this.promoCodeText = (android.widget.TextView) bindings[12];
        this.promoCodeText.setTag(null);
        this.removePromoText = (android.widget.TextView) bindings[13];
        this.removePromoText.setTag(null);
        this.shippingProgress = (android.widget.ProgressBar) bindings[19];
        this.shippingProgress.setTag(null);
        this.timeSlotsProgress = (android.widget.ProgressBar) bindings[8];
        this.timeSlotsProgress.setTag(null);
        this.itemList.setTag(null);
        this.summaryList.setTag(null);
        this.shippingList.setTag(null);
        this.shippingText.setTag(null);
        this.subtotalText.setTag(null);
        this.taxText.setTag(null);
        this.totalText.setTag(null);
        this.discountIcon.setTag(null);
        this.promoText.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.cityText.setTag(null);
        this.zipText.setTag(null);
        this.countryText.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        applyPromoListener = new ClickListener(this, 2);
        removePromoListener = new ClickListener(this, 3);
        changeAddressListener = new ClickListener(this, 1);
        placeOrderListener = new ClickListener(this, 4);
        // Schedules the first full bind. Until then the views show their layout defaults.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x8000 alone instead of OR-ing into it. Every read block in
     * executeBindings tests a mask that includes 0x8000 (for example 0xc001 & 0x8000 is nonzero),
     * so this one bit recomputes every value and also attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. executeBindings zeroes the mask at its start, so
     * this returns false as soon as a pass has taken the flags.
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

    /**
     * Accepts only variable id 31, the same id setViewModel reports through notifyPropertyChanged.
     * Any other id leaves the binding unchanged and returns false, so the caller can tell the
     * variable was not recognized.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4000, and every field mask in executeBindings (0xc001, 0xc042, 0xd000, and so on)
     * includes it. A new view model therefore makes every field be re-read and re-registered
     * against the new object. Listener attachment, tied to 0x8000, is not repeated.
     */
    public void setViewModel(@Nullable CheckoutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, so the case
     * order must stay in step with those calls: 0 subtotal through 13 total. A handler returning
     * true asks for a rebind. An unknown slot returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtotal((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelHasAddresses((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPromoLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShippingLabel((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPromoCode((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTimeSlotsLoading((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSelectedAddress((ObservableField<Address>) object, fieldId);
            case 7 :
                return onChangeViewModelDiscountText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelAddressMessage((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelAddressHint((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelShippingLoading((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelFreeShipping((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelTotal((ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * The observable fields here report a change of their whole value with fieldId 0. Only that id
     * sets bit 0x1, which the 0xc001 block uses to reformat the subtotal. Any other id is ignored.
     */
    private boolean onChangeViewModelSubtotal(ObservableFloat ViewModelSubtotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the 0xc042 block. That block sets the branch bits for the selected-address
     * pass and decides which address views show.
     */
    private boolean onChangeViewModelHasAddresses(ObservableBoolean ViewModelHasAddresses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromoLoading(ObservableBoolean ViewModelPromoLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShippingLabel(ObservableField<String> ViewModelShippingLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromoCode(ObservableField<String> ViewModelPromoCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeSlotsLoading(ObservableBoolean ViewModelTimeSlotsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 also lies inside mask 0xc042, so a new selected address refreshes both the address
     * texts and their visibility.
     */
    private boolean onChangeViewModelSelectedAddress(ObservableField<Address> ViewModelSelectedAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountText(ObservableField<String> ViewModelDiscountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressMessage(ObservableField<String> ViewModelAddressMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressHint(ObservableField<String> ViewModelAddressHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShippingLoading(ObservableBoolean ViewModelShippingLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds mask 0xd000 (0x1000 | 0x4000 | 0x8000), which recolors totalText and
     * discountIcon.
     */
    private boolean onChangeViewModelFreeShipping(ObservableBoolean ViewModelFreeShipping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 feeds mask 0xe000, which reformats the total shown in countryText.
     */
    private boolean onChangeViewModelTotal(ObservableFloat ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each case reads viewModel at click time, so a click before any view model is set does
     * nothing. A view model swap needs no listener rewiring. Source ids come from the constructor:
     * 1 is taxText, 2 is applyButton, 3 is removePromoText, and 4 is payButton. Unknown ids are
     * ignored.
     */
    @Override
    public final void onItemClick(int sourceId , View view) {
        switch(sourceId) {
            case 2: {
                CheckoutViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyPromo();
                }
                break;
            }
            case 3: {
                CheckoutViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPromoRemoved();
                }
                break;
            }
            case 1: {
                CheckoutViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onChangeAddressClick();
                }
                break;
            }
            case 4: {
                CheckoutViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.validateAndPlaceOrder();
                }
                break;
            }
        }
    }

    /**
     * Runs in two phases. First it computes the value for each dirty field, then it writes only
     * those values to the views. The flags are copied and zeroed under the lock before any
     * reading, so a field that changes during the pass sets fresh bits and schedules another pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckoutViewModel viewModel = this.viewModel;
        String viewModelAddressHintGet;
        boolean noAddresses;
        boolean viewModelShippingLoadingGet;
        boolean viewModelLoadingGet;
        boolean addressHintVisible;
        String subtotalString;
        String viewModelAddressMessageGet;
        String discountString;
        Address viewModelSelectedAddressGet;
        boolean viewModelPromoLoadingGet;
        String viewModelPromoCodeGet;
        String totalString;
        ItemListAdapter<PaymentMethodItem> viewModelPaymentMethodAdapter;
        boolean viewModelTimeSlotsLoadingGet;
        boolean viewModelHasAddressesGet;
        ItemListAdapter<TimeSectionItem> viewModelTimeAdapter;
        ItemListAdapter<DateSectionItem> viewModelDateAdapter;
        ObservableField<Address> viewModelSelectedAddress;
        int shippingTitleColor;
        int shippingLabelColor;
        String viewModelSelectedAddressGetTitle;
        String viewModelShippingLabelGet;
        String viewModelSelectedAddressGetFormattedAddressTitle;
        boolean discountVisible;
        // 0xffff covers the 14 field bits, the view-model bit and the full-bind bit. Higher branch
        // bits are only ever set inside this block, during the same pass.
        if ((dirtyFlags & 0xffffL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                // read viewModel.subtotal
                ObservableFloat viewModelSubtotal = viewModel != null ? viewModel.subtotal : null;
                updateRegistration(0, viewModelSubtotal);
                subtotalString = CommonUtils.formatAmount(viewModelSubtotal != null ? viewModelSubtotal.get() : 0f);
            } else {
                subtotalString = null;
            }
            // Mask 0xc042 adds the selected-address bit, because address visibility depends on
            // both fields. The branch bits set here decide whether the second pass re-reads the
            // selected address. For example, hasAddresses true sets 0x80000, 0x800000, 0x8000000
            // and 0x10000, all inside mask 0x8890000, while false sets only bits outside it.
            if ((dirtyFlags & 0xc042L) != 0) {
                // read viewModel.hasAddresses
                ObservableBoolean viewModelHasAddresses = viewModel != null ? viewModel.hasAddresses : null;
                updateRegistration(1, viewModelHasAddresses);
                viewModelHasAddressesGet = viewModelHasAddresses != null ? viewModelHasAddresses.get() : false;
                if (viewModelHasAddressesGet) {
                    dirtyFlags |= 0x80000L | 0x800000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x400000L | 0x4000000L;
                }
                noAddresses = !viewModelHasAddressesGet;
                dirtyFlags |= noAddresses ? 0x20000L : 0x10000L;
            } else {
                noAddresses = false;
                viewModelHasAddressesGet = false;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                // read viewModel.promoLoading
                ObservableBoolean viewModelPromoLoading = viewModel != null ? viewModel.promoLoading : null;
                updateRegistration(2, viewModelPromoLoading);
                viewModelPromoLoadingGet = viewModelPromoLoading != null ? viewModelPromoLoading.get() : false;
            } else {
                viewModelPromoLoadingGet = false;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                // read viewModel.shippingLabel
                ObservableField<String> viewModelShippingLabel = viewModel != null ? viewModel.shippingLabel : null;
                updateRegistration(3, viewModelShippingLabel);
                viewModelShippingLabelGet = viewModelShippingLabel != null ? viewModelShippingLabel.get() : null;
            } else {
                viewModelShippingLabelGet = null;
            }
            // The three adapters are plain fields, not observables. They are read only on a view
            // model change or a full bind (mask 0xc000), so replacing an adapter inside the same
            // view model reaches the lists only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                viewModelDateAdapter = viewModel.dayAdapter;
                viewModelTimeAdapter = viewModel.timeSlotAdapter;
                viewModelPaymentMethodAdapter = viewModel.paymentAdapter;
            } else {
                viewModelPaymentMethodAdapter = null;
                viewModelDateAdapter = null;
                viewModelTimeAdapter = null;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                // read viewModel.promoCode
                ObservableField<String> viewModelPromoCode = viewModel != null ? viewModel.promoCode : null;
                updateRegistration(4, viewModelPromoCode);
                viewModelPromoCodeGet = viewModelPromoCode != null ? viewModelPromoCode.get() : null;
            } else {
                viewModelPromoCodeGet = null;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                // read viewModel.timeSlotsLoading
                ObservableBoolean viewModelTimeSlotsLoading = viewModel != null ? viewModel.timeSlotsLoading : null;
                updateRegistration(5, viewModelTimeSlotsLoading);
                viewModelTimeSlotsLoadingGet = viewModelTimeSlotsLoading != null ? viewModelTimeSlotsLoading.get() : false;
            } else {
                viewModelTimeSlotsLoadingGet = false;
            }
            // The address's formatted title and plain title are taken together. A missing address
            // gives null for both, which later clears the two address texts.
            if ((dirtyFlags & 0xc040L) != 0) {
                // read viewModel.selectedAddress
                viewModelSelectedAddress = viewModel != null ? viewModel.selectedAddress : null;
                updateRegistration(6, viewModelSelectedAddress);
                viewModelSelectedAddressGet = viewModelSelectedAddress != null ? viewModelSelectedAddress.get() : null;
                if (viewModelSelectedAddressGet != null) {
                    viewModelSelectedAddressGetFormattedAddressTitle = viewModelSelectedAddressGet.getFormattedAddressTitle();
                    viewModelSelectedAddressGetTitle = viewModelSelectedAddressGet.getTitle();
                } else {
                    viewModelSelectedAddressGetFormattedAddressTitle = null;
                    viewModelSelectedAddressGetTitle = null;
                }
            } else {
                viewModelSelectedAddress = null;
                viewModelSelectedAddressGet = null;
                viewModelSelectedAddressGetFormattedAddressTitle = null;
                viewModelSelectedAddressGetTitle = null;
            }
            // The discount label is the text with a "- " prefix, so "5.00" becomes "- 5.00". An
            // empty string hides both discount views through discountVisible.
            if ((dirtyFlags & 0xc080L) != 0) {
                // read viewModel.discountText
                ObservableField<String> viewModelDiscountText = viewModel != null ? viewModel.discountText : null;
                updateRegistration(7, viewModelDiscountText);
                String viewModelDiscountTextGet = viewModelDiscountText != null ? viewModelDiscountText.get() : null;
                discountString = "- " + viewModelDiscountTextGet;
                discountVisible = !(viewModelDiscountTextGet != null ? viewModelDiscountTextGet.isEmpty() : false);
            } else {
                discountVisible = false;
                discountString = null;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                // read viewModel.addressMessage
                ObservableField<String> viewModelAddressMessage = viewModel != null ? viewModel.addressMessage : null;
                updateRegistration(8, viewModelAddressMessage);
                viewModelAddressMessageGet = viewModelAddressMessage != null ? viewModelAddressMessage.get() : null;
            } else {
                viewModelAddressMessageGet = null;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                // read viewModel.addressHint
                ObservableField<String> viewModelAddressHint = viewModel != null ? viewModel.addressHint : null;
                updateRegistration(9, viewModelAddressHint);
                viewModelAddressHintGet = viewModelAddressHint != null ? viewModelAddressHint.get() : null;
                // An empty hint hides promoText. Any other hint text shows it.
                addressHintVisible = !(viewModelAddressHintGet != null ? viewModelAddressHintGet.isEmpty() : false);
            } else {
                viewModelAddressHintGet = null;
                addressHintVisible = false;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                // read viewModel.shippingLoading
                ObservableBoolean viewModelShippingLoading = viewModel != null ? viewModel.shippingLoading : null;
                updateRegistration(10, viewModelShippingLoading);
                viewModelShippingLoadingGet = viewModelShippingLoading != null ? viewModelShippingLoading.get() : false;
            } else {
                viewModelShippingLoadingGet = false;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                // read viewModel.loading
                ObservableBoolean viewModelLoading = viewModel != null ? viewModel.loading : null;
                updateRegistration(11, viewModelLoading);
                viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
            } else {
                viewModelLoadingGet = false;
            }
            // Mask 0xd000 recomputes the colors on a free-shipping change, a view model change or
            // a full bind. One of two color resources is chosen by the flag, and
            // getColorFromResource resolves it against the given view's context. Both targets
            // always get the same choice.
            if ((dirtyFlags & 0xd000L) != 0) {
                // read viewModel.freeShipping
                ObservableBoolean viewModelFreeShipping = viewModel != null ? viewModel.freeShipping : null;
                updateRegistration(12, viewModelFreeShipping);
                boolean viewModelFreeShippingGet = viewModelFreeShipping != null ? viewModelFreeShipping.get() : false;
                if (viewModelFreeShippingGet) {
                    dirtyFlags |= 0x2000000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x1000000L | 0x10000000L;
                }
                shippingTitleColor = ViewDataBinding.getColorFromResource(discountIcon, viewModelFreeShippingGet ? 2131099706 : 2131099735);
                shippingLabelColor = ViewDataBinding.getColorFromResource(totalText, viewModelFreeShippingGet ? 2131099706 : 2131099735);
            } else {
                shippingLabelColor = 0;
                shippingTitleColor = 0;
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                // read viewModel.total
                ObservableFloat viewModelTotal = viewModel != null ? viewModel.total : null;
                updateRegistration(13, viewModelTotal);
                totalString = CommonUtils.formatAmount(viewModelTotal != null ? viewModelTotal.get() : 0f);
            } else {
                totalString = null;
            }
        } else {
            // Nothing is dirty in the low 16 bits, so every value gets a default. Those defaults
            // are never written, because every write below is gated by one of those same low bits.
            viewModelPaymentMethodAdapter = null;
            viewModelTimeSlotsLoadingGet = false;
            viewModelShippingLoadingGet = false;
            viewModelLoadingGet = false;
            shippingLabelColor = 0;
            viewModelPromoCodeGet = null;
            viewModelTimeAdapter = null;
            viewModelShippingLabelGet = null;
            shippingTitleColor = 0;
            viewModelDateAdapter = null;
            viewModelSelectedAddressGetFormattedAddressTitle = null;
            viewModelPromoLoadingGet = false;
            noAddresses = false;
            totalString = null;
            subtotalString = null;
            viewModelHasAddressesGet = false;
            viewModelSelectedAddress = null;
            viewModelAddressMessageGet = null;
            discountString = null;
            discountVisible = false;
            viewModelAddressHintGet = null;
            viewModelSelectedAddressGet = null;
            addressHintVisible = false;
            viewModelSelectedAddressGetTitle = null;
        }
        boolean selectedAddressPresent;
        boolean addressTitleNotEmpty;
        boolean addressMessageVisible;
        String changeAddressLabel;
        // Mask 0x8890000 is reached only when hasAddresses is true and the 0xc042 block ran this
        // pass. A change of hasAddresses alone (bit 0x2) skips the 0xc040 block, so the address
        // must be re-read from the view model here. Otherwise it would still be null.
        if ((dirtyFlags & 0x8890000L) != 0) {
            // read viewModel.selectedAddress
            if (viewModel != null) {
                viewModelSelectedAddress = viewModel.selectedAddress;
            }
            // Slot 6 is registered again with the address field read just above. This keeps the
            // listener on the current view model's field on this path too.
            updateRegistration(6, viewModelSelectedAddress);
            if (viewModelSelectedAddress != null) {
                viewModelSelectedAddressGet = viewModelSelectedAddress.get();
            }
            // An address counts as present only on the has-addresses branch (bit 0x8000000) and
            // when one is actually selected.
            selectedAddressPresent = (dirtyFlags & 0x8000000L) != 0 && viewModelSelectedAddressGet != null;
            if ((dirtyFlags & 0x90000L) != 0) {
                // With addresses available but none selected, the message shows in place of the
                // address. For example, selected = null gives addressMessageVisible = true.
                addressMessageVisible = viewModelSelectedAddressGet == null;
                if ((dirtyFlags & 0x80000L) != 0) {
                    dirtyFlags |= addressMessageVisible ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    // The label on taxText is chosen between two string resources, depending on
                    // whether an address is selected. taxText's resources are used only to look
                    // the string up.
                    changeAddressLabel = taxText.getResources().getString(addressMessageVisible ? 2131951719 : 2131951707);
                } else {
                    changeAddressLabel = null;
                }
            } else {
                changeAddressLabel = null;
                addressMessageVisible = false;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (viewModelSelectedAddressGet != null) {
                    viewModelSelectedAddressGetTitle = viewModelSelectedAddressGet.getTitle();
                }
                // A null title counts as not empty here. Only an empty string hides subtotalText
                // on this path.
                addressTitleNotEmpty = !(viewModelSelectedAddressGetTitle != null ? viewModelSelectedAddressGetTitle.isEmpty() : false);
            } else {
                addressTitleNotEmpty = false;
            }
        } else {
            addressMessageVisible = false;
            addressTitleNotEmpty = false;
            changeAddressLabel = null;
            selectedAddressPresent = false;
        }
        boolean addressTextVisible;
        boolean addressTitleVisible;
        // When there are no addresses, the message is forced visible and taxText gets a third
        // string resource. Both address views hide whatever the selected address is. Trace:
        // hasAddresses = false gives addressTextVisible = false, addressTitleVisible = false and
        // addressMessageVisible = true.
        if ((dirtyFlags & 0xc042L) != 0) {
            if (noAddresses) {
                addressMessageVisible = true;
            }
            if (!viewModelHasAddressesGet) {
                changeAddressLabel = taxText.getResources().getString(2131951646);
            }
            addressTextVisible = !viewModelHasAddressesGet ? false : selectedAddressPresent;
            addressTitleVisible = !viewModelHasAddressesGet ? false : addressTitleNotEmpty;
        } else {
            addressMessageVisible = false;
            changeAddressLabel = null;
            addressTitleVisible = false;
            addressTextVisible = false;
        }
        // Listeners and the small button size are applied only on the full bind. A view model swap
        // does not reattach them, and it does not need to, because the clicks read viewModel when
        // they happen.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.payButton.setClickListener(placeOrderListener);
            this.applyButton.setClickListener(applyPromoListener);
            this.applyButton.setIsSmall(true);
            // Only the after-text-changed callback is set, so every completed edit of
            // promoCodeInput flows to viewModel.promoCode.
            TextViewBindingAdapter.setTextWatcher(this.promoCodeInput, null, null, null, editTextandroidTextAttrChanged);
            // These two clicks go through the binding component's view bindings, not a direct
            // listener, which is why the constructor requires that component.
            this.mBindingComponent.getViewBindings().bindClickListener(this.removePromoText, removePromoListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.taxText, changeAddressListener);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            // payButton's loading state follows viewModel.loading. applyButton, below, follows
            // promoLoading separately, so the two can load independently.
            this.payButton.setIsLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.applyButton.setIsLoading(viewModelPromoLoadingGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // The same promo code is shown both in the editable input and in promoCodeText.
            TextViewBindingAdapter.setText(this.promoCodeInput, viewModelPromoCodeGet);
            TextViewBindingAdapter.setText(this.promoCodeText, viewModelPromoCodeGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            BindingAdapters.bindVisibleIf(this.shippingProgress, viewModelShippingLoadingGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            // While time slots load, the progress bar shows and shippingList is switched off
            // through bindInvisibleIf. Both change together on the same bit.
            BindingAdapters.bindVisibleIf(this.timeSlotsProgress, viewModelTimeSlotsLoadingGet);
            BindingAdapters.bindInvisibleIf(this.shippingList, viewModelTimeSlotsLoadingGet);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // itemList shows the day adapter horizontally, summaryList shows the payment methods,
            // and shippingList shows the time slots horizontally.
            BindingAdapters.bindHorizontalAdapter(this.itemList, viewModelDateAdapter);
            BindingAdapters.bindAdapter(this.summaryList, viewModelPaymentMethodAdapter);
            BindingAdapters.bindHorizontalAdapter(this.shippingList, viewModelTimeAdapter);
        }
        if ((dirtyFlags & 0xc042L) != 0) {
            // These visibility writes use mask 0xc042, so they follow both hasAddresses and
            // selectedAddress changes. cityText's text is set separately under 0xc100.
            BindingAdapters.bindVisibleIf(this.shippingText, addressTextVisible);
            BindingAdapters.bindVisibleIf(this.subtotalText, addressTitleVisible);
            TextViewBindingAdapter.setText(this.taxText, changeAddressLabel);
            BindingAdapters.bindVisibleIf(this.cityText, addressMessageVisible);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // The address texts are written under 0xc040. A null selected address clears both.
            TextViewBindingAdapter.setText(this.shippingText, viewModelSelectedAddressGetFormattedAddressTitle);
            TextViewBindingAdapter.setText(this.subtotalText, viewModelSelectedAddressGetTitle);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            // totalText shows the shipping label. Its color is set separately under 0xd000, so a
            // label change keeps the current color.
            TextViewBindingAdapter.setText(this.totalText, viewModelShippingLabelGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.totalText.setTextColor(shippingLabelColor);
            this.discountIcon.setTextColor(shippingTitleColor);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            // Visibility is set before the text. Both come from the same hint value.
            BindingAdapters.bindVisibleIf(this.promoText, addressHintVisible);
            TextViewBindingAdapter.setText(this.promoText, viewModelAddressHintGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            BindingAdapters.bindVisibleIf(this.nameText, discountVisible);
            // The discount string goes into nameText. addressText shows no text from this binding,
            // but its visibility follows the same flag.
            TextViewBindingAdapter.setText(this.nameText, discountString);
            BindingAdapters.bindVisibleIf(this.addressText, discountVisible);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.cityText, viewModelAddressMessageGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // zipText shows the formatted subtotal and countryText, below, the formatted total.
            // Both are formatted by CommonUtils.formatAmount.
            TextViewBindingAdapter.setText(this.zipText, subtotalString);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            TextViewBindingAdapter.setText(this.countryText, totalString);
        }
    }
}
