/*
 * Builds the display state of one recurring-order card. bind copies the order's name, started
 * flag, delivery date, a progress label and up to three product previews into observable fields,
 * then refreshes the nested product adapter. The repetition name arrives later through an
 * asynchronous database lookup, so repetitionName and getRepetition may stay empty or null until
 * that callback runs. Calling bind again replaces the previews in the same list that was handed to
 * the adapter.
 */
package com.valnelio.pawsket.screens.autoship.detail;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

public class AutoshipItem implements LayoutItem {

    public ObservableField<String> repeatText = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> nextDeliveryDate = new ObservableField<>("");
    public ObservableField<String> progress = new ObservableField<>("");
    public ObservableField<String> repetitionName = new ObservableField<>("");
    public ObservableBoolean started = new ObservableBoolean(true);
    public ObservableBoolean hasProducts = new ObservableBoolean(false);
    public ObservableBoolean hasMoreProducts = new ObservableBoolean(false);
    public ArrayList<ProductItem> productItems = new ArrayList<>();
    /**
     * productItems is given to the adapter here and is only ever cleared and refilled, never
     * reassigned, with notifyDataSetChanged after each refill. Preview clicks go to the no-op
     * listener.
     */
    public ItemListAdapter<ProductItem> productAdapter = new ItemListAdapter<>(
            productItems, NoOpItemListener.INSTANCE);
    private Autoship autoship;
    private com.valnelio.pawsket.data.model.AutoshipRepetition repetition;
    private boolean compact;

    public AutoshipItem(int repeatCount, Autoship autoship) {
        this(repeatCount, autoship, false);
    }

    /**
     * A null autoship leaves every field at its default, and getAutoship returns null until bind
     * is called.
     */
    public AutoshipItem(int repeatCount, Autoship autoship, boolean compact) {
        this.compact = compact;
        if (autoship != null) {
            bind(repeatCount, autoship);
        }
    }

    /**
     * Errors are ignored, so a failed lookup keeps the previous repetition and name. A result with
     * an empty name sets repetition but leaves repetitionName unchanged.
     */
    private void loadRepetition(int repetitionId) {
        AppDatabaseRepository dbRepo = AppDatabaseRepository.getInstance();
        dbRepo.fetchRepetitionById(repetitionId, new ApiCallback<AutoshipRepetition>() {
            @Override
            public void onError(ApiError apiError) {
            }

            @Override
            public void onSuccess(AutoshipRepetition data) {
                if (data != null) {
                    repetition = data;
                    if (!TextUtils.isEmpty(data.getName())) {
                        repetitionName.set(data.getName());
                    }
                }
            }
        });
    }

    public Autoship getAutoship() {
        return autoship;
    }

    public AutoshipRepetition getRepetition() {
        return repetition;
    }

    public void bind(int repeatCount, Autoship autoship) {
        this.autoship = autoship;
        // -1 means no repeat text. Any other value, including 0, is formatted through
        // getFormattedIntString.
        repeatText.set(repeatCount == -1 ? "" : CommonUtils.getFormattedIntString(2131951686, repeatCount));
        name.set(autoship.getName());
        started.set(autoship.isStarted());
        // Only started orders recompute the date, so rebinding a stopped order keeps whatever date
        // an earlier bind left.
        if (autoship.isStarted()) {
            updateDeliveryDate();
        }
        String strProgress;
        // In an Arabic locale the currency passes through toArabicDigits first. A literal percent
        // sign is then appended, so a currency string "ABC" gives "ABC%".
        String currency = Locale.getDefault().getLanguage().equals("ar")
                ? CommonUtils.toArabicDigits(AppPreferences.getInstance()
                .getCurrency()) : AppPreferences.getInstance().getCurrency();
        strProgress = String.format("%s%%", currency);
        this.progress.set(strProgress);
        // An id of 0 skips the lookup, leaving earlier repetition values in place.
        if (autoship.getRepetitionId() != 0) {
            loadRepetition(autoship.getRepetitionId());
        }

        productItems.clear();
        hasMoreProducts.set(false);
        if (!CommonUtils.isListEmpty(autoship.getProducts())) {
            // Preview at most three products
            int size = autoship.getProducts().size();
            if (size > 3) {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                BaseProduct product = autoship.getProducts().get(i);
                productItems.add(new ProductItem(product));
            }
            // The check uses the full list: five products give three previews and true, while
            // exactly three give false.
            hasMoreProducts.set(autoship.getProducts().size() > 3);
        }
        hasProducts.set(productItems.size() > 0);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Uses a non-empty first upcoming order when there is one. Otherwise it takes the custom ship
     * date, or the next delivery date when that is empty, and reformats it to "MMM dd, yyyy". It
     * needs bind to have set autoship first.
     */
    public void updateDeliveryDate() {
        String firstUpcomingOrder;
        if (TextUtils.isEmpty(autoship.getFirstUpcomingOrder())) {
            firstUpcomingOrder = "";
        } else {
            firstUpcomingOrder = CommonUtils.reformatDate(
                    autoship.getFirstUpcomingOrder(), "MMM dd, yyyy");
        }
        String nextDay = TextUtils.isEmpty(autoship.getCustomShipDate())
                ? autoship.getNextDeliverDate() : autoship.getCustomShipDate();
        String deliverDate = TextUtils.isEmpty(firstUpcomingOrder)
                ? CommonUtils.reformatDate(nextDay, "MMM dd, yyyy")
                : firstUpcomingOrder;
        nextDeliveryDate.set(deliverDate);
    }

    @Override
    public int getLayoutId() {
        return compact ? 2131558441
                : 2131558443;
    }
}
