package com.valnelio.pawsket.ui.view.checkout;

import com.clevertap.android.sdk.CleverTapAPI;
import com.valnelio.pawsket.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Records a completed purchase with the analytics service: the charge details of the order and
 * one entry per purchased product.
 */
final class PurchaseTracker {

    private PurchaseTracker() {
    }

    static void logPurchase(HashMap<String, Object> chargeDetails, ArrayList<HashMap<String, Object>> items) {
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(BaseApplication.getAppContext());
        if (cleverTap != null) {
            cleverTap.pushChargedEvent(chargeDetails, items);
        }
    }
}
