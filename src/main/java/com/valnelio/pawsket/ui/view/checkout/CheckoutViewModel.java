/*
 * Drives the checkout screen. It loads the user's addresses and districts, payment methods, seven
 * delivery days with their time sections, and the shipping rate for the chosen address. It keeps
 * subtotal, shipping, promotion discount and total in step inside observable fields bound to the
 * layout. Each resume calls initData, which starts these loads without waiting for one another;
 * addresses appear only after the user refresh and the district lookup both finish. The selection
 * indices are shared state that validateAndPlaceOrder checks before placeOrder builds a Checkout,
 * and analytics events are sent when the screen is viewed, when an order is attempted and when a
 * purchase succeeds.
 */
package com.valnelio.pawsket.ui.view.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Cart;
import com.valnelio.pawsket.data.model.Checkout;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.model.OrderResponse;
import com.valnelio.pawsket.data.model.PaymentMethod;
import com.valnelio.pawsket.data.model.PromotionRequest;
import com.valnelio.pawsket.data.model.PromotionResponse;
import com.valnelio.pawsket.data.model.ShippingRule;
import com.valnelio.pawsket.data.model.TimeSection;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.dialog.message.MessageListener;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.profile.ProfileActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;
import com.valnelio.pawsket.ui.view.web.WebActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import app.labels.StringTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CheckoutViewModel extends BaseViewModel<CheckOutView> {

    public ObservableField<String> discountText = new ObservableField<>(StringTable.lookup(-34938092856323L));
    /**
     * Amount subtracted from the total once a promotion succeeds. resetPromo sets it back to zero,
     * and loadShippingRate reuses it when the rate changes later.
     */
    public float discount = 0f;
    public ObservableBoolean freeShipping = new ObservableBoolean(false);
    /**
     * Rate from the last successful shipping-rule load. It starts at zero, so totals computed
     * before that load carry no shipping.
     */
    private float shippingRate = 0f;
    public ObservableBoolean shippingLoading = new ObservableBoolean(false);
    /**
     * Shows the formatted shipping rate, with a prefix added when free shipping applies.
     */
    public ObservableField<String> shippingLabel = new ObservableField<>(StringTable.lookup(-34933797889027L));
    public ObservableFloat subtotal = new ObservableFloat(0);
    public ObservableFloat total = new ObservableFloat(0);
    public ObservableField<Address> selectedAddress = new ObservableField<>();
    public ObservableField<String> addressHint = new ObservableField<>(StringTable.lookup(-34955272725507L));
    /**
     * -1 means no address is chosen yet, and validateAndPlaceOrder blocks on it. It indexes the
     * filtered addresses list, not the list the server returned.
     */
    private int selectedAddressIndex = -1;
    public ObservableBoolean hasAddresses = new ObservableBoolean(false);
    public ObservableField<String> addressMessage = new ObservableField<>(StringTable.lookup(-34950977758211L));
    private final List<District> districts = new ArrayList<>();
    /**
     * Holds only the addresses that passed the warehouse filter in populateAddresses. Positions
     * match addressTitles and formattedAddressTitles one to one.
     */
    protected List<Address> addresses = new ArrayList<>();
    public ObservableArrayList<String> addressTitles = new ObservableArrayList<>();
    public ObservableArrayList<String> formattedAddressTitles = new ObservableArrayList<>();
    public ObservableBoolean promoApplied = new ObservableBoolean(false);
    public ObservableBoolean promoLoading = new ObservableBoolean(false);
    public ObservableField<String> promoCode = new ObservableField<>(StringTable.lookup(-34946682790915L));
    private final Calendar calendar = Calendar.getInstance();
    public ObservableField<String> timeSlotHint = new ObservableField<>(StringTable.lookup(-34976747561987L));
    public ObservableBoolean timeSlotsLoading = new ObservableBoolean(false);
    /**
     * Time sections from the server for the chosen day. timeSlotItems wraps each one at the same
     * position, which placeOrder and buildOrder rely on when they read by selectedTimeIndex.
     */
    private final List<TimeSection> timeSections = new ArrayList<>();
    /**
     * Index into timeSections and timeSlotItems. It is reset to -1 whenever a new slot list
     * arrives.
     */
    private int selectedTimeIndex = -1;
    private final ArrayList<TimeSectionItem> timeSlotItems = new ArrayList<>();
    public ItemListAdapter<TimeSectionItem> timeSlotAdapter = new ItemListAdapter<>(timeSlotItems,
            new DateChangeListener(this));
    /**
     * Index 0 is today. placeOrder and buildOrder send no schedule date for it and an ISO date for
     * any later day.
     */
    private int selectedDayIndex = 0;
    private final ArrayList<DateSectionItem> dayItems = new ArrayList<>();
    public ItemListAdapter<DateSectionItem> dayAdapter = new ItemListAdapter<>(dayItems,
            new LimitChangeListener(this));
    private final District selectedDistrict = null;
    /**
     * Set to 0 when payment methods load with at least one entry; it stays -1 until then.
     */
    private int selectedPaymentIndex = -1;
    private final ArrayList<PaymentMethodItem> paymentItems = new ArrayList<>();
    public ItemListAdapter<PaymentMethodItem> paymentAdapter = new ItemListAdapter<>(paymentItems,
            new AmountChangeListener(this));
    private BottomSheetDialog sheetDialog;
    /**
     * Limits the promotion request to at most one resend per attempt. It is cleared on final
     * success or failure.
     */
    private boolean promoRetried = false;
    /**
     * Kept in a field so that initData can remove this same instance before observing again.
     */
    private final Observer<String> serverTimeObserver = s -> updateTimeSlotSelection(s);

    public CheckoutViewModel(Class cls) {
        super(cls);
    }

    /**
     * showAddressSheet creates the sheet lazily, and onScreenResumed calls it before any click is
     * possible, so sheetDialog is set by the time it is shown here. With no addresses, the user
     * goes straight to the address form.
     */
    public void onChangeAddressClick() {
        if (hasAddresses.get()) {
            showAddressSheet();
            sheetDialog.show();
        } else {
            openAddressDetails();
        }
    }

    /**
     * Builds the Checkout from the current selections and submits it through one of two server
     * calls, chosen by whether the selected payment method is online. The time and payment indices
     * must be valid. validateAndPlaceOrder checks them, while the profile return path in
     * onActivityResult2 calls this method directly.
     */
    public void placeOrder() {
        if (selectedAddress.get() == null) {
            showShortToast(getString2(R.string.error_no_address_selected));
            return;
        }
        String addressId = selectedAddress.get().getId();
        String paymentMethodId = paymentItems.get(selectedPaymentIndex).getId();
        Integer timeSectionId = timeSections.get(selectedTimeIndex).getId();
        String promoCode = this.promoCode.get();
        // Today (index 0) is sent as null. Choosing the third day, for example, sends that day's
        // ISO-formatted date.
        String scheduleOrderDate = selectedDayIndex == 0 ? null : CommonUtils.formatIsoDateSafe(dayItems.get(selectedDayIndex).getDate());
        Checkout checkout = new Checkout(addressId, paymentMethodId, timeSectionId, promoCode, scheduleOrderDate);
        setLoading(true);
        // For offline payment the order is created at once and its id comes back. For online
        // payment the server returns a URL, which is opened for payment instead.
        if (!paymentItems.get(selectedPaymentIndex).isOnlinePayment()) {
            getUserManager().checkout(checkout, getLifecycleOwner(), new ApiCallback<OrderResponse>() {
                private void navigateToOrderResult(OrderResponse orderResponse) {
                    Bundle bundle = new Bundle();
                    // The order id goes into the bundle so that the screen reached through
                    // action_orderResult can show that order.
                    bundle.putInt(StringTable.lookup(-35182905992195L), orderResponse.getOrderId());
                    CheckoutViewModel.this.openScreenForResult(MainActivity.class, R.id.action_orderResult, bundle);
                }

                private void navigateToMainOnDismiss(DialogInterface dialogInterface) {
                    CheckoutViewModel.this.openScreen(MainActivity.class, null);
                }

                @Override
                public void onError(ApiError apiError) {
                    handleBackPress();
                    showErrorAlert(apiError.getDisplayMessage());
                }

                @Override
                public void onSuccess(OrderResponse orderResponse) {
                    handleBackPress();
                    // The order snapshot is built from the current selections after the server
                    // confirms. It is then tagged with the server's order id before purchase
                    // tracking.
                    Order order = buildOrder();
                    if (order != null) {
                        order.setOrderId(orderResponse.getOrderId());
                        trackPurchase(orderResponse, order);
                    }
                    // Confirming the sheet opens the order result, while dismissing it returns to
                    // the main screen.
                    createCancelableBottomSheet(R.layout.bottom_sheet_checkout_success, getBinding().getItems(), true,
                            () -> navigateToOrderResult(orderResponse), dialogInterface -> navigateToMainOnDismiss(dialogInterface)).show();
                }
            });
        } else {
            getUserManager().placeOrder(checkout, getLifecycleOwner(), new ApiCallback<String>() {
                @Override
                public void onError(ApiError apiError) {
                    handleBackPress();
                    showErrorAlert(apiError.getDisplayMessage());
                }

                @Override
                public void onSuccess(String url) {
                    handleBackPress();
                    openWebPayment(url);
                }
            });
        }
        // Sent right after the request is issued and before either callback runs, so it records
        // the attempt whatever the outcome.
        trackPlaceOrderAttempt(paymentItems.get(selectedPaymentIndex).title.get());
    }

    /**
     * Checks address, delivery slot and payment method in that order and reports the first one
     * missing. It then refreshes the user so that the profile check uses server data.
     */
    public void validateAndPlaceOrder() {
        if (selectedAddressIndex == -1) {
            showShortToast(getString2(R.string.error_no_address_selected));
            return;
        }
        if (selectedTimeIndex == -1) {
            showShortToast(getString2(R.string.error_no_delivery_day_slot_selected));
            return;
        } else if (selectedPaymentIndex == -1 || selectedPaymentIndex >= paymentItems.size()) {
            showInfoBanner(getString2(R.string.info_no_payment_method_selected));
            return;
        } else {
            getUserManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
                @Override
                public void onError(ApiError apiError) {
                    showErrorAlert(apiError.getDisplayMessage());
                }

                @Override
                public void onSuccess(User user) {
                    // An empty phone number, or hasFakeEmail() returning true, diverts to the
                    // profile dialog. In that case the order is placed only after the profile
                    // screen returns RESULT_OK.
                    if (TextUtils.isEmpty(user.getPhoneNumber()) || user.hasFakeEmail()) {
                        showProfileRequiredDialog();
                    } else {
                        placeOrder();
                    }
                }
            });
        }
    }

    /**
     * Clears every promotion effect and restores the plain shipping total.
     */
    public void onPromoRemoved() {
        getBinding().showFailure();
        resetPromo();
    }

    /**
     * Runs on every resume, so all lists and selections are reloaded from the server each time the
     * screen comes back to the foreground.
     */
    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        showAddressSheet();
        initData();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // Request 6 is the address form opened by openAddressDetails. RESULT_OK (-1) with an
        // address list rebuilds the addresses and asks for the last one to be selected; a returned
        // list of four requests index 3, which takes effect if that address passes the warehouse
        // filter.
        if (requestCode == 6) {
            if (resultCode == -1 && data != null && data.hasExtra(StringTable.lookup(-16220625380355L))) {
                List<Address> list = (ArrayList) data.getSerializableExtra(StringTable.lookup(-16220625380355L));
                if (!CommonUtils.isListEmpty(list)) {
                    // Districts already loaded are reused to fill in address names; when none are
                    // cached, the addresses go through unresolved.
                    populateAddresses(list, CommonUtils.isListEmpty(districts) ? null : districts,
                            list.size() - 1);
                }
            }
        } else if (requestCode == 9) {
            // Request 9 is the profile screen opened from showProfileRequiredDialog. On RESULT_OK
            // the order is placed without running the validation checks again.
            if (resultCode == -1) {
                placeOrder();
            }
        } else {
            super.onActivityResult2(requestCode, resultCode, data);
        }
    }

    /**
     * A blank code sends nothing. On success the discount, the free-shipping flag, the labels and
     * the total are all recomputed from the response.
     */
    public void applyPromo() {
        if (!CommonUtils.isBlankString(promoCode.get())) {
            promoLoading.set(true);
            getUserManager().applyPromotion(new PromotionRequest(promoCode.get()), getLifecycleOwner(), new ApiCallback<PromotionResponse>() {
                @Override
                public void onError(ApiError apiError) {
                    handleBackPress();
                    promoLoading.set(false);
                    // These status codes are treated as transient and the request is sent again once
                    if (!promoRetried && (apiError.getStatusCode() == 402 || apiError.getStatusCode() == 500 || apiError.getStatusCode() == 504)) {
                        promoRetried = true;
                        applyPromo();
                        return;
                    }
                    // Reached on a status that is not retried, or on the second failure. The flag
                    // is cleared so that the next manual apply gets its own retry.
                    promoRetried = false;
                    resetPromo();
                    showErrorAlert(apiError.getDisplayMessage());
                }

                @Override
                public void onSuccess(PromotionResponse promotionResponse) {
                    promoRetried = false;
                    promoLoading.set(false);
                    promoApplied.set(true);
                    getBinding().showSuccess();
                    // Percentage promotions scale the subtotal, so discountValue() of 0.1 on a
                    // subtotal of 200 gives 20. Fixed ones are capped at the subtotal, so a rate
                    // of 50 on a subtotal of 30 gives 30 and the item part never goes below zero.
                    discount = promotionResponse.isPercentage() ?
                            promotionResponse.discountValue() * subtotal.get() :
                            Math.min(promotionResponse.getDiscountRate(), subtotal.get());
                    freeShipping.set(promotionResponse.isFreeShipping());
                    discountText.set(discount > 0f ? CommonUtils.formatAmount(discount) : StringTable.lookup(-35088416711683L));
                    // With free shipping the rate stays visible in the label, behind a prefix, but
                    // is left out of the total.
                    if (freeShipping.get()) {
                        shippingLabel.set(StringTable.lookup(-35084121744387L) + CommonUtils.formatAmount(shippingRate));
                    }
                    // Example: subtotal 100, shipping 15 and discount 20 give 95. With free
                    // shipping the same values give 80.
                    total.set(subtotal.get() + (freeShipping.get() ? 0 : shippingRate) - discount);
                }
            });
        }
    }

    public void onAddressItemClick(int position, int viewType) {
        selectAddress(position, viewType);
    }

    public void onTimeSlotClick(int position, int viewType) {
        selectTimeSlot(position, viewType);
    }

    public void onDayClick(int position, int viewType) {
        selectDay(position, viewType);
    }

    public void onPaymentMethodClick(int position, int viewType) {
        selectPaymentMethod(position, viewType);
    }

    /**
     * Builds seven day entries starting today, each offset by i days. It then disables today if
     * the cutoff has passed and loads time sections for the first usable day.
     */
    private void loadDeliveryDays() {
        dayItems.clear();
        selectedDayIndex = 0;
        Calendar calendar = Calendar.getInstance();
        Date time = calendar.getTime();
        for (int i = 0; i < 7; i++) {
            // Resetting to the captured start time on each pass keeps the offsets from piling up,
            // so entry i is exactly i days after today.
            calendar.setTime(time);
            calendar.add(Calendar.DATE, i);
            dayItems.add(new DateSectionItem(calendar.getTime(), i));
        }
        // Uses the server time that is already cached; later updates arrive through
        // serverTimeObserver.
        updateTimeSlotSelection(getUserManager().getServerTime().getValue());
        if (dayItems.size() > 0) {
            DateSectionItem firstItem = dayItems.get(0);
            if (firstItem.enabled.get()) {
                // Today is requested with a null date, and any other day with its ISO date.
                loadTimeSlots(null);
            } else {
                // Reads index 1 directly; the loop above always creates seven entries, so that
                // index exists.
                loadTimeSlots(dayItems.get(1).getDate());
            }
        }
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * Disables today once the server time has reached the cutoff from getCutOffTime. A server time
     * that cannot be parsed leaves every day as it is.
     */
    private void updateTimeSlotSelection(String str) {
        int cutoffMinute = 0;
        Date parseHttpDate = CommonUtils.parseHttpDate(str);
        if (parseHttpDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseHttpDate);
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
            int currentHour = calendar.get(11);
            int currentMinute = calendar.get(12);
            Date parseTime = CommonUtils.parseTime(getUserManager().getCutOffTime());
            if (parseTime != null) {
                calendar.setTime(parseTime);
            }
            // Without a configured cutoff time, 13:00 is used
            int cutoffHour = parseTime == null ? 13 : calendar.get(11);
            if (parseTime != null) {
                cutoffMinute = calendar.get(12);
            }
            // Reaching the cutoff itself counts as passing it. With no configured time, 13:00
            // disables today and 12:59 does not; with a cutoff of 10:30, both 10:30 and 11:00
            // disable it.
            if (currentHour > cutoffHour || (currentHour == cutoffHour && currentMinute >= cutoffMinute)) {
                if (dayItems.size() > 0) {
                    dayItems.get(0).enabled.set(false);
                    // Only a selection still on today is moved to the next day, and that day's
                    // time sections are reloaded. A later day that is already chosen stays
                    // selected.
                    if (selectedDayIndex == 0) {
                        dayItems.get(0).checked.set(false);
                        dayItems.get(1).checked.set(true);
                        selectedDayIndex = 1;
                        loadTimeSlots(dayItems.get(1).getDate());
                    }
                }
            }
        }
    }

    /**
     * Replaces the payment list and preselects the first method. An empty result leaves the list
     * empty and the index unchanged.
     */
    private void loadPaymentMethods() {
        showLoading();
        getUserManager().loadPaymentMethods(getLifecycleOwner(), new ApiCallback<List<PaymentMethod>>() {
            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                showErrorAlert(apiError.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<PaymentMethod> list) {
                handleBackPress();
                paymentItems.clear();
                if (!CommonUtils.isListEmpty(list)) {
                    selectedPaymentIndex = 0;
                    for (int i = 0; i < list.size(); i++) {
                        paymentItems.add(new PaymentMethodItem(list.get(i), i == 0));
                    }
                }
                paymentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each success discards the previous slots and selection, so changing the day always requires
     * picking a slot again. An error only stops the loading indicator and keeps the old list.
     */
    private void loadTimeSlots(Date date) {
        timeSlotsLoading.set(true);
        getUserManager().loadTimeSections(date == null ? null : CommonUtils.formatIsoDate(date),
                getLifecycleOwner(), new ApiCallback<List<TimeSection>>() {
                    @Override
                    public void onError(ApiError apiError) {
                        timeSlotsLoading.set(false);
                    }

                    @Override
                    public void onSuccess(List<TimeSection> list) {
                        timeSlotsLoading.set(false);
                        selectedTimeIndex = -1;
                        timeSections.clear();
                        timeSlotItems.clear();
                        if (!CommonUtils.isListEmpty(list)) {
                            timeSections.addAll(list);
                            for (TimeSection timeSection : timeSections) {
                                timeSlotItems.add(new TimeSectionItem(timeSection));
                            }
                        }
                        timeSlotAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A click on the method already selected does nothing. Otherwise the check mark moves from the
     * old item to the new one.
     */
    private void selectPaymentMethod(int position, int viewType) {
        if (position != selectedPaymentIndex) {
            paymentItems.get(selectedPaymentIndex).checked.set(false);
            paymentItems.get(position).checked.set(true);
            selectedPaymentIndex = position;
        }
    }

    /**
     * Opened for a result with request code 6, which onActivityResult2 handles.
     */
    private void openAddressDetails() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringTable.lookup(-34839308608515L), true);
        startActivityForResult3(AddressDetailsActivity.class, 6, bundle);
    }

    /**
     * Ignores positions outside the list and disabled slots, so a disabled slot can never become
     * the selection.
     */
    private void selectTimeSlot(int position, int viewType) {
        if (position != -1 && position < timeSlotItems.size() && timeSlotItems.get(position).enabled.get()) {
            if (selectedTimeIndex != -1) {
                timeSlotItems.get(selectedTimeIndex).checked.set(false);
            }
            timeSlotItems.get(position).checked.set(true);
            selectedTimeIndex = position;
        }
    }

    /**
     * Uses the same guards as selectTimeSlot. A valid day also reloads its time sections, which
     * resets selectedTimeIndex.
     */
    private void selectDay(int position, int viewType) {
        if (position != -1 && position < dayItems.size() && dayItems.get(position).enabled.get()) {
            if (selectedDayIndex != -1) {
                dayItems.get(selectedDayIndex).checked.set(false);
            }
            dayItems.get(position).checked.set(true);
            selectedDayIndex = position;
            loadTimeSlots(dayItems.get(position).getDate());
        }
    }

    /**
     * Stores the choice both here and as the user manager's selected address id, so that
     * populateAddresses can restore it later. It then reloads the shipping rate, which updates the
     * total.
     */
    private void selectAddress(int position, int viewType) {
        selectedAddressIndex = position;
        selectedAddress.set(addresses.get(position));
        getUserManager().setSelectedAddressId(addresses.get(selectedAddressIndex).getId());
        loadShippingRate(addresses.get(position));
    }

    /**
     * Passes the payment URL, the screen title, a district name, the shipping rate and a
     * serialized order snapshot to the web screen in one bundle.
     */
    private void openWebPayment(String str) {
        Bundle bundle = new Bundle();
        bundle.putString(StringTable.lookup(-34744819328003L), str);
        bundle.putString(StringTable.lookup(-34504301159427L), getString2(R.string.title_checkout));
        String lookup = StringTable.lookup(-34560135734275L);
        District district = selectedDistrict;
        bundle.putString(lookup, district == null ? StringTable.lookup(-34573020636163L) : district.getName());
        bundle.putFloat(StringTable.lookup(-34568725668867L), shippingRate);
        bundle.putSerializable(StringTable.lookup(-34371157173251L), buildOrder());
        startActivity2(WebActivity.class, bundle);
    }

    /**
     * onConfirm only closes the dialog. onCancel closes it and opens the profile screen for a
     * result with request code 9.
     */
    private void showProfileRequiredDialog() {
        addFragmentWithDetails(StringTable.lookup(-34749114295299L), getString2(R.string.title_profile_required), getString2(R.string.error_profile_required), getString2(R.string.action_edit_profile), new MessageListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
            }

            @Override
            public void onCancel() {
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean(StringTable.lookup(-35109891548163L), true);
                startActivityForResult3(ProfileActivity.class, 9, bundle);
            }
        });
    }

    /**
     * The total becomes subtotal plus shipping with no discount; subtotal 100 and rate 15, for
     * example, give 115.
     */
    private void resetPromo() {
        promoCode.set(StringTable.lookup(-34723344491523L));
        promoApplied.set(false);
        discountText.set(StringTable.lookup(-34753409262595L));
        discount = 0f;
        freeShipping.set(false);
        shippingLabel.set(CommonUtils.formatAmount(shippingRate));
        total.set(subtotal.get() + shippingRate);
    }

    /**
     * Reports the view with the selected district name, the current total, the cart contents and
     * counts, the shipping label and the screen name from the bundle. It runs before this resume's
     * shipping rate arrives, so when the bundle carries a subtotal, the total reported is that
     * subtotal.
     */
    private void trackCheckoutView() {
        District userDistrict = getUserManager().getSelectedDistrict();
        Map<String, Object> hashMap = new HashMap<>();
        if (userDistrict != null) {
            hashMap.put(StringTable.lookup(-34242308154371L), userDistrict.getName());
        }
        hashMap.put(StringTable.lookup(-34289552794627L), total.get());
        if (getDefaultBundle().containsKey(StringTable.lookup(-31119866930179L))) {
            Cart cart = (Cart) getDefaultBundle().getSerializable(StringTable.lookup(-31119866930179L));
            if (cart != null && !CommonUtils.isListEmpty(cart.getCartProducts())) {
                hashMap.put(StringTable.lookup(-34087689331715L), cart.getCartProducts().toString());
                int i = 0;
                // Sums quantities across products. Two products with quantities 2 and 3 give 5,
                // while the product count reported beside it is 2.
                for (BaseProduct cartQuantity : cart.getCartProducts()) {
                    i += cartQuantity.getCartQuantity();
                }
                hashMap.put(StringTable.lookup(-34143523906563L), i);
                hashMap.put(StringTable.lookup(-34216538350595L), cart.getCartProducts().size());
            }
        }
        hashMap.put(StringTable.lookup(-27430490022915L), shippingLabel.get());
        hashMap.put(StringTable.lookup(-27473439695875L), ScreenNames.getScreenName((Class) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
        trackEvent(StringTable.lookup(-27314525905923L), hashMap);
    }

    /**
     * Adds the order's product count, quantities, prices, payment method, shipping label and
     * promotion code to the given map. It sends the map as one event, then logs purchase data per
     * item. A null order sends nothing.
     */
    private void trackOrder(Order order, Map<String, Object> map) {
        if (order == null) {
            return;
        }
        int i = 0;
        for (BaseProduct cartQuantity : order.getCartProducts()) {
            i += cartQuantity.getCartQuantity();
        }
        map.put(StringTable.lookup(-26575791531011L), order.getCartProducts().size());
        map.put(StringTable.lookup(-26601561334787L), order.getTotalPrice());
        map.put(StringTable.lookup(-26657395909635L), order.getCartProducts().toString());
        map.put(StringTable.lookup(-26438352577539L), order.getPaymentMethod());
        map.put(StringTable.lookup(-26464122381315L), order.getTotalCost());
        map.put(StringTable.lookup(-26511367021571L), i);
        map.put(StringTable.lookup(-28508526814211L), shippingLabel.get());
        map.put(StringTable.lookup(-28585836225539L), order.getPromocode());
        trackEvent(StringTable.lookup(-28315253285891L), map);
        trackOrderItems(order.getOrderId(), order.getTotalCost(), order.getPaymentMethod(), order.getCartProducts());
    }

    /**
     * Updates the user's credits with the current total, then fetches the order history to enrich
     * the event. Tracking goes ahead whether or not that history arrives.
     */
    private void trackPurchase(OrderResponse orderResponse, Order order) {
        updateUserCredits(total.get());
        Map params = new HashMap<>();
        params.put(StringTable.lookup(-34379747107843L), orderResponse.getOrderId());
        params.put(StringTable.lookup(-34461351486467L), orderResponse.getStatus());
        District district = selectedDistrict;
        params.put(StringTable.lookup(-34233718219779L), district != null ? district.getName() : StringTable.lookup(-34246603121667L));
        getUserManager().fetchOrders(new ApiCallback<List<Order>>() {
            @Override
            public void onSuccess(List<Order> list) {
                float f = 0f;
                for (Order order : list) {
                    f += order.getTotalCost();
                }
                // The date of the last order is added only when there are at least two orders. For
                // example, orders costing 10, 20 and 30 give a count of 3, a sum of 60 and the
                // date of the third entry.
                if (list.size() - 1 > 0) {
                    params.put(StringTable.lookup(-33185746199555L), list.get(list.size() - 1).getDate());
                }
                params.put(StringTable.lookup(-32988177703939L), list.size());
                params.put(StringTable.lookup(-33074077049859L), f);
                trackOrder(order, params);
            }

            @Override
            public void onError(ApiError apiError) {
                trackOrder(order, params);
            }
        });
    }

    /**
     * Records the cart, the chosen payment title, the total, the entered promo code and the
     * shipping label at the moment of submission.
     */
    private void trackPlaceOrderAttempt(String str) {
        Map params = new HashMap<>();
        if (getDefaultBundle().containsKey(StringTable.lookup(-31119866930179L))) {
            Cart cart = (Cart) getDefaultBundle().getSerializable(StringTable.lookup(-31119866930179L));
            if (cart != null && !CommonUtils.isListEmpty(cart.getCartProducts())) {
                params.put(StringTable.lookup(-27129842312195L), cart.getCartProducts().toString());
                params.put(StringTable.lookup(-27185676887043L), cart.getCartProducts().size());
                params.put(StringTable.lookup(-26970928522243L), cart.getTotalCost());
            }
        }
        params.put(StringTable.lookup(-26992403358723L), str);
        params.put(StringTable.lookup(-27052532900867L), total.get());
        // The raw field value is sent even when no promotion was applied.
        params.put(StringTable.lookup(-26824899634179L), promoCode.get());
        params.put(StringTable.lookup(-26863554339843L), StringTable.lookup(-26932273816579L));
        params.put(StringTable.lookup(-26700345582595L), shippingLabel.get());
        trackEvent(StringTable.lookup(-26777654993923L), params);
    }

    /**
     * Addresses are populated once districts arrive; if the lookup fails, they are populated
     * without resolving districts. Both paths pass -1, so the saved address id decides the
     * selection.
     */
    private void loadDistricts(List<Address> addressList) {
        getUserManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {
            @Override
            public void onError(ApiError apiError) {
                if (!CommonUtils.isListEmpty(addressList)) {
                    populateAddresses(addressList, null, -1);
                }
            }

            @Override
            public void onSuccess(List<District> list) {
                // The shared district cache is replaced so that onActivityResult2 can reuse it for
                // addresses returned later.
                districts.clear();
                if (!CommonUtils.isListEmpty(list)) {
                    districts.addAll(list);
                }
                if (!CommonUtils.isListEmpty(addressList)) {
                    populateAddresses(addressList, list, -1);
                }
            }
        });
    }

    /**
     * Returns null when no address is selected. Otherwise it returns a snapshot of the cart from
     * the bundle plus the current selections and amounts; the time and payment indices must be
     * valid.
     */
    private Order buildOrder() {
        if (selectedAddress.get() == null) {
            return null;
        }
        Order order = new Order();
        if (getDefaultBundle().containsKey(StringTable.lookup(-31119866930179L))) {
            Cart cart = (Cart) getDefaultBundle().getSerializable(StringTable.lookup(-31119866930179L));
            if (cart != null && !CommonUtils.isListEmpty(cart.getCartProducts())) {
                order.setCartProducts(cart.getCartProducts());
            }
        }
        // An empty address id is stored as 0.
        int addressId = TextUtils.isEmpty(selectedAddress.get().getId()) ? 0 : Integer.parseInt(selectedAddress.get().getId());
        order.setAddressId(addressId);
        order.setAddress(selectedAddress.get());
        order.setPaymentMethod(paymentItems.get(selectedPaymentIndex).getId());
        order.setTimeSectionId(timeSections.get(selectedTimeIndex).getId());
        order.setScheduleOrderDate(selectedDayIndex == 0 ? null : CommonUtils.formatIsoDateSafe(dayItems.get(selectedDayIndex).getDate()));
        // The code is attached only after a successful apply. The checkout request, by contrast,
        // sends whatever is in the field.
        if (promoApplied.get()) {
            order.setPromocode(promoCode.get());
        }
        // totalPrice holds the item subtotal, and totalCost holds the final amount after shipping
        // and discount.
        order.setTotalPrice(subtotal.get());
        order.setTotalCost(total.get());
        order.setDiscount(discount);
        return order;
    }

    /**
     * Rebuilds the three parallel address lists. It keeps only addresses whose district shares a
     * warehouse with the user's selected district, or every address when no district is selected.
     * The selection is then restored from selectIndex, which is an index into the unfiltered list,
     * or from the saved address id when selectIndex is -1.
     */
    private void populateAddresses(List<Address> list, List<District> districtList, int selectIndex) {
        addresses.clear();
        formattedAddressTitles.clear();
        addressTitles.clear();
        int selectedIndex = -1;
        String savedAddressId = getUserManager().getSelectedAddressId();
        District district = getUserManager().getSelectedDistrict();
        for (int index = 0; index < list.size(); index++) {
            boolean added = false;
            Address address = list.get(index);
            if (!CommonUtils.isListEmpty(districtList)) {
                resolveAddressDistricts(address, districtList);
            }
            if (district != null) {
                if (address.getDistrictObj() != null && Objects.equals(district.getWarehouseId(), address.getDistrictObj().getWarehouseId())) {
                    addresses.add(address);
                    addressTitles.add(address.getTitle());
                    formattedAddressTitles.add(address.getFormattedAddressTitle());
                    added = true;
                }
            } else {
                addresses.add(address);
                addressTitles.add(address.getTitle());
                formattedAddressTitles.add(address.getFormattedAddressTitle());
                added = true;
            }
            if (added) {
                // Positions are remapped after filtering: with selectIndex 2 and the address at 1
                // dropped, the selection becomes 1. If the requested address is itself dropped,
                // nothing is selected, because the saved id is consulted only when selectIndex is
                // -1.
                if (selectIndex == index) {
                    selectedIndex = addresses.size() - 1;
                } else if (selectIndex == -1 && Objects.equals(savedAddressId, address.getId())) {
                    selectedIndex = addresses.size() - 1;
                }
            }
        }
        // Replaces the provisional value that loadUser set with the filtered count.
        hasAddresses.set(addresses.size() > 0);
        if (district != null) {
            addressMessage.set(!hasAddresses.get() ? getFormattedString(R.string.error_no_matching_warehouse, district.getName()) : getString2(R.string.message_please_select_address));
        } else {
            addressMessage.set(getString2(R.string.error_no_warehouse_selected));
        }
        // A match updates the selection the same way a user click does, including the shipping
        // reload.
        if (hasAddresses.get() && selectedIndex != -1) {
            selectedAddress.set(addresses.get(selectedIndex));
            selectedAddressIndex = selectedIndex;
            getUserManager().setSelectedAddressId(addresses.get(selectedAddressIndex).getId());
            loadShippingRate(addresses.get(selectedIndex));
        }
    }

    /**
     * The rate is applied to the label and the total only when a rule comes back; a null rule
     * keeps the previous rate. The label prefix depends on whether a promotion has granted free
     * shipping.
     */
    private void loadShippingRate(Address address) {
        shippingLoading.set(true);
        getUserManager().loadShippingRuleDefault(address.getId(), getLifecycleOwner(), new ApiCallback<ShippingRule>() {
            @Override
            public void onError(ApiError apiError) {
                shippingLoading.set(false);
                showErrorAlert(apiError.getDisplayMessage());
            }

            @Override
            public void onSuccess(ShippingRule shippingRule) {
                shippingLoading.set(false);
                if (shippingRule != null) {
                    shippingRate = shippingRule.getRate();
                    shippingLabel.set(StringTable.lookup(freeShipping.get() ? -35071236842499L : -35092711678979L) + CommonUtils.formatAmount(shippingRate));
                    // Recomputed with the current discount, so a promotion applied earlier still
                    // counts after an address change.
                    total.set(subtotal.get() + (freeShipping.get() ? 0 : shippingRate) - discount);
                }
            }
        });
    }

    /**
     * Finds the address's district by id and fills in its names. A top-level district (parent id
     * 0) becomes the city; otherwise it becomes the district, and its parent supplies the city.
     * The search stops at the first complete match.
     */
    private void resolveAddressDistricts(Address address, List<District> list) {
        for (District district : list) {
            if (address.getDistrictId() == district.getId()) {
                address.setDistrictObj(district);
                if (district.getParentId() == 0) {
                    address.setCity(district.getName());
                    return;
                }
                address.setDistrict(district.getName());
                for (District district2 : list) {
                    if (district2.getId() == district.getParentId()) {
                        address.setCity(district2.getName());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds one map per product with its title, id, category and brand titles (falling back when
     * either is missing), its price and its autoship flag. It then logs them together with the
     * order totals.
     */
    private void trackOrderItems(int orderId, double totalCost, String paymentMethod, List<BaseProduct> list) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringTable.lookup(-28409742566403L), totalCost);
        hashMap.put(StringTable.lookup(-28448397272067L), paymentMethod);
        hashMap.put(StringTable.lookup(-28220764005379L), orderId);
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        for (BaseProduct baseProduct : list) {
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put(StringTable.lookup(-28276598580227L), baseProduct.getTitle());
            hashMap2.put(StringTable.lookup(-28302368384003L), baseProduct.getId());
            hashMap2.put(StringTable.lookup(-28087620019203L), baseProduct.getProductCategory() != null ? baseProduct.getProductCategory().getTitle() : StringTable.lookup(-28130569692163L));
            hashMap2.put(StringTable.lookup(-28126274724867L), baseProduct.getBrand() != null ? baseProduct.getBrand().getTitle() : StringTable.lookup(-27907231392771L));
            hashMap2.put(StringTable.lookup(-27902936425475L), baseProduct.getPrice());
            hashMap2.put(StringTable.lookup(-27963065967619L), StringTable.lookup(baseProduct.isAutoship() ? -27993130738691L : -28010310607875L));
            arrayList.add(hashMap2);
        }
        PurchaseTracker.logPurchase(hashMap, arrayList);
    }

    /**
     * Reads the subtotal from the screen bundle and starts the total from it before any loads, so
     * shipping and promotion results build on a fresh base.
     */
    private void initData() {
        if (getDefaultBundle().containsKey(StringTable.lookup(-31132751832067L))) {
            subtotal.set(getDefaultBundle().getFloat(StringTable.lookup(-31132751832067L), 0f));
            total.set(subtotal.get());
        }
        // Removing the observer first keeps it registered only once across repeated resumes.
        getUserManager().getServerTime().removeObserver(serverTimeObserver);
        getUserManager().getServerTime().observe(getLifecycleOwner(), serverTimeObserver);
        loadPaymentMethods();
        loadDeliveryDays();
        // Address loading chains through loadUser, then loadDistricts, then populateAddresses, so
        // addresses are the last data to appear.
        loadUser();
        trackCheckoutView();
    }

    /**
     * Refreshes the user and passes the address list on to loadDistricts.
     */
    private void loadUser() {
        showLoading();
        getUserManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                showErrorAlert(apiError.getDisplayMessage());
            }

            @Override
            public void onSuccess(User user) {
                handleBackPress();
                loadDistricts(user.getAddresses());
                // Set from the raw address list so the change-address button picks the right path
                // before districts load. populateAddresses later replaces it with the filtered
                // count.
                hasAddresses.set(user.getAddresses() != null && !user.getAddresses().isEmpty());
                addressMessage.set(getString2(R.string.error_no_warehouse_selected));
            }
        });
    }

    /**
     * Refreshes the shared option list with the current titles and selection on every call, but
     * builds the bottom sheet only once and reuses it after that.
     */
    private void showAddressSheet() {
        OptionListViewModel optionListViewModel = getBinding().getCart();
        optionListViewModel.updateOptions(getString2(R.string.title_select_address),
                getString2(R.string.action_edit), StringTable.lookup(-34809243837443L),
                true, addressTitles, formattedAddressTitles, selectedAddressIndex);
        if (sheetDialog == null) {
            sheetDialog = createBottomSheet(R.layout.bottom_sheet_selectable, optionListViewModel,
                    () -> openAddressDetails(), null, new PriceChangeListener(this));
        }
    }
}
