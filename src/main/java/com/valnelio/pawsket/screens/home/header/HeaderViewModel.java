/*
 * Holds the state a screen header binds to: title, action button, cart badge and visibility flags.
 * Construction starts a cart-count fetch whose callback writes the count into cartCount, or 0 on
 * error. Each time the screen starts or resumes, updateState refreshes the title and flags from
 * base-class state. The header actions open the cart, search or the Intercom messenger.
 */
package com.valnelio.pawsket.screens.home.header;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.cart.CartActivity;
import com.valnelio.pawsket.ui.view.search.SearchActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import strings.obfuscation.runtime.StringDecoder;

import io.intercom.android.sdk.Intercom;

import java.util.HashMap;
import java.util.Objects;

public class HeaderViewModel extends BaseViewModel<Object> {

    /**
     * Set by setActionButton and called by onActionClick with a null view, so listeners must not
     * rely on the view argument.
     */
    private View.OnClickListener actionListener;
    public ObservableBoolean showBanner = new ObservableBoolean(false);
    public ObservableBoolean showCart = new ObservableBoolean(false);
    public ObservableBoolean showProgress = new ObservableBoolean(false);
    public ObservableBoolean showFooter = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>(StringDecoder.decode(-21280096855043L));
    public ObservableField<String> actionText = new ObservableField<>(StringDecoder.decode(-21275801887747L));
    public ObservableBoolean showAction = new ObservableBoolean(false);
    public ObservableBoolean showPlaceholder = new ObservableBoolean(false);
    public ObservableInt cartCount = new ObservableInt(0);

    public HeaderViewModel(Class baseViewModelClass) {
        super(baseViewModelClass);
        observeCartCount();
    }

    private void observeCartCount() {
        hasContent().clear();
        // On error the badge is reset to 0 rather than keeping a stale count.
        getUserManager().fetchCartCount(hasContent(), new ApiCallback<Integer>() {
            @Override
            public void onError(ApiError apiError) {
                cartCount.set(0);
            }

            @Override
            public void onSuccess(Integer count) {
                cartCount.set(count);
            }
        });
    }

    public void onActionClick() {
        if (actionListener != null) {
            actionListener.onClick(null);
        }
    }

    public void onBackClick() {
        clearState();
    }

    public void openCart() {
        startActivity(CartActivity.class, null);
    }

    public void openChat() {
        // Guests are registered with Intercom as unidentified users before the messenger opens.
        if (!isUserLoggedIn()) {
            Intercom.client().registerUnidentifiedUser();
        }
        // The screen name comes from a Class stored in the default bundle under a fixed key. It is
        // sent as the only parameter of a tracking event before the messenger is shown.
        String screenName = ScreenNames.getScreenName((Class) getDefaultBundle()
                .getSerializable(StringDecoder.decode(-22761860572163L)));
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(-21271506920451L), screenName);
        trackEvent(StringDecoder.decode(-21112593130499L), params);
        Intercom.client().displayMessenger();
    }

    public void openSearch() {
        startActivity(SearchActivity.class, null);
    }

    public void setShowBanner(boolean show) {
        showBanner.set(show);
    }

    public void setShowProgress(boolean show) {
        showProgress.set(show);
    }

    /**
     * When isClean is true, only the placeholder flag changes. Otherwise an empty current title
     * takes any new value, even a blank one, while a non-empty title is replaced only by a
     * non-blank, different value. For example, "Cart" followed by "  " stays "Cart".
     */
    public void updateState(String title, boolean isClean, boolean showBanner, boolean showCart, boolean showProgress, boolean showFooter) {
        showPlaceholder.set(isClean);
        if (!isClean) {
            if (TextUtils.isEmpty(this.title.get())) {
                this.title.set(title);
            } else if (!CommonUtils.isBlankString(title) && !Objects.equals(title, this.title.get())) {
                this.title.set(title);
            }
            this.showCart.set(showCart);
            this.showBanner.set(showBanner);
            this.showFooter.set(showFooter);
            this.showProgress.set(showProgress);
        }
    }

    @Override
    public void setActionButton(String action, View.OnClickListener listener) {
        actionText.set(action);
        actionListener = listener;
    }

    /**
     * Unlike updateState, this always overwrites the title, even with a blank one, and it hides
     * the placeholder.
     */
    @Override
    public void setTitle(String title) {
        showPlaceholder.set(false);
        this.title.set(title);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        // The same refresh runs in onScreenStarted, so the header state is rebuilt on both start
        // and resume.
        updateState(getRouteName(), isReady(), isBackEnabled(), isSessionActive(),
                isBackAllowed(), isAuthenticated());
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        updateState(getRouteName(), isReady(), isBackEnabled(), isSessionActive(),
                isBackAllowed(), isAuthenticated());
    }
}
