/*
 * Decides where the app goes after the splash screen, and when. A counter collects reports from
 * the intent handler, the Branch callback, the district load, a 3-second timer and the splash
 * video, and navigates on the third report. navigateToStart opens ServingAreaActivity when no
 * district is selected, and otherwise MainActivity or a deep-link route. routeDeepLink maps the
 * first path segment to a fragment id in MainActivity or to its own activity, passing the last
 * segment in a Bundle.
 */
package com.valnelio.pawsket.ui.view.splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.labels.StringTable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.cart.CartActivity;
import com.valnelio.pawsket.ui.view.category_details.CategoryActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaActivity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class SplashViewModel extends BaseViewModel<Object> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public ObservableBoolean hasVideoError = new ObservableBoolean(false);

    private String deepLink;
    /**
     * Apart from the constructor, this is only changed inside the synchronized onLoadStepComplete.
     */
    private int loadStepsDone;

    public SplashViewModel(Class c) {
        super(c);
        new ObservableInt();
        loadStepsDone = 0;
        // handleIntent applies an intent path only while this is still empty, but intent extras
        // always overwrite it, and Branch routes overwrite it when they are non-empty.
        deepLink = StringTable.lookup(-8957835682819L);
    }

    private void onVideoCompleted() {
        onLoadStepComplete();
    }

    private void navigateToStart() {
        District district = getUserManager().getSelectedDistrict();
        // A missing district maps to -1, so one check sends the user to ServingAreaActivity before
        // any deep link is looked at.
        int districtId = district == null ? -1 : district.getId();
        if (districtId == -1) {
            openScreen(ServingAreaActivity.class, null);
        } else {
            if (deepLink.isEmpty()) {
                openScreen(MainActivity.class, null);
            } else {
                routeDeepLink(deepLink);
            }
        }
    }

    private void routeDeepLink(String deepLink) {
        // Example: the path /a/b/c gives segments [a, b, c], path "a" and lastValue "c".
        Uri uri = Uri.parse(deepLink);
        List<String> segments = uri.getPathSegments();

        String path = !segments.isEmpty()
                ? segments.get(0) : StringTable.lookup(-10602808157187L);
        String lastValue = !segments.isEmpty()
                ? uri.getLastPathSegment() : StringTable.lookup(-10632872928259L);

        Bundle bundle = new Bundle();
        bundle.putBoolean(StringTable.lookup(-10628577960963L), true);

        int toFragmentId = 0;

        if (path.equals(StringTable.lookup(-10718772274179L))) {
            if (isLoggedIn()) {
                toFragmentId = 2131361855;
            }
        } else if (path.equals(StringTable.lookup(-10456779269123L))) {
            toFragmentId = 2131361873;
        } else if (path.equals(StringTable.lookup(-10486844040195L))) {
            bundle.putString(StringTable.lookup(-10194786264067L), lastValue);
            toFragmentId = 2131361887;
        } else if (path.equals(StringTable.lookup(-10542678615043L))) {
            // Exactly three segments go to the recipe fragment. Any other count uses the
            // second-to-last segment, and falls back to MainActivity when there are fewer than two
            // segments or StringUtils.isNumeric(lastValue) is false.
            if (segments.size() == 3) {
                bundle.putString(StringTable.lookup(-10246325871619L), lastValue);
                toFragmentId = R.id.action_mainFragment_to_recipeFragment;
            } else if (segments.size() < 2) {
                startNewTask(MainActivity.class, null);
                return;
            } else {
                // Example: for segments [p, x, 7, 9], this is "7", lastValue is "9", and both go
                // into the bundle.
                String effectiveSegment = segments.get(segments.size() - 2);
                if (StringUtils.isNumeric(lastValue)) {
                    bundle.putString(StringTable.lookup(-10297865479171L), effectiveSegment);
                    bundle.putString(StringTable.lookup(-10074527179779L), lastValue);
                    toFragmentId = R.id.action_mealPlansFragment_to_planFragment;
                } else {
                    startNewTask(MainActivity.class, null);
                    return;
                }
            }
        } else if (path.equals(StringTable.lookup(-10581333320707L))) {
            bundle.putString(StringTable.lookup(-10104591950851L), lastValue);
            startNewTask(CategoryActivity.class, bundle);
            return;
        } else if (path.equals(StringTable.lookup(-10336520184835L))) {
            bundle.putString(StringTable.lookup(-10156131558403L), lastValue);
            startNewTask(ProductDetailsActivity.class, bundle);
            return;
        } else if (path.equals(StringTable.lookup(-10370879923203L))) {
            toFragmentId = 2131361876;
        } else if (path.equals(StringTable.lookup(-10400944694275L))) {
            startNewTask(CartActivity.class, null);
            return;
        } else if (path.equals(StringTable.lookup(-10413829596163L))) {
            bundle.putString(StringTable.lookup(-9937088226307L), lastValue);
            toFragmentId = 2131361875;
        } else {
            startNewTask(MainActivity.class, null);
            return;
        }

        // Branches that open their own activity have already returned; the rest open MainActivity
        // with the chosen id and the bundle.
        openScreenForResult(MainActivity.class, toFragmentId, bundle);
    }

    private void scheduleLoadCheck() {
        // Each call makes a new one-thread scheduler that reports one extra step 3 seconds later,
        // and then lets its thread end.
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        // The task runs on the scheduler's own thread, so onLoadStepComplete can be entered from
        // it and from main-thread callbacks at the same time; the synchronized modifier serialises
        // these calls.
        scheduler.schedule(() -> onLoadStepComplete(), 3, TimeUnit.SECONDS);
        // shutdown does not cancel the pending task, because a ScheduledThreadPoolExecutor still
        // runs delayed tasks after shutdown by default.
        scheduler.shutdown();
    }

    // Navigation starts once three startup steps have reported in.
    private synchronized void onLoadStepComplete() {
        // The reset means each further group of three reports calls navigateToStart again; for
        // example, after the intent, Branch and district reports navigate, the timer's report
        // starts a new count at 1.
        if (++loadStepsDone >= 3) {
            loadStepsDone = 0;
            navigateToStart();
        }
    }

    /**
     * Called from onCreate and onNewIntent. Either a matching action with a path, or one of two
     * extras, sets deepLink: one extra adds a string-table prefix to its value, the other keeps
     * the payload after a marker. Every call, matched or not, counts one step.
     */
    void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri uri = intent.getData();

        if (StringTable.lookup(-8953540715523L).equals(action) && uri != null && uri.getPath() != null) {
            if(TextUtils.isEmpty(deepLink)) {
                deepLink = uri.getPath();
            }
        } else if (intent.getExtras() != null) {
            if (intent.hasExtra(StringTable.lookup(-8803216860163L))) {
                deepLink = StringTable.lookup(-8859051435011L) + intent.getExtras().getString(StringTable.lookup(-8889116206083L));
            } else if (intent.hasExtra(StringTable.lookup(-10869096129539L))) {
                String fullPayload = intent.getExtras().getString(StringTable.lookup(-10912045802499L));

                if (!TextUtils.isEmpty(fullPayload)) {
                    int keyPosition = fullPayload.indexOf(StringTable.lookup(-10989355213827L));
                    if (keyPosition != - 1) {
                        // When the marker is found at index k, the link starts at k plus the
                        // length of a second string-table value.
                        deepLink = fullPayload.substring(keyPosition + StringTable.lookup(-10796081685507L).length());
                    }
                }
            }
        }
        this.onLoadStepComplete();
    }

    /**
     * An empty route keeps the current deepLink, so a link taken from the intent survives a Branch
     * reply without a route.
     */
    void handleBranchRoute(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            this.deepLink = deepLink;
        }
        this.onLoadStepComplete();
    }

    /**
     * Each resume starts the configuration load, a district load whose reply counts one step on
     * success and on error, and a 3-second timer step.
     */
    @Override
    public void onScreenResumed() {
        super.onScreenResumed();

        getUserManager().loadConfiguration();
        getUserManager().loadDistricts(getLifecycleOwner(), new ApiCallback<List<District>>() {
            @Override
            public void onError(ApiError error) {
                onLoadStepComplete();
            }

            @Override
            public void onSuccess(List<District> response) {
                onLoadStepComplete();
            }
        });

        scheduleLoadCheck();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        onVideoCompleted();
    }

    /**
     * Sets the flag for the bound view and adds a timer step in place of a completion report.
     * Returning true marks the error as handled, so MediaPlayer does not then call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        hasVideoError.set(true);
        scheduleLoadCheck();
        return true;
    }
}
