/*
 * Drives a WebView whose navigation is intercepted to detect a result URL. Ordinary links load in
 * place, while a marked URL either reports success, with order id and status read from its query,
 * or shows an error alert. On success it records analytics events for the order and for any
 * autoship stored in the screen's default bundle. It then refreshes the user and offers a sheet
 * leading back to MainActivity. Title, message and login flags are reapplied from the default
 * bundle each time the screen starts or resumes.
 */
package com.valnelio.pawsket.ui.view.web;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.helpers.RxCallbacks;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.view.main.MainActivity;

import app.labels.StringTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewModel extends BaseViewModel<WebComponent> {

    /**
     * Holds a StringTable default until applyArguments overwrites it with a bundle value when that
     * key is present, and the same applies to message below.
     */
    public ObservableField<String> title = new ObservableField<>(StringTable.lookup(-11320067695619L));
    public ObservableField<String> message = new ObservableField<>(StringTable.lookup(-11315772728323L));

    /**
     * Re-read from getDefaultBundle on every start and resume. restoreLoginState and
     * applyArguments dereference it, so they must run only after it is assigned.
     */
    private Bundle arguments;

    public WebViewModel(Class permissionActivityClass) {
        super(permissionActivityClass);
    }

    void setupWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating on its own, and handleUrl
                // decides whether to load the URL or treat it as a result.
                handleUrl(view, url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same routing as the string overload, for the request-based callback; the URL is
                // turned into a string for handleUrl.
                handleUrl(view, request.getUrl().toString());
                return true;
            }
        });
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void handleUrl(WebView webView, String url) {
        // Loading is hidden before branching, since a result URL is not loaded into the view.
        hideLoading();
        // Any URL without this marker is treated as normal navigation and loaded in the same
        // WebView.
        if (!url.contains(StringTable.lookup(-11070959592451L))) {
            webView.loadUrl(url);
            return;
        }
        // All three markers must be present for the success branch; a marked URL missing any of
        // them falls to the error alert.
        if (url.contains(StringTable.lookup(-13089594221571L))
                && url.contains(StringTable.lookup(-13149723763715L))
                && url.contains(StringTable.lookup(-12986515006467L))) {
            Uri uri = Uri.parse(url);
            String orderId = uri.getQueryParameter(StringTable.lookup(-13033759646723L));
            String status = uri.getQueryParameter(StringTable.lookup(-13042349581315L));
            trackAutoship(orderId, status);
            getUserManager().refreshUser();
            // The first callback opens MainActivity carrying the order id; goToMain, which takes
            // the DialogInterface, opens it with no arguments.
            showCancelableSheet(2131558456, getBinding().getComponent(), true,
                    () -> goToMainWithCode(orderId),
                    this::goToMain);
        } else {
            Uri uri = Uri.parse(url);
            String errorMessage = uri.getQueryParameter(StringTable.lookup(-12857665987587L));
            // A missing or empty error query parameter falls back to a string resource so the
            // alert always has text.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getString(2131951670);
            }
            showAlertWithDefaults(errorMessage, new AlertListener() {
                @Override
                public void onConfirm() {
                    clearState();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * The DialogInterface is ignored; the parameter only lets this method serve as the sheet's
     * second callback.
     */
    private void goToMain(DialogInterface dialogInterface) {
        openScreen(MainActivity.class, null);
    }

    private void goToMainWithCode(String orderId) {
        Bundle args = new Bundle();
        int id = 0;
        // The id defaults to 0 unless the string is all digits: "1234" becomes 1234, while null,
        // "" or "12a" stay 0.
        if (!TextUtils.isEmpty(orderId) && org.apache.commons.lang3.StringUtils.isNumeric(orderId)) {
            id = Integer.parseInt(orderId);
        }
        args.putInt(StringTable.lookup(-128542610105347L), id);
        openScreenForResult(MainActivity.class, 2131361877, args);
    }


    private void restoreLoginState() {
        // Flags are applied only when the key is present, and the same boolean is passed as both
        // flags, with false as the fallback.
        if (arguments.containsKey(StringTable.lookup(-17844123018243L))) {
            boolean authUser = arguments.getBoolean(StringTable.lookup(-17844123018243L), false);
            setTitleAndFlags(arguments.getString(StringTable.lookup(-17788288443395L)), authUser, authUser);
        }
    }

    private void applyArguments() {
        if (arguments.containsKey(StringTable.lookup(-34504301159427L))) {
            title.set(arguments.getString(StringTable.lookup(-34504301159427L)));
        }

        if (arguments.containsKey(StringTable.lookup(-34744819328003L))) {
            message.set(arguments.getString(StringTable.lookup(-34744819328003L)));
        }
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        // Both start and resume reload the arguments and reapply state, so changes to the default
        // bundle between them are picked up.
        arguments = getDefaultBundle();
        restoreLoginState();
        applyArguments();
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        arguments = getDefaultBundle();
        restoreLoginState();
        applyArguments();
    }

    //region Analytics


    private void trackAutoship(String orderId, String status) {
        // An autoship in the bundle triggers a reload of the autoship list, whose result is
        // ignored, and a repetition event; trackOrders runs in either case.
        Autoship autoship = (Autoship) getDefaultBundle().getSerializable(StringTable.lookup(-21610809336835L));
        if (autoship != null) {
            getUserManager().loadAutoshipList(getLifecycleOwner(), RxCallbacks.emptyCallback());
            sendRepetitionEvent(autoship, orderId, status);

        }
        trackOrders(orderId);
    }

    private void sendRepetitionEvent(Autoship autoship, String orderId, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringTable.lookup(-12690162263043L), orderId);
        map.put(StringTable.lookup(-12737406903299L), status);
        // The success and error callbacks log under different event names. Only success adds the
        // repetition name to the map seeded with order id and status.
        getUserManager().getAutoshipRepetition(autoship.getRepetitionId(), new ApiCallback<AutoshipRepetition>() {
            @Override
            public void onSuccess(AutoshipRepetition response) {
                map.put(StringTable.lookup(-10014397637635L), response.getName());
                Order order = (Order) getDefaultBundle().getSerializable(StringTable.lookup(-18733181248515L));
                trackOrder(StringTable.lookup(-11981492659203L), order, map);
            }

            @Override
            public void onError(ApiError error) {
                Order order = (Order) getDefaultBundle().getSerializable(StringTable.lookup(-18733181248515L));
                trackOrder(StringTable.lookup(-11826873836547L), order, map);
            }
        });
    }

    /**
     * Adds order details to the caller's map, mutating it, and logs it under eventName; nothing is
     * logged when the order is null.
     */
    private void trackOrder(String eventName, Order latestOrder, Map<String, Object> map) {
        if (latestOrder == null) {
            return;
        }
        int quantity = 0;
        // Quantity sums each product's cart quantity, whereas the count below is the number of
        // products: quantities 2 and 3 give 5 against a count of 2.
        for (BaseProduct bp : latestOrder.getCartProducts()) {
            quantity += bp.getCartQuantity();
        }
        map.put(StringTable.lookup(-12376629650435L), latestOrder.getCartProducts().size());
        map.put(StringTable.lookup(-12436759192579L), latestOrder.getTotalPrice());
        map.put(StringTable.lookup(-12458234029059L), latestOrder.getCartProducts().toString());
        map.put(StringTable.lookup(-12239190696963L), latestOrder.getPaymentMethod());
        map.put(StringTable.lookup(-12299320239107L), latestOrder.getTotalCost());
        map.put(StringTable.lookup(-12346564879363L), quantity);
        map.put(StringTable.lookup(-12144701416451L), getDefaultBundle().getFloat(StringTable.lookup(-34568725668867L)));
        map.put(StringTable.lookup(-128538315138051L), latestOrder.getPromocode());
        trackEvent(eventName, map);
    }

    private void trackOrders(String orderId) {
        Order order = (Order) getDefaultBundle().getSerializable(StringTable.lookup(-34371157173251L));
        // Without an order in the bundle, credits are not updated and orders are not fetched.
        if (order == null) {
            return;
        }
        updateUserCredits(order.getTotalCost());
        Map<String, Object> map = new HashMap<>();
        map.put(StringTable.lookup(-12548428342275L), orderId);
        map.put(StringTable.lookup(-12595672982531L), getDefaultBundle().getString(StringTable.lookup(-34560135734275L), StringTable.lookup(-12380924617731L)));
        getUserManager().fetchOrders(new ApiCallback<List<Order>>() {
            @Override
            public void onSuccess(List<Order> response) {
                // Total spend sums getTotalCost over every fetched order: costs 10.5 and 4.5 give
                // 15.0 with a count of 2.
                float totalSpend = 0;
                for (Order o : response) {
                    totalSpend += o.getTotalCost();
                }
                // Index 0 is read only for a non-empty list and index 1 only when there are at
                // least two orders, so short lists add fewer keys.
                if (!response.isEmpty()) {
                    map.put(StringTable.lookup(-11947132920835L), response.get(0).getStatus());
                }
                if (response.size() > 1) {
                    map.put(StringTable.lookup(-11719499654147L), response.get(1).getDate());
                }
                map.put(StringTable.lookup(-11556290896899L), response.size());
                map.put(StringTable.lookup(-11642190242819L), totalSpend);
                trackOrder(StringTable.lookup(-11440326779907L), order, map);
            }

            @Override
            public void onError(ApiError error) {
                // On a failed fetch the order is still logged, under a separate event name and
                // without the fetched totals.
                trackOrder(StringTable.lookup(-11500456322051L), order, map);
            }
        });
    }
    //endregion

}
