/*
 * Drives the cart screen: it loads the cart summary from the user manager, builds one
 * CartItemViewModel row per product, and derives the item count, total, promotion discount and
 * payable amount. Each load, removal and accepted quantity change ends in refreshTotals, which
 * recomputes these figures from the held Cart and logs a checkout-view event. Quantity taps update
 * the row at once and send only the latest value after a one-second delay, while removals are
 * applied locally and undone on failure. When a promo code is set, it is re-applied after the
 * cart's products change, and checkout passes the cart and payable amount to the checkout screen.
 */
package com.valnelio.pawsket.ui.view.cart;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Cart;
import com.valnelio.pawsket.data.model.CartProduct;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.PromotionRequest;
import com.valnelio.pawsket.data.model.PromotionResponse;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.dialog.message.MessageListener;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.checkout.CheckOutActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import app.labels.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CartViewModel extends BaseViewModel<Object> implements OnItemClickListener {

    /**
     * Banner data for an empty cart; its action runs openMain.
     */
    public DialogData emptyState = new DialogData(2131230956, R.string.title_cart_empty, 2131951810, R.string.action_go_shopping, () -> this.openMain());
     public ObservableField<String> promoStatusText = new ObservableField<>(StringTable.lookup(-31222946145283L));
     public ObservableField<String> promoButtonText = new ObservableField<>(StringTable.lookup(-31218651177987L));
     /**
      * Cart total cost as set by refreshTotals; payable is this minus discountAmount, floored at
      * zero.
      */
     public ObservableFloat total = new ObservableFloat(0);
     public ObservableFloat payable = new ObservableFloat(0);
     /**
      * Starts at -1 and becomes the cart's item count at the first refreshTotals.
      */
     public ObservableInt totalItems = new ObservableInt(-1);
     /**
      * Read once in the constructor; loadCart uses it to decide whether to collect CartProduct
      * lines for promotion requests.
      */
     public ObservableBoolean loggedIn = new ObservableBoolean(false);
     private final ArrayList<CartItemViewModel> items = new ArrayList<>();
     public ItemListAdapter<CartItemViewModel> adapter = new ItemListAdapter<>(items, this);
     /**
      * Stays null for logged-in users, so applyPromotion then passes null as the product list.
      */
     private ArrayList<CartProduct> cartProducts = null;
     /**
      * Latest quantity tapped for each row position, written by onItemClick and read by
      * updateQuantity to drop superseded updates.
      */
     private final SparseIntArray quantities = new SparseIntArray();
     /**
      * True while a quantity change or promotion request is pending; checkout does nothing while
      * it is set.
      */
     public ObservableBoolean loading3 = new ObservableBoolean(false);
     private Cart cart;
     private float discountAmount;
     /**
      * Set from the last promotion response: a percentage rate is multiplied by the total, a fixed
      * rate is capped at the total.
      */
     private float discountRate;
     private boolean isPercentageDiscount;
     private boolean hasFreeShipping;
     /**
      * updateCartProducts re-applies the promotion only while this is non-empty; the error path of
      * applyPromotion sets it to null.
      */
     private String promoCode;

     public CartViewModel(Class repoClass) {
          super(repoClass);
          loggedIn.set(isUserLoggedIn());
     }

     private void confirmRemove(BaseProduct item, int position) {
          // Positions of -1 or greater than the list size are ignored.
          if (position == -1 || position > items.size()) {
               return;
          }
          // Removal runs from onConfirm (the remove-item button); onCancel only closes the dialog
          // and keeps the item.
          addFragmentWithDetails(StringTable.lookup(-31124161897475L), getString(R.string.alert_confirm_remove_item), getString(R.string.action_remove_item), getString(R.string.action_keep_item), new MessageListener() {
               @Override
               public void onConfirm() {
                    removeProduct(item, position);
               }

               @Override
               public void onCancel() {
                    dismissDialog();
               }
          });
     }

     private void loadCart() {
          showLoading();
          getUserManager().loadCartSummary(getLifecycleOwner(), new ApiCallback<Cart>() {
               @Override
               public void onError(ApiError error) {
                    // handleBackPress runs on both outcomes: here directly, and on success through
                    // refreshTotals.
                    handleBackPress();
                    showErrorAlert(error.getDisplayMessage());
               }

               @Override
               public void onSuccess(Cart cartDetails) {
                    // Rows are rebuilt in the cart's product order, so row positions match the
                    // cart's product list.
                    items.clear();
                    cart = cartDetails;
                    // For guests, each load starts a fresh CartProduct list that is filled
                    // alongside the rows.
                    if (!loggedIn.get()) {
                         cartProducts = new ArrayList<>();
                    }
                    // refreshTotals runs before the loop, so the figures come from the Cart
                    // object, not from the rows.
                    refreshTotals();
                    for (BaseProduct cartItem : cart.getCartProducts()) {
                         items.add(new CartItemViewModel(cartItem));
                         if (cartProducts != null) {
                              cartProducts.add(new CartProduct(cartItem));
                         }
                    }
                    adapter.notifyDataSetChanged();
               }
          });
     }

    private void openMain() {
        startActivity(MainActivity.class, null);
    }

     private void updateQuantity(int position, int updatedQuantity) {
          // Only the latest quantity scheduled for this row is sent
          int quantity = quantities.get(position);
          // It also returns if the list has shrunk so the position no longer exists. loading3
          // stays set on an early return and is cleared when the request for the latest value
          // completes.
          if (quantity != updatedQuantity || position >= items.size()) {
               return;
          }
          // The server answers with the product list, which becomes the cart's products in
          // updateCartProducts.
          getUserManager().changeCartItem(items.get(position).product.get(), updatedQuantity, getLifecycleOwner(), new ApiCallback<List<BaseProduct>>() {
               @Override
               public void onError(ApiError error) {
                    loading3.set(false);
                    showShortToast(error.getDisplayMessage());
               }

               @Override
               public void onSuccess(List<BaseProduct> products) {
                    loading3.set(false);
                    updateCartProducts(products);
               }
          });
     }

     private void scheduleQuantityUpdate(int updatedQuantity, int position) {
          loading3.set(true);
          // Taps within the second overwrite quantities[position], so only the last value is sent.
          // For example, taps to 3 then 4: the first callback sees 4 and returns, and the second
          // sends 4.
          // The update is sent only while the same row is still at this position.
          final CartItemViewModel row = items.get(position);
          // The no-argument Handler uses the calling thread's looper, so the delayed check runs on
          // that thread.
          new Handler().postDelayed(() -> {
               // Compared by identity: a removal or reload that shifts or replaces rows fails the
               // check, and loading3 is cleared instead of sending.
               if (position < items.size() && items.get(position) == row) {
                    updateQuantity(position, updatedQuantity);
               } else {
                    loading3.set(false);
               }
          }, 1000);
     }

     /**
      * The row and the cart's line of its product are removed locally first and put back at the
      * same position if the server call fails.
      */
     private void removeProduct(BaseProduct item, int position) {
          // The row object is kept so the failure path can put the same object back.
          final CartItemViewModel cartItem = items.get(position);
          dismissDialog();
          items.remove(position);
          adapter.notifyDataSetChanged();
          // Every cart line with the product's id is dropped, and refreshTotals then recomputes
          // from the shortened cart.
          cart.getCartProducts().removeIf(product -> Objects.equals(product.getId(), item.getId()));
          refreshTotals();

          getUserManager().resetCartItem(item, getLifecycleOwner(), new ApiCallback<List<BaseProduct>>() {
               @Override
               public void onError(ApiError error) {
                    showErrorAlert(error.getDisplayMessage());
                    // Reinsertion uses the old index in both lists, which relies on them still
                    // lining up as they did at removal.
                    cart.getCartProducts().add(position, cartItem.product.get());
                    items.add(position, cartItem);
                    adapter.notifyDataSetChanged();
                    refreshTotals();
               }

               @Override
               public void onSuccess(List<BaseProduct> cartProducts) {
                    // When the held cart reports zero items, the user manager's session is
                    // cleared.
                    if (cart.getTotalItems() == 0) {
                         getUserManager().clearSession();
                    }
               }
          });
     }

     private void logCartView() {
          // Nothing is logged until a cart has loaded.
          if (cart == null) {
               return;
          }
          Map<String, Object> data = new HashMap<>();
          data.put(StringTable.lookup(-30952363205635L), items.size());
          data.put(StringTable.lookup(-30978133009411L), total.get());
          data.put(StringTable.lookup(-31033967584259L), cart.getCartProducts().toString());
          // The screen name comes from a class stored in the default bundle.
          data.put(StringTable.lookup(-30814924252163L), ScreenNames.getScreenName((Class<?>) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
          trackEvent(StringTable.lookup(-30896528630787L), data);
     }

     private void logCheckoutView() {
          Map<String, Object> data = new HashMap<>();
          District savedDistrict = getUserManager().getSelectedDistrict();

          if (savedDistrict != null) {
               data.put(StringTable.lookup(-32867918619651L), savedDistrict.getName());
          }

          data.put(StringTable.lookup(-32915163259907L), payable.get());

          // Product text, summed quantity and line count are added only when the cart has
          // products. For example, lines with quantities 2 and 3 log a quantity of 5 and a count
          // of 2.
          if (cart != null && !CommonUtils.isListEmpty(cart.getCartProducts())) {
               data.put(StringTable.lookup(-32962407900163L), cart.getCartProducts().toString());
               int quantity = 0;
               for (BaseProduct product : cart.getCartProducts()) {
                    quantity += product.getCartQuantity();
               }
               data.put(StringTable.lookup(-32743364568067L), quantity);
               data.put(StringTable.lookup(-32782019273731L), cart.getCartProducts().size());
          }

          data.put(StringTable.lookup(-32593040712707L), ScreenNames.getScreenName((Class<?>) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
          trackEvent(StringTable.lookup(-32709004829699L), data);
     }

     private void updateCartProducts(List<BaseProduct> products) {
          cart.setCartProducts(products);
          // With a promo code and a non-empty list, the promotion is re-applied, and that path
          // ends in refreshTotals; with no code, totals are refreshed directly.
          if (!TextUtils.isEmpty(promoCode)) {
               if (!CommonUtils.isListEmpty(products)) {
                    applyPromotion();
               }
          } else {
               refreshTotals();
          }
     }

     private void refreshTotals() {
          handleBackPress();
          totalItems.set(cart.getTotalItems());
          total.set(cart.getTotalCost());
          // A percentage rate multiplies the total, so 0.1 on 200 gives 20; a fixed rate is capped
          // at the total, so 50 on 30 gives 30.
          discountAmount = isPercentageDiscount ? discountRate * total.get() : Math.min(discountRate, total.get());
          // A positive discount shows one text followed by the formatted amount; otherwise a fixed
          // text is shown.
          promoStatusText.set(discountAmount > 0 ? StringTable.lookup(-30930888369155L) + CommonUtils.formatAmount(discountAmount) : StringTable.lookup(-30956658172931L));
          // Clamped at zero: a discount of 30 on a total of 20 gives 0, not -10.
          payable.set(total.get() - discountAmount < 0 ? 0 : total.get() - discountAmount);
          // Every totals refresh also logs a checkout-view event.
          logCheckoutView();
     }

     private void applyPromotion() {
          loading3.set(true);
          // The request carries the promo code and cartProducts, which are filled only for guests.
          getUserManager().applyPromotion(new PromotionRequest(promoCode, cartProducts), getLifecycleOwner(), new ApiCallback<PromotionResponse>() {
               @Override
               public void onError(ApiError error) {
                    handleBackPress();
                    loading3.set(false);
                    // These statuses keep the promo code and show the error. Any other error drops
                    // the promo code and resets the discount state.
                    if (error.getStatusCode() == 402 || error.getStatusCode() == 500 || error.getStatusCode() == 504) {
                         showErrorAlert(error.getDisplayMessage());
                         refreshTotals();
                    } else {
                         promoCode = null;
                         discountRate = 0;
                         isPercentageDiscount = false;
                         if (hasFreeShipping) {
                              hasFreeShipping = false;
                         }
                         promoButtonText.set(StringTable.lookup(-31231536079875L));
                         promoStatusText.set(StringTable.lookup(-31227241112579L));
                         discountAmount = 0;
                         showErrorAlert(error.getDisplayMessage());
                         refreshTotals();
                    }
               }

               @Override
               public void onSuccess(PromotionResponse promotionResponse) {
                    loading3.set(false);
                    // Stores the response's discount terms; refreshTotals then turns them into
                    // discountAmount and payable.
                    isPercentageDiscount = promotionResponse.isPercentage();
                    discountRate = promotionResponse.getDiscountRate();
                    hasFreeShipping = promotionResponse.isFreeShipping();
                    refreshTotals();
                    // With free shipping, the button switches to the apply-coupon label.
                    if (hasFreeShipping) {
                         promoButtonText.set(getString(R.string.action_apply_coupon));
                    }
               }
          });
     }

    @Override
    public void onItemClick(int position, int viewId) {
          // At the product's stock quantity, only a limit toast is shown; otherwise the count goes
          // up by one, is stored in quantities, scheduled, and shown in the row right away.
          if (viewId == R.id.iv_item_add) {
               int count = Integer.parseInt(Objects.requireNonNull(items.get(position).quantity.get()));
               if (count == Objects.requireNonNull(items.get(position).product.get()).getStockQuantity()) {
                    showShortToast(getString(R.string.alert_stock_limit));
               } else {
                    count = Integer.parseInt(Objects.requireNonNull(items.get(position).quantity.get())) + 1;
                    quantities.put(position, count);
                    scheduleQuantityUpdate(count, position);
                    items.get(position).quantity.set(String.valueOf(count));
               }

          } else if (viewId == R.id.iv_item_remove) {
               // Above 1, the count goes down by one through the same delayed path; at 1 or below,
               // the user is asked to confirm removal instead.
               if (Integer.parseInt(Objects.requireNonNull(items.get(position).quantity.get())) > 1) {
                    int count = Integer.parseInt(Objects.requireNonNull(items.get(position).quantity.get())) - 1;
                    quantities.put(position, count);
                    scheduleQuantityUpdate(count, position);
                    items.get(position).quantity.set(String.valueOf(count));
               } else {
                    confirmRemove(items.get(position).product.get(), position);
               }
          } else if (viewId == R.id.ll_item_delete || viewId == R.id.iv_item_delete) {
               // The delete views remove the item without a confirmation dialog.
               removeProduct(items.get(position).product.get(), position);
          } else if (viewId == R.id.tv_item_brand) {
               // Opens the brand's products with the brand, its id and its name under the same
               // keys that BrandsViewModel uses for brand details.
               Bundle data = new Bundle();
               data.putSerializable(StringTable.lookup(-7901273728003L), Objects.requireNonNull(items.get(position).product.get()).getBrand());
               data.putString(StringTable.lookup(-7965698237443L), Objects.requireNonNull(items.get(position).product.get()).getBrandId());
               data.putString(StringTable.lookup(-7909863662595L), Objects.requireNonNull(items.get(position).product.get()).getBrandName());
               startActivity(BrandProductsActivity.class, data);
          } else if (viewId != 2131362050 && viewId != 2131363233) {
               // Any other view of the row opens the product; the two ids above are ignored
               Bundle data = new Bundle();
               data.putString(StringTable.lookup(-17436101125123L), Objects.requireNonNull(items.get(position).product.get()).getId());
               startActivity(ProductDetailsActivity.class, data);
          }
     }

     public void checkout() {
          // Ignored while a quantity or promotion request is pending, so checkout never starts
          // with figures that are still changing.
          if (loading3.get()) {
               return;
          }
          // A user who is not logged in only gets closeDialog, and no checkout screen is opened.
          if (!isUserLoggedIn()) {
               closeDialog();
               return;
          }
          Bundle data = new Bundle();
          data.putSerializable(StringTable.lookup(-31119866930179L), cart);
          data.putFloat(StringTable.lookup(-31132751832067L), payable.get());
          startActivity(CheckOutActivity.class, data);
     }

     public void goBackToMain() {
          // Starts the main screen as a new task, while openMain uses a plain startActivity.
          startNewTask(MainActivity.class, null);
     }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
          // The cart is reloaded on each resume, so changes made on other screens appear here.
          loadCart();
    }

    @Override
    public void onScreenDetached() {
        super.onScreenDetached();
          // Detaching the screen also triggers a reload.
          loadCart();
    }

    @Override
    public boolean shouldShowToolbar() {
        // Each call logs a cart-view event as a side effect and always answers true.
        logCartView();
        return true;
    }

}
