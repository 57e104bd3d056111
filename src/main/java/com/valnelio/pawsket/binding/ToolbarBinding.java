/*
 * Drives the header views from a HeaderViewModel. Each observable the model exposes is registered
 * in a slot, and a change reported to onFieldChange sets that slot's bit in mDirtyFlags.
 * executeBindings then takes and clears the bits and refreshes only the views whose mask they hit;
 * blocks whose views depend on two observables watch two slots. Five ClickListener instances route
 * taps on back, action, search, cart and chat to onItemClick, which calls the model current at
 * click time. It extends ViewDataBinding directly and fills its own view fields from the mapped
 * array.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.screens.home.header.HeaderViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds the screen header (toolbar), inflated from the base layouts' stub and given a
 * HeaderViewModel through setVariable. Observable slots: 0 showBanner (back button), 1 showCart
 * (search and cart), 2 showProgress, 3 showFooter (chat), 4 title, 5 actionText, 6 showAction,
 * 7 showPlaceholder (logo instead of title), 8 cartCount; 0x200 is the variable, 0x400 a full
 * rebind.
 */
public class ToolbarBinding extends ViewDataBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final FrameLayout cartButton;
    @NonNull
    public final TextView cartCountText;
    @NonNull
    public final ImageView chatButton;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Set by setViewModel and read by executeBindings and onItemClick; null until a model is set.
     */
    @Bindable
    protected HeaderViewModel mViewModel;

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x400.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the ten views at indices 0 to 9; there are no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observable slots, 0 to 8, the range onFieldChange accepts.
        super(bindingComponent, root, 9);
        // Requires an AppBindingComponent, whose view bindings attach the five click listeners.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.toolbarLayout = (ConstraintLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.actionText = (TextView) bindings[4];
        this.actionText.setTag(null);
        this.searchButton = (ImageView) bindings[5];
        this.searchButton.setTag(null);
        this.cartButton = (FrameLayout) bindings[6];
        this.cartButton.setTag(null);
        this.cartCountText = (TextView) bindings[7];
        this.cartCountText.setTag(null);
        this.chatButton = (ImageView) bindings[8];
        this.chatButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Ids 1 to 5 are the sourceId values onItemClick switches on: back, action, search, cart
        // and chat.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x400 is in every mask, so one full pass updates every view
            // and attaches the clicks.
            mDirtyFlags = 0x400L;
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
        // Only variable id 31 is accepted; anything else returns false.
        if (31 == variableId) {
            setViewModel((HeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x200 is in every view mask, so a new or cleared model re-reads and re-registers all
            // nine slots.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public HeaderViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 8 are the header's observables; fieldId 0 means the whole value changed.
        if (localFieldId >= 0 && localFieldId <= 8 && fieldId == 0) {
            synchronized (this) {
                // Slot n sets bit 1 << n; for example, showPlaceholder in slot 7 sets 0x80.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        HeaderViewModel viewModel = mViewModel;
        // Taps before a model is set, or after it is cleared, are ignored.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onBackClick();
                break;
            case 2:
                viewModel.onActionClick();
                break;
            case 3:
                viewModel.openSearch();
                break;
            case 4:
                viewModel.openCart();
                break;
            case 5:
                viewModel.openChat();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so changes made while binding are left for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderViewModel viewModel = mViewModel;
        ObservableBoolean showBanner = null;
        ObservableBoolean showCart = null;
        ObservableBoolean showProgress = null;
        ObservableBoolean showFooter = null;
        ObservableField<String> title = null;
        ObservableField<String> actionTextField = null;
        ObservableBoolean showAction = null;
        ObservableBoolean showPlaceholder = null;
        ObservableInt cartCount = null;
        if (viewModel != null) {
            showBanner = viewModel.showBanner;
            showCart = viewModel.showCart;
            showProgress = viewModel.showProgress;
            showFooter = viewModel.showFooter;
            title = viewModel.title;
            actionTextField = viewModel.actionText;
            showAction = viewModel.showAction;
            showPlaceholder = viewModel.showPlaceholder;
            cartCount = viewModel.cartCount;
        }
        // Each mask is 0x600 (the variable and full bits) plus the slot bits its views read; 0x601
        // adds showBanner's 0x1.
        if ((dirtyFlags & 0x601L) != 0) {
            updateRegistration(0, showBanner);
            BindingAdapters.bindVisibleIf(this.backButton, showBanner != null && showBanner.get());
        }
        // 0x702 covers showCart (0x2) and cartCount (0x100, slot 8), because the search button,
        // cart button and badge depend on them together.
        if ((dirtyFlags & 0x702L) != 0) {
            updateRegistration(1, showCart);
            updateRegistration(8, cartCount);
            boolean showCartGet = showCart != null && showCart.get();
            // With no model the count is 0. bindVisibleIf gets true for the badge only when the
            // count is above 0, but its text is set either way: a count of 0 gives "0" and 3 gives
            // "3".
            int count = cartCount != null ? cartCount.get() : 0;
            BindingAdapters.bindVisibleIf(this.searchButton, showCartGet);
            BindingAdapters.bindVisibleIf(this.cartButton, showCartGet);
            BindingAdapters.bindVisibleIf(this.cartCountText, count > 0);
            TextViewBindingAdapter.setText(this.cartCountText, String.valueOf(count));
        }
        if ((dirtyFlags & 0x604L) != 0) {
            updateRegistration(2, showProgress);
            BindingAdapters.bindVisibleIf(this.progressBar, showProgress != null && showProgress.get());
        }
        if ((dirtyFlags & 0x608L) != 0) {
            updateRegistration(3, showFooter);
            BindingAdapters.bindVisibleIf(this.chatButton, showFooter != null && showFooter.get());
        }
        // 0x690 covers title (0x10) and showPlaceholder (0x80).
        if ((dirtyFlags & 0x690L) != 0) {
            updateRegistration(4, title);
            updateRegistration(7, showPlaceholder);
            boolean placeholder = showPlaceholder != null && showPlaceholder.get();
            // The logo and title get opposite flags, so exactly one of them is passed true; the
            // title text is still updated while the logo shows.
            BindingAdapters.bindVisibleIf(this.logoImage, placeholder);
            BindingAdapters.bindVisibleIf(this.titleText, !placeholder);
            TextViewBindingAdapter.setText(this.titleText, title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0x660L) != 0) {
            updateRegistration(5, actionTextField);
            updateRegistration(6, showAction);
            String action = actionTextField != null ? actionTextField.get() : null;
            // The mask 0x660 covers actionText (0x20) and showAction (0x40). bindVisibleIf gets
            // true when showAction is set or the text is non-empty: showAction false with "Edit"
            // still shows the action, while false with an empty or null text hides it.
            BindingAdapters.bindVisibleIf(this.actionText, (showAction != null && showAction.get())
                    || (action != null && !action.isEmpty()));
            TextViewBindingAdapter.setText(this.actionText, action);
        }
        // The click listeners are fixed objects, so they are bound only on the full pass.
        if ((dirtyFlags & 0x400L) != 0) {
            mBindingComponent.getViewBindings().bindClickListener(this.backButton, mCallback1);
            mBindingComponent.getViewBindings().bindClickListener(this.actionText, mCallback2);
            mBindingComponent.getViewBindings().bindClickListener(this.searchButton, mCallback3);
            mBindingComponent.getViewBindings().bindClickListener(this.cartButton, mCallback4);
            mBindingComponent.getViewBindings().bindClickListener(this.chatButton, mCallback5);
        }
    }
}
