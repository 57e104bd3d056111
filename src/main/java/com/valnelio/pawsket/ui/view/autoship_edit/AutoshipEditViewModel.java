/*
 * Runs the screen for editing one autoship: it shows the autoship's name, repetition, address,
 * ship dates, product rows and price summary through observable fields, and sends edits, start,
 * stop, custom ship date and delivery date refresh requests through the data manager.
 * onScreenResumed reads an id or a bundled autoship and observes the stored autoship; each
 * emission goes through onAutoshipLoaded to showAutoship, and only the first one also runs
 * setupAutoshipDetails to load repetitions and addresses. Two counters gate the UI: responseCount
 * hides the loading indicator from the second finishLoading call on, and pendingCount shows the
 * total after every second updateTotal call. Dialog and API callbacks share autoship, addressId,
 * the selected indexes and shipCalendar, and most public actions dereference autoship, so they
 * expect showAutoship to have run first.
 */
package com.valnelio.pawsket.ui.view.autoship_edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.DatePicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.screens.autoship.detail.ProductItem;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.DataModel;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.model.ShippingRule;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductsActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;
import com.valnelio.pawsket.ui.view.profile.edit_profile.EditProfileActivity;
import com.valnelio.pawsket.ui.view.web.WebActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;

import app.labels.StringTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AutoshipEditViewModel extends BaseViewModel<AutoshipComponentProvider> {
    /**
     * Set by showAutoship on every emission; the click handlers and request methods read it
     * without a null check.
     */
    private Autoship autoship;
    /**
     * Keeps setupAutoshipDetails to one run, because the observed live data can emit the autoship
     * many times.
     */
    private boolean detailsLoaded = false;

    public ObservableField<String> name = new ObservableField<>(StringTable.lookup(-20683096400899L));
    public ObservableField<String> dateHint = new ObservableField<>(StringTable.lookup(-20678801433603L));
    /**
     * Holds the next delivery date or a picked custom date. setCalendarFromDate, onCustomDateSet
     * and onNextDateSet write it; pickers start from it and updateNextDeliverDate formats it.
     */
    private final Calendar shipCalendar = Calendar.getInstance();
    /**
     * A separate calendar for the start-date picker, so picking a start date leaves shipCalendar
     * and the delivery label untouched.
     */
    private final Calendar pickerCalendar = Calendar.getInstance();
    public ObservableField<String> nextDeliverDate = new ObservableField<>(StringTable.lookup(-20674506466307L));
    /**
     * Kept at the same indexes as repetitions; loadRepetitions clears and refills both together,
     * and dialog positions index into both.
     */
    public ObservableArrayList<String> repetitionNames = new ObservableArrayList<>();

    private List<AutoshipRepetition> repetitions = new ArrayList<>();
    public ObservableField<String> repetitionName = new ObservableField<>(getString(R.string.every_20));
    /**
     * Stays -1 until loadRepetitions finds the autoship's repetition id. saveAutoship and
     * confirmRefreshDate check it before indexing, and logAutoshipEdit runs only once it is set.
     */
    private int selectedRepetitionIndex = -1;
    /**
     * Counts finishLoading calls; it is not reset, so only the first call of the screen's life is
     * held back.
     */
    private int responseCount = 0;

    public ObservableBoolean hasProducts = new ObservableBoolean(false);
    /**
     * Mirrors autoship.isStarted() from showAutoship and is set false by cancelAutoship;
     * pickShipDate does nothing while it is false.
     */
    public ObservableBoolean started = new ObservableBoolean(true);
    public ObservableField<String> shipDateLabel = new ObservableField<>(StringTable.lookup(-20670211499011L));
    public ObservableInt totalQuantity = new ObservableInt(0);

    public ObservableField<String> subtotalText = new ObservableField<>(StringTable.lookup(-20700276270083L));
    public ObservableField<String> nextDeliverText = new ObservableField<>(StringTable.lookup(-20695981302787L));
    public ObservableField<String> discountText = new ObservableField<>(StringTable.lookup(-20691686335491L));
    public ObservableField<String> shippingFeeText = new ObservableField<>(StringTable.lookup(-20687391368195L));
    public ObservableField<String> totalText = new ObservableField<>(StringTable.lookup(-20717456139267L));

    public ObservableField<String> addressTitle = new ObservableField<>(StringTable.lookup(-20713161171971L));
    public ObservableField<String> addressDetail = new ObservableField<>(StringTable.lookup(-20708866204675L));
    /**
     * productsTotal, shippingRate and discount are the three terms updateTotal combines;
     * shippingRate stays 0 until a shipping rule loads.
     */
    private float productsTotal = 0f;
    private float shippingRate = 0f;
    private float discount = 0f;
    /**
     * The address id saveAutoship sends. useAddress, selectAddress, both activity results and the
     * address lookup error path set it.
     */
    private String addressId;
    /**
     * Counts updateTotal calls and goes back to 0 each time the total is shown.
     */
    private int pendingCount = 0;

    /**
     * addressTitles, addressDetails and addresses share indexes; selectedAddressIndex and the
     * dialog position index all three.
     */
    public ObservableArrayList<String> addressTitles = new ObservableArrayList<>();
    public ObservableArrayList<String> addressDetails = new ObservableArrayList<>();
    protected List<Address> addresses = new ArrayList<>();
    /**
     * Stays -1 until populateAddresses finds an address whose id equals addressId, or the user
     * picks one.
     */
    protected int selectedAddressIndex = -1;
    /**
     * Filled on a successful district load and reused when the address details screen returns a
     * new list.
     */
    private List<District> districts = new ArrayList<>();

    public ArrayList<ProductItem> cartItems = new ArrayList<>();
    /**
     * The adapter is built on the cartItems list itself, so showAutoship refills that list in
     * place and then notifies the adapter.
     */
    public ItemListAdapter<ProductItem> cartAdapter = new ItemListAdapter<>(cartItems, StaticAutoshipListener.INSTANCE);
    /**
     * Holds whichever sheet was built last; the address and repetition dialogs both assign it, and
     * each show call shows the one just built.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * Used by pickShipDate. The chosen date only changes the local label through onNextDateSet;
     * saveAutoship sends it later.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener =
            (view, y, m, d) -> onNextDateSet(view, y, m, d);
    private Date minDate;
    private Date maxDate;

    {
        // Bounds for the start-date picker, fixed when the view model is created: one day ahead,
        // then six more, so a model made on day D allows D+1 to D+7 with the current time of day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        minDate = c.getTime();
        c.add(Calendar.DATE, 6);
        maxDate = c.getTime();
    }

    /**
     * Passes the activity class straight to the base view model.
     */
    public AutoshipEditViewModel(Class activityClass) {
        super(activityClass);
    }

    /**
     * saveAutoship converts this label back to ISO with convertMonthDateToIso, so it has to stay
     * in the month-date format used here.
     */
    private void updateNextDeliverDate() {
        nextDeliverDate.set(CommonUtils.formatMonthDate(shipCalendar.getTime()));
    }

    /**
     * Builds the ship date label. A first upcoming order, when present, is reformatted; otherwise
     * a constant is used. When that result is empty, the label falls back to the custom ship date,
     * or to the next delivery date when no custom date is set.
     */
    private void bindShipDate(Autoship item) {
        String firstOrderDate;

        if (TextUtils.isEmpty(item.getFirstUpcomingOrder())) {
            firstOrderDate = StringTable.lookup(-20584312153091L);
        } else {
            firstOrderDate = CommonUtils.reformatDate(item.getFirstUpcomingOrder(), StringTable.lookup(-20614376924163L));
        }

        String formatSrc = TextUtils.isEmpty(item.getCustomShipDate()) ? item.getNextDeliverDate() : item.getCustomShipDate();
        if (TextUtils.isEmpty(firstOrderDate)) {
            firstOrderDate = CommonUtils.reformatDate(formatSrc, StringTable.lookup(-20386743657475L));
        }

        shipDateLabel.set(firstOrderDate);
    }

    /**
     * Sends the picked date as ISO. On success the same ISO string is stored on the local autoship
     * and the label is rebuilt, so the screen shows it without a reload; on error the model is
     * left unchanged.
     */
    private void submitCustomShipDate(Date date) {
        showLoading();

        getDataManager().updateCustomShipDate(autoship.getIdStr(), CommonUtils.formatIsoDateSafe(date), getLifecycleOwner(),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        hideLoading();
                        showShortToast(message);
                        autoship.setCustomShipDate(CommonUtils.formatIsoDateSafe(date));
                        bindShipDate(autoship);
                    }

                    @Override
                    public void onError(ApiError error) {
                        hideLoading();
                        showErrorAlert(error.getDisplayMessage());
                    }
                });
    }

    /**
     * Date picker used to start an autoship. It opens on pickerCalendar and passes maxDate and
     * minDate as the range.
     */
    private void showShipDatePicker() {
        showDateRangePicker((view, y, m, d) -> onShipDateSet(view, y, m, d),
                pickerCalendar, maxDate, minDate);
    }

    /**
     * Only year, month and day are copied in, so pickerCalendar keeps its time of day before the
     * start request is sent.
     */
    private void onShipDateSet(DatePicker view, int year, int month, int day) {
        pickerCalendar.set(Calendar.YEAR, year);
        pickerCalendar.set(Calendar.MONTH, month);
        pickerCalendar.set(Calendar.DAY_OF_MONTH, day);
        saveCustomShipDate(pickerCalendar.getTime());
    }

    /**
     * Starts the autoship from the picked date through startAutoship. Success must return a
     * payment URL; an empty one is treated as failure. On the URL path the loading indicator stays
     * up until openPaymentPage hides it.
     */
    private void saveCustomShipDate(final Date date) {
        showLoading();

        getDataManager().startAutoship(autoship.getIdStr(), CommonUtils.formatIsoDate(date), getLifecycleOwner(),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String paymentUrl) {
                        if (!TextUtils.isEmpty(paymentUrl)) {
                            openPaymentPage(autoship, paymentUrl);
                        } else {
                            hideLoading();
                            showErrorAlert(getString(R.string.failed_to_get_autoship));
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        hideLoading();
                        showErrorAlert(error.getDisplayMessage());
                    }
                });
    }

    /**
     * The payment page needs the autoship's address: without one it stops with an alert. It then
     * loads the district and shipping rule to add the district name, the shipping rate and a built
     * order to the arguments; if that load fails, the page still opens with just the URL, title
     * and autoship.
     */
    private void openPaymentPage(Autoship autoship, String paymentUrl) {
        if (autoship.getAddress() == null) {
            hideLoading();
            showErrorAlert(getString(R.string.no_address_selected));
            return;
        }

        final Bundle args = new Bundle();
        args.putString(StringTable.lookup(-34744819328003L), paymentUrl);
        args.putString(StringTable.lookup(-34504301159427L), getString(R.string.complete_payment));
        args.putSerializable(StringTable.lookup(-21610809336835L), autoship);

        getDataManager().loadShippingForDistrict(autoship.getAddress().getDistrictId(),
                autoship.getAddress().getId(), autoship.getId(),
                getLifecycleOwner(), new ApiCallback<Pair<District, ShippingRule>>() {
                    @Override
                    public void onSuccess(Pair<District, ShippingRule> value) {
                        hideLoading();

                        if (value.first != null) {
                            args.putString(StringTable.lookup(-18917864842243L), value.first.getName());
                        }

                        // A missing shipping rule gives a rate of 0, as buildOrder does for the
                        // fee.
                        args.putFloat(StringTable.lookup(-18965109482499L), value.second == null ? 0f : value.second.getRate());
                        args.putSerializable(StringTable.lookup(-18733181248515L), buildOrder(autoship, value.second));
                        startActivity2(WebActivity.class, args);
                    }

                    @Override
                    public void onError(ApiError error) {
                        hideLoading();
                        startActivity2(WebActivity.class, args);
                    }
                });
    }

    /**
     * Builds the order shown on the payment page. Each product adds price × quantity to the total
     * and, with a positive autoship price, quantity × (price − autoship price) to the discount.
     * For example, price 10, autoship price 8, quantity 3 and fee 5 give total 30, discount 6 and
     * cost 29.
     */
    private Order buildOrder(Autoship autoship, ShippingRule shippingRule) {
        Order order = new Order();
        float shippingFee = shippingRule != null ? shippingRule.getRate() : 0f;
        float total = 0f;
        float discount = 0f;

        if (!CommonUtils.isListEmpty(autoship.getProducts())) {
            for (BaseProduct product : autoship.getProducts()) {
                total += product.getPrice() * product.getCartQuantity();
                // Like updateCartTotals, products whose autoship price is 0 or below add
                // nothing to the discount.
                if (product.getAutoshipPrice() > 0) {
                    discount += product.getCartQuantity() * (product.getPrice() - product.getAutoshipPrice());
                }
            }
        }

        order.setCartProducts(autoship.getProducts());
        // The address id is parsed as an int, with 0 when there is no address; Integer.parseInt
        // throws NumberFormatException on a non-numeric id.
        order.setAddressId(autoship.getAddress() == null ? 0 :
                Integer.parseInt(autoship.getAddress().getId()));
        order.setAddress(autoship.getAddress());
        order.setPaymentMethod(false);
        order.setTotalPrice(total);
        order.setDiscount(discount);
        // Same formula as updateTotal: shipping fee plus product total minus discount.
        order.setTotalCost(shippingFee + total - discount);
        order.setTimeSectionId(0);

        return order;
    }

    /**
     * Recomputes the product sum, quantity and discount, and writes them into the labels and
     * fields. For example, price 5 × 2 with autoship price 4 plus price 3 × 1 with autoship price
     * 0 gives total 13, quantity 3 and discount 2. It ends with one updateTotal call, half of what
     * the total needs.
     */
    private void updateCartTotals(List<BaseProduct> items) {
        discount = 0f;

        float productTotal = 0f;
        int quantity = 0;

        if (!CommonUtils.isListEmpty(items)) {
            for (BaseProduct item : items) {
                productTotal += item.getPrice() * item.getCartQuantity();
                quantity += item.getCartQuantity();

                if (item.getAutoshipPrice() > 0) {
                    discount += item.getCartQuantity() * (item.getPrice() - item.getAutoshipPrice());
                }
            }
        }

        totalQuantity.set(quantity);
        productsTotal = productTotal;
        // The prefix before the amount depends on whether the discount is above zero.
        discountText.set(new StringBuilder()
                .append(discount > 0f ? StringTable.lookup(-20433988297731L) : StringTable.lookup(-20455463134211L))
                .append(CommonUtils.formatAmount(discount))
                .toString());
        subtotalText.set(CommonUtils.formatAmount(productTotal));
        updateTotal();
    }

    /**
     * Each path calls finishLoading once and updateTotal once, which supplies the second
     * updateTotal call after updateCartTotals. With an empty id or on an error, shippingRate and
     * its label keep their previous values.
     */
    private void loadShippingRule(String addressId) {
        if (TextUtils.isEmpty(addressId)) {
            finishLoading(null);
            updateTotal();
            return;
        }

        getDataManager().loadShippingRule(addressId, autoship.getId(), getLifecycleOwner(), new ApiCallback<ShippingRule>() {
            @Override
            public void onSuccess(ShippingRule shippingRule) {
                finishLoading(null);
                shippingRate = shippingRule.getRate();
                shippingFeeText.set(CommonUtils.formatAmount(shippingRate));
                updateTotal();
            }

            @Override
            public void onError(ApiError error) {
                finishLoading(error.getDisplayMessage());
                updateTotal();
            }
        });
    }

    /**
     * Asks before sending the custom date. Both buttons pass the same constant to showMessage, and
     * only confirm goes on to submitCustomShipDate.
     */
    private void confirmCustomShipDate(final Date date) {
        showConfirmDialog(getString(R.string.car_shipping_date),
                getFormattedString(R.string.confirm_changing_car_shipping_date, CommonUtils.formatMonthDate(date)),
                getString(R.string.save),
                getString(R.string.cancel), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        showMessage(StringTable.lookup(-24956588860419L));
                        submitCustomShipDate(date);
                    }

                    @Override
                    public void onCancel() {
                        showMessage(StringTable.lookup(-24956588860419L));
                    }
                });
    }

    /**
     * Returns null for an empty or unparseable string; onChangeDateClicked passes the result as a
     * picker bound.
     */
    private Date parseDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }

        SimpleDateFormat fmt = new SimpleDateFormat(StringTable.lookup(-21941521818627L), Locale.US);
        try {
            return fmt.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads repetitions at selectedRepetitionIndex, so that index must be 0 or more; saveAutoship
     * checks this before calling. The screen name comes from a class stored in the default bundle.
     */
    private void logAutoshipEdit() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringTable.lookup(-19987311698947L), name.get());
        params.put(StringTable.lookup(-20064621110275L), repetitions.get(selectedRepetitionIndex).getName());
        params.put(StringTable.lookup(-19815513007107L), computeNextRepetitionDate(autoship.getNextDeliverDate(), repetitions.get(selectedRepetitionIndex)));
        params.put(StringTable.lookup(-19892822418435L), ScreenNames.getScreenName(
                (Class) getDefaultBundle().getSerializable(StringTable.lookup(-22761860572163L))));
        trackEvent(StringTable.lookup(-21898572145667L), params);
    }

    /**
     * Adds the repetition's value in days to the parsed date; a value of 14 moves it two weeks
     * ahead, across month or year ends as Calendar.add does. Returns null when parsing fails.
     */
    private String computeNextRepetitionDate(String nextDeliverDate, AutoshipRepetition repetition) {
        SimpleDateFormat fmt = new SimpleDateFormat(StringTable.lookup(-21636579140611L), Locale.US);
        try {
            Date deliverDate = fmt.parse(nextDeliverDate);

            if (deliverDate != null) {
                Calendar deliverCal = Calendar.getInstance();
                deliverCal.setTime(deliverDate);
                deliverCal.add(Calendar.DATE, repetition.getValue());
                return CommonUtils.formatMonthDate(deliverCal.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fills in names from the district matching the address. A top-level district (parent id 0)
     * gives the city. Otherwise it gives the district name, and its parent gives the city, after
     * which the labelled break ends both loops. With no match the address is left as it was.
     */
    private void assignDistrictNames(Address address, List<District> districts) {
        loop:
        for (District district : districts) {
            if (address.getDistrictId() == district.getId()) {
                if (district.getParentId() == 0) {
                    address.setCity(district.getName());
                    break;
                } else {
                    address.setDistrict(district.getName());

                    for (District parent : districts) {
                        if (parent.getId() == district.getParentId()) {
                            address.setCity(parent.getName());
                            break loop;
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the date into at least three pieces read as year, month and day. Only the first two
     * characters of the third piece count as the day, so a piece of four characters keeps two. Too
     * few pieces or non-numeric parts throw, which callers catch. Time fields are left as they
     * were.
     */
    private void setCalendarFromDate(String date) {
        String daysString = date.split(StringTable.lookup(-20451168166915L))[2];
        int day = Integer.parseInt(daysString.length() > 2 ? daysString.substring(0, 2) : daysString);

        int month = Integer.parseInt(date.split(StringTable.lookup(-20476937970691L))[1]);
        int year = Integer.parseInt(date.split(StringTable.lookup(-20468348036099L))[0]);
        shipCalendar.set(Calendar.YEAR, year);

        // Month starts from 0
        shipCalendar.set(Calendar.MONTH, month - 1);
        shipCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Replaces both repetition lists and selects the entry whose id equals selectedId. If none
     * matches, selectedRepetitionIndex keeps its previous value, -1 on the first load. Both
     * outcomes count as one finishLoading response.
     */
    private void loadRepetitions(final int selectedId) {
        getDataManager().loadAutoshipRepetitions(getLifecycleOwner(), new ApiCallback<List<AutoshipRepetition>>() {
            @Override
            public void onSuccess(List<AutoshipRepetition> value) {
                finishLoading(null);
                repetitions.clear();
                repetitionNames.clear();

                if (!CommonUtils.isListEmpty(value)) {
                    repetitions.addAll(value);
                }

                for (int i = 0; i < repetitions.size(); i++) {
                    final AutoshipRepetition repetition = repetitions.get(i);
                    repetitionNames.add(repetition.getName());

                    if (repetition.getId() == selectedId) {
                        selectedRepetitionIndex = i;
                        repetitionName.set(repetition.getName());
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                finishLoading(error.getDisplayMessage());
            }
        });
    }

    /**
     * Each emission of the live data calls onAutoshipLoaded again, so showAutoship can run many
     * times; the backup is only used when an emission is null.
     */
    private void loadAutoship(Autoship backup, int id) {
        getDataManager().getAutoshipLiveData(id)
                .observe(getLifecycleOwner(), item -> onAutoshipLoaded(backup, item));
    }

    /**
     * Districts are loaded first so the addresses can show district and city names. If that load
     * fails, the addresses are still shown without names and the cached districts stay as they
     * were.
     */
    private void loadAddressesWithDistricts(final List<Address> addressList) {
        getDataManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> value) {
                districts.clear();

                if (!CommonUtils.isListEmpty(value)) {
                    districts.addAll(value);
                }

                populateAddresses(addressList, districts);
            }

            @Override
            public void onError(ApiError error) {
                populateAddresses(addressList, null);
            }
        });
    }

    /**
     * Rebuilds the three address lists and counts as one finishLoading response. The entry whose
     * id equals addressId becomes selected and sets the labels, but a blank title does not replace
     * the current one. assignDistrictNames changes the Address objects that were passed in, and
     * those same objects are stored in addresses.
     */
    private void populateAddresses(List<Address> addressList, List<District> districts) {
        finishLoading(null);
        addressTitles.clear();
        addressDetails.clear();
        addresses.clear();

        for (int i = 0; i < addressList.size(); i++) {
            final Address address = addressList.get(i);

            if (!CommonUtils.isListEmpty(districts)) {
                assignDistrictNames(address, districts);
            }

            addressTitles.add(address.getTitle());
            addressDetails.add(address.getFormattedAddressTitle());

            if (Objects.equals(address.getId(), addressId)) {
                selectedAddressIndex = i;

                if (!CommonUtils.isBlankString(address.getTitle())) {
                    addressTitle.set(address.getTitle());
                }
                addressDetail.set(address.getFormattedAddressTitle());
            }
        }

        addresses.addAll(addressList);
    }

    /**
     * The picked date goes into shipCalendar before the confirmation is shown, so it stays there
     * even if the user cancels.
     */
    private void onCustomDateSet(DatePicker view, int y, int m, int d) {
        shipCalendar.set(Calendar.YEAR, y);
        shipCalendar.set(Calendar.MONTH, m);
        shipCalendar.set(Calendar.DAY_OF_MONTH, d);

        confirmCustomShipDate(shipCalendar.getTime());
    }

    private void buildAddressDialog() {
        // Both dialogs use this one options view model, so building this dialog replaces whatever
        // the repetition dialog last showed in it.
        OptionListViewModel optionsVM = getBinding().getAutoshipComponent();
        optionsVM.updateOptions(getString(R.string.autoship_address_info),
                getString(R.string.address_detail_info),
                StringTable.lookup(-20103275815939L),
                true, addressTitles, addressDetails, selectedAddressIndex);

        // The extra action opens the address details screen with request code 6, handled in
        // onActivityResult2.
        bottomSheet = createBottomSheet(R.layout.bottom_sheet_selectable, optionsVM,
                () -> openAddressDetails(), null, new EditAutoshipListenerAdapter(this));
    }

    /**
     * Runs on every emission: it stores the autoship, rebuilds the ship date label, flags and cart
     * rows, and recomputes totals.
     */
    private void showAutoship(final Autoship autoship) {
        this.autoship = autoship;

        if (!detailsLoaded) {
            setupAutoshipDetails(autoship);
        }

        bindShipDate(autoship);
        started.set(autoship.isStarted());
        hasProducts.set(!CommonUtils.isListEmpty(autoship.getProducts()));

        final String nextDeliver = autoship.getNextDeliverDate();

        if (!TextUtils.isEmpty(nextDeliver) && !Objects.equals(nextDeliverDate.get(), nextDeliver)) {
            // The separator is a hidden string; a date it cannot split leaves the calendar as it is.
            try { setCalendarFromDate(nextDeliver); } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) { e.printStackTrace(); }
            // The label is reformatted from the raw value, while setCalendarFromDate above moves
            // shipCalendar to the same date for the pickers.
            nextDeliverDate.set(CommonUtils.reformatDate(nextDeliver,
                    StringTable.lookup(-20537067512835L)));
        }

        nextDeliverText.set(getFormattedString(R.string.delivery_in_x_days, getDataManager().getDeliveryDays()));
        // updateCartTotals makes one updateTotal call, and the branch below makes the second,
        // either directly or through loadShippingRule, so the total is shown once per emission.
        updateCartTotals(autoship.getProducts());

        showLoading();

        if (CommonUtils.isListEmpty(autoship.getProducts())) {
            finishLoading(null);
            updateTotal();
        } else {
            // The embedded address is used first, then the stored address id.
            loadShippingRule(autoship.getAddress() != null ?
                    autoship.getAddress().getId() : autoship.getAddressId());
        }

        // Refilled in place because cartAdapter wraps this same list.
        cartItems.clear();

        if (!CommonUtils.isListEmpty(autoship.getProducts())) {
            for (final BaseProduct product : autoship.getProducts()) {
                cartItems.add(new ProductItem(product, true));
            }
        }

        cartAdapter.notifyDataSetChanged();
    }

    /**
     * The flag is set first so later emissions skip this. The title falls back to a default text
     * when the name is empty. An embedded address is used directly; otherwise it is resolved from
     * its id.
     */
    private void setupAutoshipDetails(Autoship autoship) {
        detailsLoaded = true;

        setTitleAndFlags(TextUtils.isEmpty(autoship.getName()) ?
                getString(R.string.my_autoship) : autoship.getName(), false, false);
        name.set(autoship.getName());

        loadRepetitions(autoship.getRepetitionId());

        if (autoship.getAddress() != null) {
            useAddress(autoship.getAddress());
        } else {
            // With only an id, the address is looked up among the user's addresses. No match
            // leaves the address unset; a failure keeps the id and shows the error.
            if (!TextUtils.isEmpty(autoship.getAddressId())) {
                getDataManager().loadAddresses(getLifecycleOwner(), new ApiCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> value) {
                        if (!CommonUtils.isListEmpty(value)) {
                            for (Address address : value) {
                                if (Objects.equals(address.getId(), autoship.getAddressId())) {
                                    useAddress(address);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        // The id is still kept, so saveAutoship sends it even though no address
                        // could be shown.
                        addressId = autoship.getAddressId();
                        showErrorAlert(error.getDisplayMessage());
                    }
                });
            }
        }
    }

    /**
     * Only updates the local date label; nothing is sent until saveAutoship.
     */
    private void onNextDateSet(DatePicker view, int year, int month, int day) {
        shipCalendar.set(Calendar.YEAR, year);

        // Month starts from 0
        shipCalendar.set(Calendar.MONTH, month);
        shipCalendar.set(Calendar.DAY_OF_MONTH, day);
        updateNextDeliverDate();
    }

    /**
     * which must be a valid index into repetitionNames and repetitions, because saveAutoship later
     * reads repetitions at the same index.
     */
    private void selectRepetition(int which, int flag) {
        selectedRepetitionIndex = which;
        repetitionName.set(repetitionNames.get(which));
    }

    /**
     * Opens the products screen with request code 8. onActivityResult2 only handles codes 5 and 6
     * itself and passes every other code on to the base class.
     */
    public void openProducts() {
        final Bundle args = new Bundle();
        args.putSerializable(StringTable.lookup(-20219239932931L), autoship.getProducts());
        args.putString(StringTable.lookup(-20275074507779L), autoship.getIdStr());
        args.putString(StringTable.lookup(-20081800979459L), autoship.getName());
        openScreenForResult(AutoshipProductsActivity.class, 8, args);
    }

    /**
     * Fills the shared options view model with the repetition names and the current selection,
     * then builds and shows a new sheet whose choices go to a listener built with this view model.
     */
    public void showRepetitionDialog() {
        final OptionListViewModel optionsVM = getBinding().getAutoshipComponent();
        optionsVM.showCheckableOptions(getString(R.string.refresh_date), repetitionNames,
                selectedRepetitionIndex);
        this.bottomSheet = createBottomSheet(R.layout.bottom_sheet_selectable, optionsVM,
                null, null, new DelegatingAutoshipListener(this));
        bottomSheet.show();
    }

    /**
     * The dialog is rebuilt before each show, so it lists the current addresses and selection.
     */
    public void showAddressDialog() {
        buildAddressDialog();
        bottomSheet.show();
    }

    /**
     * Opens on shipCalendar and reports the choice through dateSetListener.
     */
    public void pickShipDate() {
        if (!started.get()) {
            return;
        }

        showDatePickerWithLimit(dateSetListener, shipCalendar, true);
    }

    /**
     * Sends the name, the repetition id, addressId and the delivery label converted to ISO. The
     * edit is only logged when a repetition index is set, since logAutoshipEdit reads repetitions
     * at that index; success also calls clearState.
     */
    public void saveAutoship() {
        setLoading(true);

        // Without a selected repetition, the autoship's own repetition id is kept.
        final AutoshipBase base = new AutoshipBase(name.get(),
                selectedRepetitionIndex >= 0 ? repetitions.get(selectedRepetitionIndex).getId()
                        : autoship.getRepetitionId(), addressId,
                CommonUtils.convertMonthDateToIso(nextDeliverDate.get()));

        getDataManager().updateAutoship(autoship.getIdStr(), base, getLifecycleOwner(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                hideLoading();
                if (selectedRepetitionIndex >= 0) {
                    logAutoshipEdit();
                }
                showShortToast(message);
                clearState();
            }

            @Override
            public void onError(ApiError error) {
                hideLoading();
                showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    public void confirmRefreshDate() {
        // Only a started autoship with products and a selected repetition can refresh its
        // delivery date.
        if (!autoship.isStarted() || CommonUtils.isListEmpty(autoship.getProducts())
                || selectedRepetitionIndex < 0) {
            return;
        }

        // The preview is worked out from the current next delivery date; it is null when that date
        // cannot be parsed.
        String deliverDate = computeNextRepetitionDate(autoship.getNextDeliverDate(),
                repetitions.get(selectedRepetitionIndex));

        showConfirmDialog(getString(R.string.refresh_delivery_date),
                getFormattedString(R.string.ask_confirmation_to_refresh_delivery_date, deliverDate),
                getString(R.string.refresh),
                getString(R.string.cancel), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        showMessage(StringTable.lookup(-24956588860419L));
                        refreshNextDeliverDate();
                    }

                    @Override
                    public void onCancel() {
                        showMessage(StringTable.lookup(-24956588860419L));
                    }
                });
    }

    /**
     * On success the returned next and custom dates are copied into the local autoship and the
     * labels are rebuilt from them, as showAutoship does. When the response has no data, only the
     * message is shown.
     */
    private void refreshNextDeliverDate() {
        getDataManager().refreshNextDeliverDate(autoship.getIdStr(), getLifecycleOwner(), new ApiCallback<DataModel<AutoshipBase>>() {
            @Override
            public void onSuccess(DataModel<AutoshipBase> value) {
                hideLoading();
                showShortToast(value.getMessage());

                if (value.getData() != null) {
                    // The local model and the date labels are updated here.
                    autoship.setNextDeliverDate(value.getData().getNextDeliverDate());
                    autoship.setCustomShipDate(value.getData().getCustomShipDate());
                    bindShipDate(autoship);
                    final String nextDeliver = autoship.getNextDeliverDate();
                    if (!TextUtils.isEmpty(nextDeliver)) {
                        try { setCalendarFromDate(nextDeliver); } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) { e.printStackTrace(); }
                        nextDeliverDate.set(CommonUtils.reformatDate(nextDeliver,
                                StringTable.lookup(-20537067512835L)));
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                hideLoading();
                showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    /**
     * Stops the autoship. On success started turns false, which disables pickShipDate, and
     * clearState runs.
     */
    public void cancelAutoship() {
        showLoading();
        getDataManager().stopAutoship(autoship.getIdStr(), getLifecycleOwner(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                started.set(false);
                hideLoading();
                showShortToast(message);
                clearState();
            }

            @Override
            public void onError(ApiError error) {
                hideLoading();
                showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    // Hides the loading indicator once the second response has arrived
    private synchronized void finishLoading(String message) {
        // Messages only show from the second call on: if the repetitions fail first and the
        // shipping rule then loads, the first error is dropped.
        ++responseCount;

        if (responseCount >= 2) {
            hideLoading();

            if (!TextUtils.isEmpty(message)) {
                showErrorAlert(message);
            }
        }
    }

    /**
     * The live value wins over the bundled backup; when both are null an error is shown.
     */
    private void onAutoshipLoaded(Autoship backup, Autoship item) {
        if (item != null) {
            showAutoship(item);
        } else if (backup != null) {
            showAutoship(backup);
        } else {
            showErrorAlert(getString(R.string.failed_to_get_autoship));
        }
    }

    public void openMain() {
        openScreen(MainActivity.class, null);
    }

    /**
     * Does nothing without products. A started autoship gets the custom date picker, opened on the
     * custom date or else the next delivery date, bounded by that parsed date and now. A stopped
     * one, when autoship is enabled, checks the refreshed user: a missing phone number or fake
     * email leads to the profile prompt, otherwise to the start-date picker.
     */
    public void onChangeDateClicked() {
        if (CommonUtils.isListEmpty(autoship.getProducts())) {
            return;
        }

        if (autoship.isStarted()) {
            String date = TextUtils.isEmpty(autoship.getCustomShipDate()) ?
                    autoship.getNextDeliverDate() : autoship.getCustomShipDate();

            if (!TextUtils.isEmpty(date)) {
                try { setCalendarFromDate(date); } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) { e.printStackTrace(); }
            }

            showDateRangePicker((view, y, m, d) -> onCustomDateSet(view, y, m, d), shipCalendar, parseDate(date),
                    Calendar.getInstance().getTime());
        } else {
            if (!getDataManager().isAutoshipEnabled()) {
                // unescapeJava turns escape sequences written in the resource text into the real
                // characters before the banner shows them.
                showWarningBanner(org.apache.commons.lang3.StringEscapeUtils.unescapeJava(getString(R.string.autoship_address_warning)));
                return;
            }

            getDataManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    if (TextUtils.isEmpty(user.getPhoneNumber()) || user.hasFakeEmail()) {
                        promptCompleteProfile();
                    } else {
                        showShipDatePicker();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    showErrorAlert(error.getDisplayMessage());
                }
            });
        }
    }

    /**
     * Runs on every resume, so the address dialog is rebuilt and the live data is observed again
     * each time. A bundled autoship wins and supplies its own id; otherwise the int id, with -1 as
     * the default, is used, and -1 means nothing can be loaded.
     */
    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        buildAddressDialog();

        final int customId = getDefaultBundle().getInt(StringTable.lookup(-2038643368963L), -1);
        final Autoship backupCar = (Autoship) getDefaultBundle()
                .getSerializable(StringTable.lookup(-1978513826819L));

        if (backupCar != null) {
            loadAutoship(backupCar, backupCar.getId());
        } else {
            if (customId != -1) {
                loadAutoship(null, customId);
            } else {
                hideLoading();
                showErrorAlert(getString(R.string.failed_to_get_autoship));
            }
        }
    }

    /**
     * Called by the repetition dialog with the chosen position.
     */
    public void onRepetitionSelected(int which, int flag) {
        selectRepetition(which, flag);
    }

    /**
     * Code 5 with an address extra sets addressId and the detail label only; the title stays as it
     * was, and code 5 still goes on to the base class. Code 6 returns here every time. When its
     * list is not empty, that list is shown and its last entry is selected.
     */
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == Activity.RESULT_OK &&
                data != null && data.getExtras() != null) {
            Address address = (Address) data.getExtras().getSerializable(StringTable.lookup(-19600764642307L));

            if (address != null) {
                addressId = address.getId();
                addressDetail.set(address.getFormattedAddressTitle());
            }
        }

        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK && data != null &&
                    data.hasExtra(StringTable.lookup(-16220625380355L))) {
                final List<Address> list = (ArrayList<Address>) data.getSerializableExtra(StringTable.lookup(-16220625380355L));
                if (!CommonUtils.isListEmpty(list)) {
                    // Auto select the latest address
                    populateAddresses(list, CommonUtils.isListEmpty(districts) ? null : districts);
                    selectedAddressIndex = list.size() - 1;
                    addressId = list.get(selectedAddressIndex).getId();
                    addressTitle.set(addressTitles.get(selectedAddressIndex));
                    addressDetail.set(addressDetails.get(selectedAddressIndex));
                }
            }

            return;
        }

        super.onActivityResult2(requestCode, resultCode, data);
    }

    /**
     * Opens profile editing with a true flag and request code 9, which the base class handles.
     */
    private void openEditProfile() {
        final Bundle args = new Bundle();
        args.putBoolean(StringTable.lookup(-21722478486531L), true);
        openScreenForResult(EditProfileActivity.class, 9, args);
    }

    /**
     * which indexes all three parallel address lists, so it must be below their shared size.
     */
    private void selectAddress(int which, int flag) {
        addressId = addresses.get(which).getId();
        selectedAddressIndex = which;
        addressTitle.set(addressTitles.get(which));
        addressDetail.set(addressDetails.get(which));
    }

    /**
     * Both buttons pass the same constant to showMessage; only confirm opens profile editing.
     */
    private void promptCompleteProfile() {
        showAlert(getString(R.string.welcome),
                getString(R.string.force_complete_user_profile),
                getString(R.string.yes),
                getString(R.string.cancel), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        showMessage(StringTable.lookup(-25046783173635L));
                        openEditProfile();
                    }

                    @Override
                    public void onCancel() {
                        showMessage(StringTable.lookup(-25046783173635L));
                    }
                });
    }

    /**
     * Called by the address dialog with the chosen position.
     */
    public void onAddressSelected(int which, int flag) {
        selectAddress(which, flag);
    }

    /**
     * addressId is set before the lists load so that populateAddresses can mark this address as
     * selected. The address list comes from the refreshed user, and a failure still counts as one
     * finishLoading response.
     */
    private void useAddress(Address address) {
        addressId = address.getId();

        getDataManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                loadAddressesWithDistricts(user.getAddresses());
            }

            @Override
            public void onError(ApiError error) {
                finishLoading(error.getDisplayMessage());
            }
        });
    }

    /**
     * Request code 6; onActivityResult2 selects the newest address from the list that comes back.
     */
    private void openAddressDetails() {
        final Bundle args = new Bundle();
        args.putBoolean(StringTable.lookup(-21692413715459L), true);
        openScreenForResult(AddressDetailsActivity.class, 6, args);
    }

    // Shows the total once both the cart sum and the shipping fee have been updated
    private synchronized void updateTotal() {
        ++pendingCount;

        if (pendingCount >= 2) {
            pendingCount = 0;
            // For example, products 30, shipping 5 and discount 6 show 29. Until the second call
            // of a pair arrives, the label keeps its earlier value.
            final float total = productsTotal + shippingRate - discount;
            totalText.set(CommonUtils.formatAmount(total));
        }
    }

    /**
     * Clicks on the product rows; the rows only preview the autoship's products, so nothing is
     * done.
     */
    static void handleStaticQuantityChange(int position, int quantity) {
    }
}
