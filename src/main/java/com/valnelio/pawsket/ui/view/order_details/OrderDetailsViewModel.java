/*
 * Loads one order and turns it into display state for the order-details screen. The order comes
 * either as a serialized Order or as a bare id in the screen's arguments. Either way it is fetched
 * again. The response feeds several steps: cart rows for the adapter, a quantity total, a price
 * summary, and a formatted address. The city and district names in that address are filled from a
 * separate district lookup. From the loaded state, users can open the payment screen with the
 * order and address, or tap a product's brand to see its products.
 */
package com.valnelio.pawsket.ui.view.order_details;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.cart.CartItem;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsViewModel extends BaseViewModel<Object> implements OnItemClickListener {
    public ObservableField<String> address;
    /**
     * Wraps cartItems, so the rows follow that list after notifyDataSetChanged. Clicks on rows
     * come back to this view model.
     */
    public ItemListAdapter<CartItem> cartAdapter;
    private ArrayList<CartItem> cartItems = new ArrayList<>();
    public ObservableField<String> deliverTime;
    public ObservableField<String> discountLabel;
    public ObservableField<String> discountText;
    public ObservableInt itemCount;
    public ObservableField<String> orderDate;
    public ObservableField<Order> order;
    public ObservableField<String> orderTitle;
    // The order's step (Order.getStatusValue), 0 before an order loads.
    public ObservableInt orderStatus = new ObservableInt(0);
    public ObservableField<Drawable> productImage;
    public ObservableField<String> shippingFee;
    public ObservableField<String> shippingLabel;
    public ObservableField<String> subtotal;
    public ObservableField<String> total;
    public ObservableField<String> totalLabel;
    public ObservableInt totalQuantity;

    /**
     * Text fields start with fixed placeholder strings until an order loads. The order, title,
     * address and date fields start empty.
     */
    public OrderDetailsViewModel(Class cls) {
        super(cls);
        this.order = new ObservableField<>();
        this.orderTitle = new ObservableField<>();
        this.address = new ObservableField<>();
        this.orderDate = new ObservableField<>();
        this.totalQuantity = new ObservableInt(0);
        this.shippingFee = new ObservableField<>(h.b.a.a.a(-1046505923587L));
        this.discountText = new ObservableField<>(h.b.a.a.a(-1042210956291L));
        this.subtotal = new ObservableField<>(h.b.a.a.a(-1037915988995L));
        this.total = new ObservableField<>(h.b.a.a.a(-1033621021699L));
        this.deliverTime = new ObservableField<>(h.b.a.a.a(-1063685792771L));
        this.itemCount = new ObservableInt(0);
        this.shippingLabel = new ObservableField<>(h.b.a.a.a(-1059390825475L));
        this.discountLabel = new ObservableField<>(h.b.a.a.a(-1055095858179L));
        this.totalLabel = new ObservableField<>(h.b.a.a.a(-1050800890883L));
        this.productImage = new ObservableField<>();
        this.cartAdapter = new ItemListAdapter<>(this.cartItems, this);
    }

    private void loadOrder(int i) {
        // Clearing first matters because the arguments are re-read on both start and resume.
        // Without it, each reload would add the same products to the list again.
        this.cartItems.clear();
        showLoading();
        getUserManager().getOrder(i, getLifecycleOwner(), new ApiCallback<Order>() {

            @Override
            public void onSuccess(Order order) {
                OrderDetailsViewModel.this.handleBackPress();
                // Title text is a fixed prefix followed by the numeric order id.
                OrderDetailsViewModel.this.orderTitle.set(h.b.a.a.a(-7793899545603L) + order.getOrderId());
                OrderDetailsViewModel.this.order.set(order);
                OrderDetailsViewModel.this.orderStatus.set(order.getStatusValue());
                OrderDetailsViewModel.this.loadDistricts(order.getAddress());
                // The date pattern given to formatServerDate is built from fixed pieces around the
                // custom_size string resource.
                OrderDetailsViewModel.this.orderDate.set(CommonUtils.formatServerDate(order.getDate(), h.b.a.a.a(-7785309611011L) + OrderDetailsViewModel.this.getString2(R.string.custom_size) + h.b.a.a.a(-986376381443L)));
                boolean isAutoship = order.isAutoship();
                float autoshipPrice = 0.0f;
                int quantity = 0;
                float price = 0.0f;
                List<BaseProduct> cartProducts = order.getCartProducts();
                if (cartProducts != null && cartProducts.size() > 0) {
                    for (BaseProduct baseProduct : cartProducts) {
                        // The per-unit price is the full price for autoship orders or for products
                        // with no discount. Otherwise the discount's getDiscountRate value is used
                        // as the unit price. Example: price 10 ×2 with no discount plus a
                        // discounted item at rate 6 ×1 gives price 26 and quantity 3.
                        float productPrice = (isAutoship || baseProduct.getDiscount() == null) ? baseProduct.getPrice() : baseProduct.getDiscount().getDiscountRate();
                        quantity += baseProduct.getCartQuantity();
                        price += ((float) baseProduct.getCartQuantity()) * productPrice;
                        // Only autoship orders collect savings. Each product adds (price −
                        // autoshipPrice) × quantity, so price 10, autoship price 9 and quantity 2
                        // add 2.
                        autoshipPrice = !isAutoship ? autoshipPrice : autoshipPrice + (baseProduct.getPrice() - baseProduct.getAutoshipPrice()) * ((float) baseProduct.getCartQuantity());
                        OrderDetailsViewModel.this.cartItems.add(new CartItem(baseProduct, isAutoship));
                    }
                }
                OrderDetailsViewModel.this.deliverTime.set(order.getDeliverTime());
                OrderDetailsViewModel.this.totalQuantity.set(quantity);
                // The autoship savings go in as the discount; for non-autoship orders this is 0,
                // which lets updatePriceSummary fall back to the order's promotion.
                OrderDetailsViewModel.this.updatePriceSummary(order, price, autoshipPrice);
                OrderDetailsViewModel.this.cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                OrderDetailsViewModel.this.handleBackPress();
                OrderDetailsViewModel.this.showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    /**
     * A serialized Order takes precedence. It is shown at once and then refetched by its id.
     * Without it, an int id key triggers the fetch. With neither key, nothing loads.
     */
    private void readArguments(Bundle bundle) {
        if (bundle.containsKey(h.b.a.a.a(-7750949872643L))) {
            Order savedOrder = (Order) bundle.getSerializable(h.b.a.a.a(-7750949872643L));
            if (savedOrder != null) {
                this.order.set(savedOrder);
                loadOrder(savedOrder.getOrderId());
            }
        } else if (bundle.containsKey(h.b.a.a.a(-35182905992195L))) {
            loadOrder(bundle.getInt(h.b.a.a.a(-35182905992195L)));
        }
    }

    /**
     * Shipping is zero when the promotion grants free shipping, and zero shows the free-delivery
     * string. A zero discount is replaced by the promotion's value: a percentage promotion gives
     * discountValue × getTotalPrice, otherwise the flat value. Example: subtotal 26, shipping 5,
     * promotion 0.1 of 31 gives discount 3.1 and total 27.9. With autoship savings of 2 on a
     * subtotal of 20 and free shipping, the total is 18.
     */
    private void updatePriceSummary(Order currentOrder, float productsTotal, float discount) {
        float shippingRate = (currentOrder.getPromotion() == null || !currentOrder.getPromotion().isFreeShipping()) ? currentOrder.getShippingRate() : 0.0f;
        this.shippingFee.set(shippingRate == 0.0f ? getString2(R.string.delivery_shipping_free) : CommonUtils.formatAmount(shippingRate));
        this.subtotal.set(CommonUtils.formatAmount(productsTotal));
        float promotionDiscount = 0.0f;
        if (discount == 0.0f) {
            if (currentOrder.getPromotion() != null) {
                if (currentOrder.getPromotion().isPercentage()) {
                    promotionDiscount = currentOrder.getPromotion().discountValue() * currentOrder.getTotalPrice();
                } else {
                    promotionDiscount = currentOrder.getPromotion().discountValue();
                }
            }
            discount = promotionDiscount;
        }
        // A discount is shown as a negative amount; zero shows a fixed string instead.
        this.discountText.set(discount == 0.0f ? h.b.a.a.a(-917656904707L) : CommonUtils.formatAmount(-1.0f * discount));
        this.total.set(CommonUtils.formatAmount((productsTotal + shippingRate) - discount));
    }

    /**
     * A null address sends no request and leaves the address field as it was. An error shows an
     * alert without setting the address.
     */
    private void loadDistricts(Address orderAddress) {
        if (orderAddress != null) {
            getUserManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {

                @Override
                public void onSuccess(List<District> list) {
                    if (!CommonUtils.isListEmpty(list)) {
                        for (District district : list) {
                            // A district whose parentId is 0 is top level, so its own name becomes
                            // the city.
                            if (district.getId() == orderAddress.getDistrictId()) {
                                if (district.getParentId() == 0) {
                                    orderAddress.setCity(district.getName());
                                    OrderDetailsViewModel.this.address.set(orderAddress.toFormattedAddress());
                                    return;
                                }
                                // The matched district is nested: its parent holds the city name
                                for (District parent : list) {
                                    if (parent.getId() == district.getParentId()) {
                                        orderAddress.setCity(parent.getName());
                                        orderAddress.setDistrict(district.getName());
                                        OrderDetailsViewModel.this.address.set(orderAddress.toFormattedAddress());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reached on an empty list, an unmatched district id, or a nested district
                    // whose parent is absent. The address is then formatted without new city or
                    // district names.
                    OrderDetailsViewModel.this.address.set(orderAddress.toFormattedAddress());
                }

                @Override
                public void onError(ApiError error) {
                    OrderDetailsViewModel.this.showErrorAlert(error.getDisplayMessage());
                }
            });
        }
    }

    /**
     * The address value is still null if the district lookup has not finished or failed.
     */
    public void openPayment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(h.b.a.a.a(-767333049347L), this.order.get());
        bundle.putString(h.b.a.a.a(-775922983939L), this.address.get());
        navigateTo(R.id.action_order_details_to_payment, bundle);
    }

    /**
     * Only a tap on the brand view acts. It passes the product's brand object, brand id and brand
     * name to BrandProductsActivity, and the position must be within cartItems.
     */
    @Override
    public void onItemClick(int i, int viewId) {
        if (viewId == R.id.home_product_brand) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(h.b.a.a.a(-7901273728003L), this.cartItems.get(i).product.getBrand());
            bundle.putString(h.b.a.a.a(-7965698237443L), this.cartItems.get(i).product.getBrandId());
            bundle.putString(h.b.a.a.a(-7909863662595L), this.cartItems.get(i).product.getBrandName());
            startActivity2(BrandProductsActivity.class, bundle);
        }
    }

    /**
     * Each resume re-reads the arguments, so the order is fetched again whenever the screen
     * returns.
     */
    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        readArguments(getDefaultBundle());
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        setTitle(getString2(R.string.home_nav_bot_order));
        readArguments(getDefaultBundle());
    }

    @Override
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
