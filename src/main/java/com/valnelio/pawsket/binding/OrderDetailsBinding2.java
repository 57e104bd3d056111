/*
 * Binds an order-details screen to an OrderDetailsViewModel. Fourteen observable fields of the
 * view model are watched, and each change sets one bit in mDirtyFlags. executeBindings later reads
 * the set bits and pushes only the affected text, image, visibility and colour updates onto the
 * views. Bits 0x1 to 0x2000 match local field ids 0 to 13 in onFieldChange, 0x4000 marks a newly
 * set view model and 0x8000 marks a full rebind, which is why every update mask contains 0xc000.
 * The order status drives a four-step row where each step's icon, label and line take one colour
 * once reached and another before that. Pay-button clicks arrive in onItemClick, which calls
 * openPayment on whatever view model is current.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.cart.CartItem;
import com.valnelio.pawsket.ui.view.order_details.OrderDetailsViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class OrderDetailsBinding2 extends com.valnelio.pawsket.binding.OrderDetailsBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    /**
     * No included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 31 to 44 of the bindings array; these views are passed to the
     * superclass but receive no bound values in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362068, 31);
        sViewsWithIds.put(2131362067, 32);
        sViewsWithIds.put(2131363183, 33);
        sViewsWithIds.put(2131362931, 34);
        sViewsWithIds.put(2131363189, 35);
        sViewsWithIds.put(2131362932, 36);
        sViewsWithIds.put(2131363098, 37);
        sViewsWithIds.put(2131363227, 38);
        sViewsWithIds.put(2131363285, 39);
        sViewsWithIds.put(2131362066, 40);
        sViewsWithIds.put(2131363266, 41);
        sViewsWithIds.put(2131363139, 42);
        sViewsWithIds.put(2131362930, 43);
        sViewsWithIds.put(2131363274, 44);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Holds the shipping label text; it is written together with shippingLabelLayout's visibility
     * under the 0xe000 mask.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Container for the step row, shown only when hasStatus is true, that is when the order status
     * is above zero.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback101;

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and fills a 45-slot array with the layout's
     * views, including those listed in sViewsWithIds, before the private constructor assigns them.
     */
    public OrderDetailsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the superclass each view by slot plus 14, the number of observable local fields
     * handled in onFieldChange; a slot index pointing at a view of another type would throw
     * ClassCastException at its cast.
     */
    private OrderDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (android.widget.Button) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[39]
            );
        // bindClickListener on the pay button goes through mBindingComponent, so this binding requires an
        // AppBindingComponent to be supplied.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the tag each bound view carried from the layout once mapBindings has used it to
        // place the view in the array.
        this.payButton.setTag(null);
        this.orderDetailsImage.setTag(null);
        this.stepIcon4.setTag(null);
        this.stepIcon3.setTag(null);
        this.stepIcon1.setTag(null);
        this.stepIcon2.setTag(null);
        this.stepLine1.setTag(null);
        this.stepLine2.setTag(null);
        this.stepLine3.setTag(null);
        this.shippingLabelLayout.setTag(null);
        // The root and the two views that only this class updates are stored in its own fields
        // rather than in the superclass.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.cartList.setTag(null);
        this.discountLabelText.setTag(null);
        this.discountText.setTag(null);
        this.totalAmountText.setTag(null);
        this.subtotalText.setTag(null);
        this.subtotalLabel.setTag(null);
        this.deliverTimeText.setTag(null);
        this.orderDateText.setTag(null);
        this.totalText.setTag(null);
        this.addressText.setTag(null);
        this.orderTitleText.setTag(null);
        this.paymentMethodText.setTag(null);
        this.stepLabel4.setTag(null);
        this.stepLabel3.setTag(null);
        this.stepLabel1.setTag(null);
        this.stepLabel2.setTag(null);
        this.shippingFeeText.setTag(null);
        this.headerText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback101 = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        // Forces the first executeBindings to pass every mask, which is also the only normal path
        // that binds the pay-button listener, since that step needs bit 0x8000.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x8000 alone is enough because every update mask contains it. This
     * also replaces the -1 that mDirtyFlags starts with, so the first pass does not find the
     * status bits above 0xffff already set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it immediately, so several changes made in
        // a row are applied in one pass.
        requestRebind();
    }

    /**
     * True while any bit is set, including a field change that arrived after the last pass and has
     * not been bound yet.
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
     * Only variable id 31 is accepted, the same id setViewModel reports through
     * notifyPropertyChanged; any other id returns false and changes nothing. A non-view-model
     * object under id 31 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.order_details.OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same view model again, or null, still marks 0x4000, so the next pass re-reads
     * every field and re-registers or drops each listener. With null, texts and the image are
     * cleared, the status reads as 0, the step container is hidden and all step colours take the
     * second resource.
     */
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.order_details.OrderDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the index given to
     * updateRegistration in executeBindings, so these case numbers and those indexes must stay in
     * step. Returning true asks the base class to schedule a rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDiscountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDeliverTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelOrderTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelOrderDetailsBitmap((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeViewModelOrder((androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Order>) object, fieldId);
            case 10 :
                return onChangeViewModelShippingFee((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelDiscountLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelOrderStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelShippingLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 is what ObservableField and ObservableInt report when their whole value is
     * set; any other id is ignored. Bit 0x1 is then read back through the 0xc001 mask for
     * totalText.
     */
    private boolean onChangeViewModelTotalText(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the 0xc002 mask that rewrites orderDateText.
     */
    private boolean onChangeViewModelOrderDate(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the 0xc004 mask that sets both the text and the visibility of discountText.
     */
    private boolean onChangeViewModelDiscountText(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0xc008 mask for addressText.
     */
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the 0xc010 mask that updates subtotalText and the shared visibility of
     * subtotalText and subtotalLabel.
     */
    private boolean onChangeViewModelSubtotal(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds the 0xc020 mask for deliverTimeText.
     */
    private boolean onChangeViewModelDeliverTime(androidx.databinding.ObservableField<java.lang.String> ViewModelDeliverTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds the 0xc040 mask for totalAmountText.
     */
    private boolean onChangeViewModelTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds the 0xc080 mask, which writes the same title to orderTitleText and
     * headerText.
     */
    private boolean onChangeViewModelOrderTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds the 0xc100 mask that replaces the drawable of orderDetailsImage.
     */
    private boolean onChangeViewModelOrderDetailsBitmap(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelOrderDetailsBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 fires only when a new Order is set on the field; changes inside the current Order
     * object do not reach here.
     */
    private boolean onChangeViewModelOrder(androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Order> ViewModelOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the 0xc400 mask for shippingFeeText.
     */
    private boolean onChangeViewModelShippingFee(androidx.databinding.ObservableField<java.lang.String> ViewModelShippingFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 feeds the 0xc800 mask for discountLabelText.
     */
    private boolean onChangeViewModelDiscountLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is the only field bit in the 0xd000 mask, so a status change recomputes every
     * step colour and the container visibility.
     */
    private boolean onChangeViewModelOrderStatus(androidx.databinding.ObservableInt ViewModelOrderStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is the field bit in the 0xe000 mask that drives the shipping label text and its
     * layout's visibility.
     */
    private boolean onChangeViewModelShippingLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelShippingLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that lands while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works on one view model even if setViewModel runs on another
        // thread meanwhile.
        OrderDetailsViewModel viewModel = mViewModel;
        int statusIsThree;
        int statusIsTwo;
        int statusIsFour;
        int statusIsOne;
        int viewModelOrderStatusGet;
        int stepIcon4Color;
        String viewModelAddressGet;
        String viewModelSubtotalGet;
        Drawable viewModelOrderDetailsBitmapGet;
        String viewModelOrderPaymentMethod;
        String viewModelShippingFeeGet;
        String viewModelTotalTextGet;
        boolean hasStatus;
        String viewModelOrderDateGet;
        String viewModelDeliverTimeGet;
        String viewModelTotalGet;
        String viewModelDiscountTextGet;
        boolean discountTextNotEmpty;
        String viewModelDiscountLabelGet;
        ItemListAdapter<CartItem> viewModelCartList;
        String viewModelOrderTitleGet;
        String viewModelShippingLabelGet;
        boolean shippingLabelNotEmpty;
        boolean subtotalNotEmpty;

        // With no bit in the low 16 set there is nothing to bind, and the else branch sets every
        // value to null, false or 0.
        if ((dirtyFlags & 0xffffL) != 0L) {
            if ((dirtyFlags & 0xc001L) != 0L) {
                // Example: after only totalLabel changes, dirtyFlags is 0x1, so this block reads
                // it while every other block leaves its value null. The write-back steps use the
                // same masks, so views that were not touched keep their current content.
                ObservableField<String> viewModelTotalText = viewModel != null ? viewModel.totalLabel : null;
                // Moves the listener for local id 0 onto the current field object, so a replaced
                // view model's field stops reporting here; a null argument just drops the
                // registration.
                updateRegistration(0, viewModelTotalText);
                viewModelTotalTextGet = viewModelTotalText != null ? viewModelTotalText.get() : null;
            } else {
                viewModelTotalTextGet = null;
            }
            if ((dirtyFlags & 0xc002L) != 0L) {
                ObservableField<String> viewModelOrderDate = viewModel != null ? viewModel.orderDate : null;
                updateRegistration(1, viewModelOrderDate);
                viewModelOrderDateGet = viewModelOrderDate != null ? viewModelOrderDate.get() : null;
            } else {
                viewModelOrderDateGet = null;
            }
            if ((dirtyFlags & 0xc004L) != 0L) {
                ObservableField<String> viewModelDiscountText = viewModel != null ? viewModel.discountText : null;
                updateRegistration(2, viewModelDiscountText);
                viewModelDiscountTextGet = viewModelDiscountText != null ? viewModelDiscountText.get() : null;
                // An empty string gives false, while a null string counts as not empty and gives
                // true, so bindVisibleIf receives false only for "".
                discountTextNotEmpty = !(viewModelDiscountTextGet != null ? viewModelDiscountTextGet.isEmpty() : false);
            } else {
                viewModelDiscountTextGet = null;
                discountTextNotEmpty = false;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                ObservableField<String> viewModelAddress = viewModel != null ? viewModel.address : null;
                updateRegistration(3, viewModelAddress);
                viewModelAddressGet = viewModelAddress != null ? viewModelAddress.get() : null;
            } else {
                viewModelAddressGet = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                ObservableField<String> viewModelSubtotal = viewModel != null ? viewModel.subtotal : null;
                updateRegistration(4, viewModelSubtotal);
                viewModelSubtotalGet = viewModelSubtotal != null ? viewModelSubtotal.get() : null;
                // Same rule as the discount text: false only when the subtotal is the empty
                // string.
                subtotalNotEmpty = !(viewModelSubtotalGet != null ? viewModelSubtotalGet.isEmpty() : false);
            } else {
                viewModelSubtotalGet = null;
                subtotalNotEmpty = false;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                ObservableField<String> viewModelDeliverTime = viewModel != null ? viewModel.deliverTime : null;
                updateRegistration(5, viewModelDeliverTime);
                viewModelDeliverTimeGet = viewModelDeliverTime != null ? viewModelDeliverTime.get() : null;
            } else {
                viewModelDeliverTimeGet = null;
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                ObservableField<String> viewModelTotal = viewModel != null ? viewModel.total : null;
                updateRegistration(6, viewModelTotal);
                viewModelTotalGet = viewModelTotal != null ? viewModelTotal.get() : null;
            } else {
                viewModelTotalGet = null;
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                ObservableField<String> viewModelOrderTitle = viewModel != null ? viewModel.orderTitle : null;
                updateRegistration(7, viewModelOrderTitle);
                viewModelOrderTitleGet = viewModelOrderTitle != null ? viewModelOrderTitle.get() : null;
            } else {
                viewModelOrderTitleGet = null;
            }
            // cartAdapter is a plain field with no registration, so it is re-read only when the
            // view model is set or all bindings are invalidated.
            if ((dirtyFlags & 0xc000L) != 0L && viewModel != null) {
                viewModelCartList = viewModel.cartAdapter;
            } else {
                viewModelCartList = null;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                ObservableField<Drawable> viewModelOrderDetailsBitmap = viewModel != null ? viewModel.productImage : null;
                updateRegistration(8, viewModelOrderDetailsBitmap);
                viewModelOrderDetailsBitmapGet = viewModelOrderDetailsBitmap != null ? viewModelOrderDetailsBitmap.get() : null;
            } else {
                viewModelOrderDetailsBitmapGet = null;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                // Only the payment method is taken from the Order; a null field or a null Order
                // leaves paymentMethodText empty.
                ObservableField<Order> viewModelOrder = viewModel != null ? viewModel.order : null;
                updateRegistration(9, viewModelOrder);
                Order viewModelOrderGet = viewModelOrder != null ? viewModelOrder.get() : null;
                viewModelOrderPaymentMethod = viewModelOrderGet != null ? viewModelOrderGet.getPaymentMethod() : null;
            } else {
                viewModelOrderPaymentMethod = null;
            }
            if ((dirtyFlags & 0xc400L) != 0L) {
                ObservableField<String> viewModelShippingFee = viewModel != null ? viewModel.shippingFee : null;
                updateRegistration(10, viewModelShippingFee);
                viewModelShippingFeeGet = viewModelShippingFee != null ? viewModelShippingFee.get() : null;
            } else {
                viewModelShippingFeeGet = null;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                ObservableField<String> viewModelDiscountLabel = viewModel != null ? viewModel.discountLabel : null;
                updateRegistration(11, viewModelDiscountLabel);
                viewModelDiscountLabelGet = viewModelDiscountLabel != null ? viewModelDiscountLabel.get() : null;
            } else {
                viewModelDiscountLabelGet = null;
            }
            // 0xd000 joins the status bit 0x1000 with the view-model and full-rebind bits; every
            // status-derived value below is computed only when one of them is set.
            long statusFlags = dirtyFlags & 0xd000L;
            if (statusFlags != 0L) {
                ObservableInt viewModelOrderStatus = viewModel != null ? viewModel.orderStatus : null;
                updateRegistration(12, viewModelOrderStatus);
                // A missing view model or field reads as status 0, which makes hasStatus false and
                // leaves every step in its not-reached colour.
                viewModelOrderStatusGet = viewModelOrderStatus != null ? viewModelOrderStatus.get() : 0;
                hasStatus = viewModelOrderStatusGet > 0;
                // Each flag marks one exact status value, and the blocks below turn each flag into
                // one of two bits above 0xffff, which the later step checks read.
                statusIsThree = viewModelOrderStatusGet == 3 ? 1 : 0;
                statusIsTwo = viewModelOrderStatusGet == 2 ? 1 : 0;
                statusIsFour = viewModelOrderStatusGet == 4 ? 1 : 0;
                statusIsOne = viewModelOrderStatusGet == 1 ? 1 : 0;
                // Exactly one bit of each pair is set. For status 3, 0x2000000000 is set instead
                // of 0x1000000000, so stepThreeDone below starts at 0 and is then raised to 1 by
                // statusIsThree.
                if (statusFlags != 0L) {
                    if (statusIsThree != 0) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0xd000L) != 0L) {
                    if (statusIsTwo != 0) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xd000L) != 0L) {
                    if (statusIsFour != 0) {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x80000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xd000L) != 0L) {
                    if (statusIsOne != 0) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // stepIcon4's colour is chosen here from whether the status equals 4. The two
                // resource ids are the same pair used for every step, the first one for a step
                // counted as reached.
                if (statusIsFour != 0) {
                    stepIcon4Color = ViewDataBinding.getColorFromResource(this.stepIcon4, 2131099706);
                } else {
                    stepIcon4Color = ViewDataBinding.getColorFromResource(this.stepIcon4, 2131099838);
                }
            } else {
                // Status-related values are left at zero; the write-back under 0xd000 is skipped
                // in this case, so they are never applied.
                stepIcon4Color = 0;
                viewModelOrderStatusGet = 0;
                statusIsThree = 0;
                statusIsTwo = 0;
                statusIsFour = 0;
                statusIsOne = 0;
                hasStatus = false;
            }
            if ((dirtyFlags & 0xe000L) != 0L) {
                ObservableField<String> viewModelShippingLabel = viewModel != null ? viewModel.shippingLabel : null;
                updateRegistration(13, viewModelShippingLabel);
                viewModelShippingLabelGet = viewModelShippingLabel != null ? viewModelShippingLabel.get() : null;
                shippingLabelNotEmpty = !(viewModelShippingLabelGet != null ? viewModelShippingLabelGet.isEmpty() : false);
            } else {
                viewModelShippingLabelGet = null;
                shippingLabelNotEmpty = false;
            }
        } else {
            viewModelDiscountLabelGet = null;
            viewModelCartList = null;
            viewModelOrderDetailsBitmapGet = null;
            viewModelShippingLabelGet = null;
            viewModelTotalGet = null;
            viewModelDiscountTextGet = null;
            viewModelSubtotalGet = null;
            viewModelOrderPaymentMethod = null;
            viewModelDeliverTimeGet = null;
            viewModelShippingFeeGet = null;
            viewModelAddressGet = null;
            viewModelOrderDateGet = null;
            viewModelTotalTextGet = null;
            viewModelOrderTitleGet = null;
            shippingLabelNotEmpty = false;
            stepIcon4Color = 0;
            viewModelOrderStatusGet = 0;
            statusIsThree = 0;
            statusIsTwo = 0;
            statusIsFour = 0;
            statusIsOne = 0;
            discountTextNotEmpty = false;
            hasStatus = false;
            subtotalNotEmpty = false;
        }
        // A step is first counted as passed when the status is above its number and its not-equal
        // bit was set above. At status 3 this gives step one 1, step two 1, step three 0 and step
        // four 0, before the equality checks below run.
        int stepThreeDone = (dirtyFlags & 0x1000000000L) != 0L && viewModelOrderStatusGet > 3 ? 1 : 0;
        int stepOneDone = (dirtyFlags & 0x10000L) != 0L && viewModelOrderStatusGet > 1 ? 1 : 0;
        int stepFourDone = (dirtyFlags & 0x40000000L) != 0L && viewModelOrderStatusGet > 4 ? 1 : 0;
        int stepTwoDone;
        // Same rule for step two: true only when the status is not 2 and is greater than 2.
        if ((dirtyFlags & 0x1000000L) != 0L && viewModelOrderStatusGet > 2) {
            stepTwoDone = 1;
        } else {
            stepTwoDone = 0;
        }
        // Uses the same status mask as above; when none of those bits is set, the zeros in the
        // else branch are never written to views.
        long stepFlags = dirtyFlags & 0xd000L;
        int stepLabel1Color;
        int stepIcon1Color;
        int stepLine1Color;
        int stepLabel2Color;
        int stepLine3Color;
        int stepLine2Color;
        int stepIcon3Color;
        int stepIcon2Color;
        int stepLabel4Color;
        int stepLabel3Color;
        if (stepFlags != 0L) {
            // a step counts as reached once the status is at or past it
            if (statusIsOne != 0) {
                stepOneDone = 1;
            }
            if (statusIsTwo != 0) {
                stepTwoDone = 1;
            }
            if (statusIsFour != 0) {
                stepFourDone = 1;
            }
            if (statusIsThree != 0) {
                stepThreeDone = 1;
            }
            // These additional bits record in dirtyFlags which colour branch each step took; the
            // colours below are chosen straight from the done flags.
            if (stepFlags != 0L) {
                if (stepOneDone != 0) {
                    dirtyFlags = dirtyFlags | 0x20000000L | 8796093022208L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000000L | 4398046511104L;
                }
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                if (stepTwoDone != 0) {
                    dirtyFlags = dirtyFlags | 0x800000000L | 0x20000000000L | 35184372088832L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000000L | 0x10000000000L | 17592186044416L;
                }
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                if (stepFourDone != 0) {
                    dirtyFlags = dirtyFlags | 0x800000L | 549755813888L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L | 274877906944L;
                }
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                if (stepThreeDone != 0) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L | 8589934592L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L | 4294967296L;
                }
            }
            // Worked example at status 2: steps one and two are done, so label1, icon1, icon2,
            // line1 and label2 take the first resource, while line2, icon3, label3, line3 and
            // label4 take the second.
            stepLabel1Color = stepOneDone != 0 ? ViewDataBinding.getColorFromResource(this.stepLabel1, 2131099706)
                    : ViewDataBinding.getColorFromResource(this.stepLabel1, 2131099838);
            stepIcon1Color = stepOneDone != 0 ? ViewDataBinding.getColorFromResource(this.stepIcon1, 2131099706)
                    : ViewDataBinding.getColorFromResource(this.stepIcon1, 2131099838);
            stepIcon2Color = stepTwoDone != 0 ? ViewDataBinding.getColorFromResource(this.stepIcon2, 2131099706)
                    : ViewDataBinding.getColorFromResource(this.stepIcon2, 2131099838);
            // Each line follows the later of the two steps it joins: stepLine1 uses stepTwoDone,
            // stepLine2 uses stepThreeDone and stepLine3 uses stepFourDone.
            stepLine1Color = stepTwoDone != 0 ? ViewDataBinding.getColorFromResource(this.stepLine1, 2131099706)
                    : ViewDataBinding.getColorFromResource(this.stepLine1, 2131099838);
            stepLabel2Color = stepTwoDone != 0 ? ViewDataBinding.getColorFromResource(this.stepLabel2, 2131099706)
                    : ViewDataBinding.getColorFromResource(this.stepLabel2, 2131099838);
            // Status 4 or above marks step four as done, turning both stepLabel4 and stepLine3 to
            // the first resource.
            if (stepFourDone != 0) {
                stepLabel4Color = ViewDataBinding.getColorFromResource(this.stepLabel4, 2131099706);
            } else {
                stepLabel4Color = ViewDataBinding.getColorFromResource(this.stepLabel4, 2131099838);
            }
            stepLine3Color = stepFourDone != 0 ? ViewDataBinding.getColorFromResource(this.stepLine3, 2131099706)
                    : ViewDataBinding.getColorFromResource(this.stepLine3, 2131099838);
            // stepThreeDone drives three views, stepLine2, stepIcon3 and stepLabel3, so all three
            // switch colour together.
            if (stepThreeDone != 0) {
                stepLine2Color = ViewDataBinding.getColorFromResource(this.stepLine2, 2131099706);
            } else {
                stepLine2Color = ViewDataBinding.getColorFromResource(this.stepLine2, 2131099838);
            }
            if (stepThreeDone != 0) {
                stepIcon3Color = ViewDataBinding.getColorFromResource(this.stepIcon3, 2131099706);
            } else {
                stepIcon3Color = ViewDataBinding.getColorFromResource(this.stepIcon3, 2131099838);
            }
            if (stepThreeDone != 0) {
                stepLabel3Color = ViewDataBinding.getColorFromResource(this.stepLabel3, 2131099706);
            } else {
                stepLabel3Color = ViewDataBinding.getColorFromResource(this.stepLabel3, 2131099838);
            }
        } else {
            // No status-related change in this pass; these zeros are never applied because the
            // write-back uses the same mask.
            stepLabel2Color = 0;
            stepLabel1Color = 0;
            stepLine3Color = 0;
            stepLine1Color = 0;
            stepIcon1Color = 0;
            stepLabel3Color = 0;
            stepLabel4Color = 0;
            stepLine2Color = 0;
            stepIcon3Color = 0;
            stepIcon2Color = 0;
        }
        // Runs only on a full rebind, so the listener is attached on the first pass and is not
        // re-attached when the view model changes. The view model is instead read at click time in
        // onItemClick.
        if ((dirtyFlags & 0x8000L) != 0L) {
            mBindingComponent.getViewBindings().bindClickListener(this.payButton, mCallback101);
        }
        // A null drawable from a missing view model or field clears the image.
        if ((dirtyFlags & 0xc100L) != 0L) {
            this.orderDetailsImage.setImageDrawable(viewModelOrderDetailsBitmapGet);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            // setImageTintList exists only from API 21 on, so on older devices the icons keep
            // their layout tint while the labels and lines still change colour.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.stepIcon4.setImageTintList(Converters.convertColorToColorStateList(stepIcon4Color));
                this.stepIcon3.setImageTintList(Converters.convertColorToColorStateList(stepIcon3Color));
                this.stepIcon1.setImageTintList(Converters.convertColorToColorStateList(stepIcon1Color));
                this.stepIcon2.setImageTintList(Converters.convertColorToColorStateList(stepIcon2Color));
            }
            // Each step line shows its colour as a solid background drawable built from the colour
            // int.
            ViewBindingAdapter.setBackground(this.stepLine1, Converters.convertColorToDrawable(stepLine1Color));
            ViewBindingAdapter.setBackground(this.stepLine2, Converters.convertColorToDrawable(stepLine2Color));
            ViewBindingAdapter.setBackground(this.stepLine3, Converters.convertColorToDrawable(stepLine3Color));
            // Shows or hides the whole step container from hasStatus, which is false for a status
            // of 0 or below.
            BindingAdapters.bindVisibleIf(this.mboundView4, hasStatus);
            this.stepLabel4.setTextColor(stepLabel4Color);
            this.stepLabel3.setTextColor(stepLabel3Color);
            this.stepLabel1.setTextColor(stepLabel1Color);
            this.stepLabel2.setTextColor(stepLabel2Color);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            // Visibility and text of the shipping label change together; an empty label gives
            // false and a null one gives true.
            BindingAdapters.bindVisibleIf(this.shippingLabelLayout, shippingLabelNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelShippingLabelGet);
        }
        // Hands the RecyclerView the view model's adapter, or null when no view model is set.
        if ((dirtyFlags & 0xc000L) != 0L) {
            BindingAdapters.bindAdapter(this.cartList, viewModelCartList);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(this.discountLabelText, viewModelDiscountLabelGet);
        }
        // Visibility is computed from the same string that is written as the text, so the two
        // never disagree.
        if ((dirtyFlags & 0xc004L) != 0L) {
            BindingAdapters.bindVisibleIf(this.discountText, discountTextNotEmpty);
            TextViewBindingAdapter.setText(this.discountText, viewModelDiscountTextGet);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            TextViewBindingAdapter.setText(this.totalAmountText, viewModelTotalGet);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            // subtotalText and subtotalLabel share one visibility value, so the label never shows
            // without its amount.
            BindingAdapters.bindVisibleIf(this.subtotalText, subtotalNotEmpty);
            TextViewBindingAdapter.setText(this.subtotalText, viewModelSubtotalGet);
            BindingAdapters.bindVisibleIf(this.subtotalLabel, subtotalNotEmpty);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            TextViewBindingAdapter.setText(this.deliverTimeText, viewModelDeliverTimeGet);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            TextViewBindingAdapter.setText(this.orderDateText, viewModelOrderDateGet);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            TextViewBindingAdapter.setText(this.totalText, viewModelTotalTextGet);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, viewModelAddressGet);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            // The order title is written to both orderTitleText and headerText under the same
            // mask.
            TextViewBindingAdapter.setText(this.orderTitleText, viewModelOrderTitleGet);
            TextViewBindingAdapter.setText(this.headerText, viewModelOrderTitleGet);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
            // paymentMethodText comes from the Order object; orderDateText shows the view model's
            // formatted orderDate.
            TextViewBindingAdapter.setText(this.paymentMethodText, viewModelOrderPaymentMethod);
        }
        // Shipping fee text comes from its own field and is independent of the shipping label.
        if ((dirtyFlags & 0xc400L) != 0L) {
            TextViewBindingAdapter.setText(this.shippingFeeText, viewModelShippingFeeGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Handles the pay-button click. The sourceId and clicked view are not examined, and
        // mViewModel is read at click time so the current view model is used.
        final com.valnelio.pawsket.ui.view.order_details.OrderDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set the click does nothing; otherwise openPayment is called on the
        // current view model.
        if (viewModelJavaLangObjectNull) {

            viewModel.openPayment();
        }
    }
}
