/*
 * Base class for screen view models. It keeps the binding, the lifecycle owner and a
 * FragmentDelegate router, and turns nearly every navigation, dialog, toast, banner, permission
 * and picker request into one call on that router, so setRouter must run before any of them.
 * Loading is tracked in two places: the bindable loading flag, and a counter that startLoading
 * raises and hideLoading lowers. Error dialogs travel as DialogData items on a LiveData the screen
 * observes. Events fan out through trackEvent to Mixpanel, Intercom, CleverTap, Branch, Facebook
 * and Firebase, and a broadcast receiver built at construction opens product details for intents
 * that carry an identifier.
 */
package com.valnelio.pawsket.ui.base;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.dialog.DialogText;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.repository.contract.PetRepository;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.livedata.CheckedItem;
import com.valnelio.pawsket.livedata.CheckedItemLiveData;
import com.valnelio.pawsket.livedata.CounterLiveData;
import com.valnelio.pawsket.livedata.EmptyStateLiveData;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.base.dialog.message.MessageListener;
import com.valnelio.pawsket.ui.base.dialog.message.MessageViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;
import com.valnelio.pawsket.ui.view.web.WebActivity;

import app.labels.StringTable;

import io.intercom.android.sdk.Intercom;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * N is whatever the screen passes to setBinding. addFragmentWithDetails and
 * addFragmentWithListener cast it to FragmentDelegate, so N must implement that interface before
 * either of them is used.
 */
public abstract class BaseViewModel<N> extends ViewModel {

    /**
     * When a subclass sets this, the next handleBackPress or hideLoading only clears it and hides
     * the keyboard, leaving both loading states untouched.
     */
    protected boolean exitPending = false;
    /**
     * Blocks startActivity2 and the callers that go through it (startActivity, openWebPage,
     * openPrivacy, openTerms). It does not block openScreen, startNewTask or the other router
     * calls.
     */
    private boolean routingDisabled = false;
    /**
     * Stays true until the first onScreenStarted, which clears it and tracks that first page view.
     */
    private boolean firstLoad = true;

    /**
     * Bindable flag that setLoading(true) raises. handleBackPress lowers it before it ever touches
     * the progress counter.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Refreshed from the router's title on every start and resume. trackPageView reads
     * getScreenTitle(), not this field.
     */
    protected String screenTitle;

    private LifecycleOwner lifecycleOwner;
    private N binding;
    /**
     * Target of almost every UI call here, and also what isFullScreen() returns. It is null until
     * setRouter, so calls made before that throw.
     */
    private FragmentDelegate router;

    /**
     * Host activity used for navigation. activityClass, when non-null, takes precedence over it in
     * startNewTask, startActivity2 and openScreen.
     */
    private Class defaultActivityClass;
    private Class activityClass;

    /**
     * Built in the constructor and handed out through getReceiver and getIntentFilter. Nothing in
     * this class registers it.
     */
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;

    protected CleverTapAPI clevertap;
    private PetRepository userManager;
    /**
     * Created in the constructor, disposed in onCleared, and recreated by ensureDisposables only
     * when the field is null.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Counter behind getProgressState. Each startLoading raises it by one, and each hideLoading
     * lowers it by one once the earlier branches of handleBackPress are passed.
     */
    private CounterLiveData progressState = new CounterLiveData();
    private EmptyStateLiveData loadingState = new EmptyStateLiveData();
    /**
     * Carries the error dialog's state. showRetryError posts (true, data) and hideErrorDialog
     * posts (false, null).
     */
    private CheckedItemLiveData messageState = new CheckedItemLiveData();
    private MixpanelAPI mixpanel;
    private AppEventsLogger facebookAnalytics;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Runs once per instance. It builds the receiver and filter, takes the shared repository
     * singleton, and gets every analytics client with the application context, so none of them
     * holds a screen's context.
     */
    public BaseViewModel() {
        StringTable.lookup(-24106185335811L);
        StringTable.lookup(-24187789714435L);
        StringTable.lookup(-23951566513155L);
        StringTable.lookup(-24037465859075L);
        StringTable.lookup(-23835602396163L);
        StringTable.lookup(-23904321872899L);
        initReceiver();
        this.userManager = AppRepository.getInstance();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.mixpanel = MixpanelAPI.getInstance(BaseApplication.getAppContext(), StringTable.lookup(-23702458409987L));
        this.clevertap = CleverTapAPI.getDefaultInstance(BaseApplication.getAppContext());
        this.facebookAnalytics = AppEventsLogger.newLogger(BaseApplication.getAppContext());
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.getAppContext());
    }

    /**
     * Sets defaultActivityClass after the full no-argument setup has run.
     */
    public BaseViewModel(Class defaultActivityClass) {
        this();
        this.defaultActivityClass = defaultActivityClass;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends all subscriptions added through hasContent() when the view model is cleared.
        disposables.dispose();
    }

    @CallSuper
    public void onScreenStarted() {
        // The title comes from the router, so the router must already be set when the screen
        // starts.
        screenTitle = getRouteName();
        ensureDisposables();
        // Only the first start tracks a page view. A first start followed by a resume therefore
        // calls trackPageView twice, once from each method.
        if (firstLoad) {
            firstLoad = false;
            trackPageView();
        }
    }

    @CallSuper
    public void onScreenResumed() {
        // Unlike onScreenStarted, this tracks a page view on every resume.
        trackPageView();
        screenTitle = getRouteName();
    }

    @CallSuper
    public void onScreenPaused() {
    }

    @CallSuper
    public void onScreenStopped() {
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult2(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroyView() {
    }

    @CallSuper
    public void onFirstResume() {
    }

    public void onViewReady() {
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    public void onScreenCreated() {
    }

    public void onScreenHidden() {
    }

    /**
     * Called when a stopped screen is shown again.
     */
    @CallSuper
    public void onScreenDetached() {
    }

    /**
     * Returns the router itself. Every method that calls isFullScreen() is answered by the router
     * and needs setRouter first.
     */
    public FragmentDelegate isFullScreen() {
        return router;
    }

    public boolean isFullScreenOrDefault() {
        return true;
    }

    public boolean isBackAllowed() {
        return isFullScreen().isBackAllowed();
    }

    public void setBinding(N binding) {
        this.binding = binding;
    }

    protected N getBinding() {
        return binding;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setRouter(FragmentDelegate host) {
        this.router = host;
    }

    protected void setDefaultActivityClass(Class defaultActivityClass) {
        this.defaultActivityClass = defaultActivityClass;
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }

    public void setRoutingDisabled(boolean routingDisabled) {
        this.routingDisabled = routingDisabled;
    }

    protected void setActionButton(String message, View.OnClickListener listener) {
        router.showActionMessage(message, listener);
    }

    public LiveData<Boolean> getProgressState() {
        return progressState.getLiveData();
    }

    protected void setProgressVisible(boolean flag) {
        router.setLoading2(flag);
    }

    /**
     * True raises the bindable flag. False does not lower it: it adds one to the progress counter
     * instead.
     */
    protected void setLoading(boolean flag) {
        if (flag) {
            loading.set(true);
        } else {
            progressState.increment();
        }
    }

    /**
     * Same as setLoading(false), a counter increment. showLoading calls this too.
     */
    protected void startLoading() {
        setLoading(false);
    }

    protected void showLoading() {
        startLoading();
    }

    /**
     * Undoes one loading step, as handleBackPress does.
     */
    protected void hideLoading() {
        handleBackPress();
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState.getLiveData();
    }

    /**
     * Forwards the raw count to the empty-state LiveData exposed by getLoadingState.
     */
    protected void setLoadingCount(int loadingCount) {
        loadingState.updateEmptyState(loadingCount);
    }

    protected void setButtonsVisible(boolean flag) {
        router.setBackEnabled(flag);
    }

    public LiveData<CheckedItem<DialogData>> getMessageState() {
        return messageState.getLiveData();
    }

    /**
     * Adds the serving-area fragment with back-stack entry enabled, then records one analytics
     * event with no properties.
     */
    protected void showServingArea(ServingAreaViewModel servingAreaViewModel) {
        replaceFragment(servingAreaViewModel,true);
        trackSimpleEvent(StringTable.lookup(-17719568966659L));
    }

    protected void clearState() {
        router.goBack();
    }

    /**
     * Closes the screen through the router. Unlike clearState, which subclasses override, this
     * always finishes it.
     */
    protected void closeScreen() {
        // Makes the same router call as removeLeadingFragments.
        router.clearBackStack();
    }

    public boolean isAuthenticated() {
        return isFullScreen().hasContent();
    }

    public void setTitle(String title) {
        router.showInfo(title);
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public BroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * Only the identifier extra drives anything. With a non-null identifier it opens
     * ProductDetailsActivity with that identifier as its only argument; a null identifier makes it
     * do nothing.
     */
    private void handleProductIntent(Intent intent) {
        String type = intent.getStringExtra(StringTable.lookup(-23625148998659L));
        String identifier = intent.getStringExtra(StringTable.lookup(-23440465404931L));
        if (identifier != null) {
            Bundle arguments = new Bundle();
            arguments.putString(StringTable.lookup(-17436101125123L), identifier);
            openScreen(ProductDetailsActivity.class, arguments);
        }
    }

    /**
     * The receiver forwards each intent to handleProductIntent, and the filter matches a single
     * action taken from the string table.
     */
    private void initReceiver() {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleProductIntent(intent);
            }
        };
        this.intentFilter = new IntentFilter(StringTable.lookup(-23560724489219L));
    }

    protected boolean hasPermission(String permission) {
        return router.isAllowed(permission);
    }

    protected void requestPermissions3(String[] permissions, int permissionId) {
        router.requestPermissions2(permissions, permissionId);
    }

    public boolean isBackEnabled() {
        return isFullScreen().isSwipeEnabled();
    }

    /**
     * backEnabled goes to setProgressVisible (router.setLoading2) and swipeEnabled to
     * setButtonsVisible (router.setBackEnabled).
     */
    protected void setTitleAndFlags(String title, boolean backEnabled, boolean swipeEnabled) {
        setTitle(title);
        setProgressVisible(backEnabled);
        setButtonsVisible(swipeEnabled);
    }

    /**
     * Sets the title and action button, then passes false to both router flags that
     * setTitleAndFlags would take from its arguments.
     */
    protected void setTitleAndButton(String title, String button, View.OnClickListener action) {
        setTitle(title);
        setActionButton(button, action);
        setProgressVisible(false);
        setButtonsVisible(false);
    }

    //hide the error modal
    protected void hideErrorDialog() {
        // Posts rather than sets, so it can be called off the main thread.
        messageState.postItem(new CheckedItem<>(false, null));
    }

    protected void removeLeadingFragments() {
        router.clearBackStack();
    }

    /**
     * One undo step, checked in order: a pending exit first, then the bindable flag, then the
     * counter. After setLoading(true) and two startLoading calls, the first hideLoading clears the
     * flag and the next two bring the counter from 2 to 0.
     */
    protected void handleBackPress() {
        if (exitPending) {
            exitPending = false;
            router.hideKeyboard3();
        } else if (loading.get()) {
            loading.set(false);
        } else {
            progressState.decrement();
        }
    }

    protected void copyFragmentWithDefaults(Class<? extends BaseBindingActivity> nextActivityClass) {
        router.openActivity(nextActivityClass);
    }

    /**
     * The host is activityClass when set, otherwise defaultActivityClass. The router replaces the
     * current screen instead of opening a new one.
     */
    protected void startNewTask(Class<? extends BaseBindingActivity> screenClass, Bundle arguments) {
        router.replaceScreen(this.activityClass == null ? this.defaultActivityClass : this.activityClass, screenClass, arguments);
    }

    /**
     * When routing is disabled the call is dropped silently, with no feedback to the caller.
     */
    public void startActivity2(Class<? extends BaseBindingActivity> screenClass, Bundle arguments) {
        if (!routingDisabled) {
            router.openScreen(this.activityClass == null ? this.defaultActivityClass : this.activityClass, screenClass, arguments);
        }
    }

    protected void startActivity(Class<? extends BaseBindingActivity> screenClass, Bundle arguments) {
        startActivity2(screenClass, arguments);
    }

    /**
     * Uses the same host choice as startNewTask but calls router.navigateTo, and ignores
     * routingDisabled.
     */
    protected void openScreen(Class<? extends BaseBindingActivity> screenClass, Bundle arguments) {
        router.navigateTo(this.activityClass == null ? this.defaultActivityClass : this.activityClass, screenClass, arguments);
    }

    protected void navigateTo(@IdRes int screenId, Bundle arguments) {
        router.navigateToDestination(screenId, arguments);
    }

    protected void openActivity(int screenId, Bundle arguments) {
        router.navigateToAction(screenId, arguments);
    }

    /**
     * Always shows the fragment in the same fixed container id; only the view model and the
     * back-stack flag vary.
     */
    protected void replaceFragment(ServingAreaViewModel fragmentViewModel, boolean addToBackstack) {
        router.showFragment(2131558778, fragmentViewModel, addToBackstack);
    }

    /**
     * Asks the router for the title; getScreenTitle() in this class is separate and returns null.
     */
    public String getRouteName() {
        return isFullScreen().getScreenTitle();
    }

    protected void startActivityForResult3(Class<? extends BaseBindingActivity> screenClass, int requestCode, Bundle arguments) {
        router.startActivityForResult2(screenClass, requestCode, arguments);
    }

    //Returns the formatted string from string.xml
    protected String getFormattedString(@StringRes int id, String formatArg) {
        return CommonUtils.getFormattedTextString(id, formatArg);
    }

    //Returns the string from string.xml
    public String getString2(@StringRes int id) {
        return CommonUtils.getResourceString(id);
    }

    //Returns the string from string.xml
    protected String getString(@StringRes int id) {
        return CommonUtils.getResourceString(id);
    }

    protected Bundle getDefaultBundle() {
        return router.getArgumentsBundle();
    }

    protected Bundle getArgumentsBundle() {
        return router.getArgumentsBundle();
    }

    /**
     * The endpoint comes from the string table and the page title from a string resource, both
     * passed to openWebPage.
     */
    public void openPrivacy() {
        openWebPage(StringTable.lookup(-18123295892483L), getString2(2131952338));
    }

    public void openTerms() {
        openWebPage(StringTable.lookup(-17942907266051L), getString2(2131952248));
    }

    protected void openScreenForResult(Class<? extends BaseBindingActivity> screenClass, @IdRes int requestCode, Bundle arguments) {
        router.startScreenForResult(screenClass, requestCode, arguments);
    }

    /**
     * Returns defaultActivityClass even when setActivityClass has set another class.
     */
    protected Class getActivityClass() {
        return defaultActivityClass;
    }

    /**
     * Packs the endpoint, title and a false flag into the arguments. Because it uses
     * startActivity2, disabled routing drops the page.
     */
    protected void openWebPage(String endpoint, String title) {
        Bundle arguments = new Bundle();
        arguments.putString(StringTable.lookup(-17753928705027L), endpoint);
        arguments.putString(StringTable.lookup(-17788288443395L), title);
        arguments.putBoolean(StringTable.lookup(-17844123018243L), false);
        startActivity2(WebActivity.class, arguments);
    }

    protected void setToolbarColor(int color) {
        router.pickFile(color);
    }

    /**
     * Codes 1 and 0 match Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
     */
    protected void showLongToast(String message) {
        router.showMessageWithCode(message, 1);
    }

    public void showShortToast(String message) {
        router.showMessageWithCode(message, 0);
    }

    protected void showToast(String message) {
        router.showNotice(message);
    }

    protected void showSnack(String message) {
        router.showWarning(message);
    }

    /**
     * Uses showAlertWithTag with a fixed tag; showAlertWithDefaults uses a different fixed tag.
     */
    protected void showAlert(String title, String message, String positiveText, String negativeText, AlertListener listener) {
        showAlertWithTag(title, message, positiveText, negativeText, listener, StringTable.lookup(-25046783173635L));
    }

    /**
     * Goes to router.showDialogWithCancel with its own fixed tag and passes alwaysShow and
     * cancelable through unchanged.
     */
    protected void showAlertDialog(String title, String message, String positiveText, String negativeText, AlertListener listener, boolean alwaysShow, boolean cancelable) {
        router.showDialogWithCancel(title, message, positiveText, negativeText, listener, StringTable.lookup(-24754725397507L), alwaysShow, cancelable);
    }

    /**
     * Only this banner passes a third value, the count as text; the other banner methods pass
     * null.
     */
    protected void showBannerWithCount(String message, int count) {
        router.showOptionDialog(message, com.shasin.notificationbanner.Banner.WARNING, String.valueOf(count));
    }

    protected void showInfoBanner(String message) {
        router.showOptionDialog(message, com.shasin.notificationbanner.Banner.INFO, null);
    }

    protected void showSuccessBanner(String message) {
        router.showOptionDialog(message, com.shasin.notificationbanner.Banner.SUCCESS, null);
    }

    protected void showErrorBanner(String message) {
        router.showOptionDialog(message, com.shasin.notificationbanner.Banner.ERROR, null);
    }

    protected void showWarningBanner(String message) {
        router.showOptionDialog(message, com.shasin.notificationbanner.Banner.WARNING, null);
    }

    protected void closeDialog() {
        isFullScreen().finishScreen();
    }

    protected void showErrorAlert(String message) {
        // Uses the default title and positive text with no negative button. Either choice on the
        // listener closes the alert.
        showAlertWithDefaults(message, createActionListener());
    }

    /**
     * Title and positive text come from string resources and the negative text is null. The tag is
     * the same table entry that createActionListener passes to showMessage.
     */
    protected void showAlertWithDefaults(String message, AlertListener listener) {
        showAlertWithTag(getString2(2131951826), message, getString2(2131952184), null, listener, StringTable.lookup(-25085437879299L));
    }

    protected void showAlertWithTag(String title, String message, String positiveText, String negativeText, AlertListener listener, String tag) {
        router.showDialog(title, message, positiveText, negativeText, listener, tag);
    }

    /**
     * Both callbacks do the same thing: they send the alert's tag string from
     * showAlertWithDefaults to router.showMessage2.
     */
    protected AlertListener createActionListener() {
        return new AlertListener() {
            @Override
            public void onConfirm() {
                showMessage(StringTable.lookup(-25085437879299L));
            }

            @Override
            public void onCancel() {
                showMessage(StringTable.lookup(-25085437879299L));
            }
        };
    }

    protected void showMessage(String message) {
        router.showMessage2(message);
    }

    /**
     * Sends the tag that addFragmentWithDetails and addFragmentWithListener give their message
     * fragments.
     */
    protected void dismissDialog() {
        showMessage(StringTable.lookup(-23277256647683L));
    }

    /**
     * Returns null here, so trackPageView records nothing unless a subclass overrides this.
     */
    protected String getScreenTitle() {
        return null;
    }

    /**
     * Only replaces a null field; an existing composite is kept as it is.
     */
    private void ensureDisposables() {
        if (disposables == null)
            disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Returns the composite that subclasses add subscriptions to; it is disposed in onCleared.
     */
    public io.reactivex.disposables.CompositeDisposable hasContent() {
        return this.disposables;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    protected boolean isLoggedIn() {
        return userManager.isLoggedIn();
    }

    protected boolean isUserLoggedIn() {
        return userManager.isLoggedIn();
    }

    /**
     * Null properties make every sink in trackEvent take its no-property path.
     */
    protected void trackSimpleEvent(String name) {
        trackEvent(name, null);
    }

    /**
     * Sends one event to each sink in this fixed order. Null properties give Facebook and Firebase
     * a null bundle and the others their plain event call.
     */
    protected void trackEvent(String name, Map<String, Object> properties) {
        trackMixpanelEvent(name, properties);
        logIntercomEvent(name, properties);
        trackClevertapEvent(name, properties);
        trackBranchEvent(name, properties);
        logFacebookEvent(name, properties != null ? toBundle(properties) : null);
        logAnalyticsEvent(name, properties);
    }

    /**
     * Each value goes through String.valueOf, so a null value becomes the text "null" and numbers
     * become their text form.
     */
    private Bundle toBundle(Map<String, Object> properties) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    /**
     * Firebase gets the event name and every key passed through replaceSpacesWithUnderscore, with
     * values turned into text. Null properties give a null bundle.
     */
    private void logAnalyticsEvent(String eventName, Map<String, Object> properties) {
        Bundle bundle = null;
        if (properties != null) {
            bundle = new Bundle();
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                bundle.putString(CommonUtils.replaceSpacesWithUnderscore(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        logFirebaseEvent(CommonUtils.replaceSpacesWithUnderscore(eventName), bundle);
    }

    private void logFirebaseEvent(String eventName, Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Flushes after every event, so each call pushes queued events at once.
     */
    private void logFacebookEvent(String eventName, Bundle bundle) {
        if (bundle != null) {
            facebookAnalytics.logEvent(eventName, bundle);
        } else {
            facebookAnalytics.logEvent(eventName);
        }
        facebookAnalytics.flush();
    }

    /**
     * Like the Facebook path, it flushes after each event.
     */
    private void trackMixpanelEvent(String name, Map<String, Object> properties) {
        if (properties != null)
            mixpanel.trackMap(name, properties);
        else
            mixpanel.track(name);
        mixpanel.flush();
    }

    private void trackClevertapEvent(String name, Map<String, Object> properties) {
        // CleverTap may be null here, and only this sink and sendUserProfile check for it.
        if (clevertap == null) return; // no CleverTap account is configured
        if (properties != null) {
            clevertap.pushEvent(name, properties);
        } else {
            clevertap.pushEvent(name);
        }
    }

    private void trackBranchEvent(String name, Map<String, Object> properties) {
        // A new BranchEvent is built per call, with each property added as text custom data.
        io.branch.referral.util.BranchEvent event = new io.branch.referral.util.BranchEvent(name);
        if (properties != null) {
            for (String key : properties.keySet()) {
                event.addCustomDataProperty(key, String.valueOf(properties.get(key)));
            }
        }
        event.logEvent(BaseApplication.getAppContext());
    }

    private void logIntercomEvent(String name, Map<String, Object> properties) {
        if (properties != null) {
            // Uses the Intercom client singleton rather than a field kept by this class.
            Intercom.client().logEvent(name, properties);
        } else {
            Intercom.client().logEvent(name);
        }
    }

    /**
     * The router builds the view model, so this works only after setRouter.
     */
    protected <NA, VM extends BaseViewModel<NA>> VM createViewModel(Class<VM> viewModelClass) {
        return router.newViewModel(viewModelClass);
    }

    protected void showConfirmDialog(String icon, String text, String title, String keyword, AlertListener listener) {
        router.showConfirmDialog(icon, text, title, keyword, listener, StringTable.lookup(-24956588860419L));
    }

    /**
     * Skips tracking when the title is empty or equals one excluded string resource. One property
     * comes from the arguments' boolean: Bundle.getBoolean gives false for a missing key, which
     * selects the second of the two values.
     */
    protected void trackPageView() {
        if (!TextUtils.isEmpty(getScreenTitle()) && !getScreenTitle().equals(getString2(2131951674))) {
            Map<String, Object> properties = new HashMap<>();
            properties.put(StringTable.lookup(-18346634191875L), getScreenTitle());
            properties.put(StringTable.lookup(-18372403995651L), getDefaultBundle().getBoolean(StringTable.lookup(-18149065696259L)) ? StringTable.lookup(-18239260009475L) : StringTable.lookup(-18269324780547L));
            // The email comes from the repository, not from the screen's data.
            properties.put(StringTable.lookup(-18033101579267L), getUserManager().getUserEmail());
            trackEvent(StringTable.lookup(-18063166350339L), properties);
        }
    }

    protected void showDatePickerWithLimit(DatePickerDialog.OnDateSetListener listener, Calendar calendar, boolean purchaseEnabled) {
        isFullScreen().showDatePickerDialog(listener, calendar, purchaseEnabled);
    }

    protected void showDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        isFullScreen().showDatePicker2(listener, calendar);
    }

    protected void showDateRangePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar, Date startDate, Date endDate) {
        isFullScreen().showDateRangePicker2(listener, calendar, startDate, endDate);
    }

    public PetRepository getUserManager() {
        return userManager;
    }

    /**
     * The same repository as getUserManager.
     */
    protected PetRepository getDataManager() {
        return userManager;
    }

    /**
     * The same repository as getUserManager.
     */
    protected PetRepository getRepository() {
        return userManager;
    }

    /**
     * Falls back to a new instance only when the field is null.
     */
    protected MixpanelAPI getMixpanel() {
        return this.mixpanel != null ? this.mixpanel : MixpanelAPI.getInstance(BaseApplication.getAppContext(), StringTable.lookup(-24793380103171L));
    }

    protected AppEventsLogger getFacebookAnalytics() {
        return this.facebookAnalytics != null ? this.facebookAnalytics : AppEventsLogger.newLogger(BaseApplication.getAppContext());
    }

    /**
     * Age is computed once and shared by the Mixpanel and CleverTap updates, which run in that
     * order.
     */
    protected void trackUserProfile(User user) {
        int age = CommonUtils.getAge(user.getDateOfBirth());

        updateUserProperties(user, age);

        sendUserProfile(user, age);
    }

    protected void updateUserProperties(User user, int age) {
        // Identifies the user for both events and people profiles before any property is set.
        mixpanel.identify(user.getId());
        mixpanel.getPeople().identify(user.getId());
        mixpanel.getPeople().set(StringTable.lookup(-24686005920771L), user.getEmail());
        mixpanel.getPeople().set(StringTable.lookup(-24690300888067L), user.getPhoneNumber());
        mixpanel.getPeople().set(StringTable.lookup(-24728955593731L), user.getName());
        mixpanel.getPeople().set(StringTable.lookup(-24497027359747L), user.getId());
        mixpanel.getPeople().set(StringTable.lookup(-24527092130819L), user.getName());
        mixpanel.getPeople().set(StringTable.lookup(-24552861934595L), user.getEmail());
        mixpanel.getPeople().set(StringTable.lookup(-24333818602499L), user.getPhoneNumber());
        mixpanel.getPeople().set(StringTable.lookup(-24389653177347L), user.getPhoto());
        mixpanel.getPeople().set(StringTable.lookup(-24436897817603L), user.getDateOfBirth());
        mixpanel.getPeople().set(StringTable.lookup(-24454077686787L), age);
        // A gender equal to the fixed comparison string maps to one table value, and anything
        // else, null included, maps to the other.
        mixpanel.getPeople().set(StringTable.lookup(-24196379649027L), StringTable.lookup(Objects.equals(user.getGender(), StringTable.lookup(-24235034354691L)) ? -24247919256579L : -24273689060355L));
        // Only the first address is sent, and only when the list is non-null and non-empty.
        if (user.getAddresses() != null && user.getAddresses().size() > 0)
            mixpanel.getPeople().set(StringTable.lookup(-24265099125763L), user.getAddresses().get(0));
        mixpanel.getPeople().set(StringTable.lookup(-24312343766019L), StringTable.lookup(-26270848852995L));
        // The district property is left unset when no district is selected.
        if (getUserManager().getSelectedDistrict() != null)
            mixpanel.getPeople().set(StringTable.lookup(-26313798525955L), getUserManager().getSelectedDistrict().getName());
        mixpanel.getPeople().set(StringTable.lookup(-26326683427843L), StringTable.lookup(-26124819964931L));
        mixpanel.getPeople().set(StringTable.lookup(-26180654539779L), StringTable.lookup(-26210719310851L));
        mixpanel.getPeople().set(StringTable.lookup(-26245079049219L), StringTable.lookup(-26026035717123L));
        mixpanel.getPeople().set(StringTable.lookup(-26030330684419L), Boolean.TRUE);
        mixpanel.getPeople().set(StringTable.lookup(-26090460226563L), Boolean.TRUE);
        mixpanel.getPeople().set(StringTable.lookup(-25845647090691L), Boolean.TRUE);
        mixpanel.getPeople().set(StringTable.lookup(-25880006829059L), getUserManager().getUserEmail());
    }

    protected void sendUserProfile(User user, int age) {
        Map<String, Object> profile = new HashMap<>();
        profile.put(StringTable.lookup(-25970201142275L), user.getName());
        profile.put(StringTable.lookup(-25721093039107L), user.getPhoto());
        profile.put(StringTable.lookup(-25802697417731L), user.getId());
        profile.put(StringTable.lookup(-25832762188803L), user.getEmail());
        // The phone is sent only when non-empty and then gets a fixed prefix; the Mixpanel path
        // sends it raw.
        if (!TextUtils.isEmpty(user.getPhoneNumber())) {
            profile.put(StringTable.lookup(-25613718856707L), StringTable.lookup(-25635193693187L) + user.getPhoneNumber());
        }
        // Same gender mapping as updateUserProperties, with its own table entries.
        profile.put(StringTable.lookup(-25656668529667L), StringTable.lookup(Objects.equals(user.getGender(), StringTable.lookup(-25695323235331L)) ? -25433330230275L : -25459100034051L));
        profile.put(StringTable.lookup(-25450510099459L), user.getDateOfBirth());
        profile.put(StringTable.lookup(-25467689968643L), age);
        profile.put(StringTable.lookup(-25484869837827L), StringTable.lookup(-25519229576195L));
        if (getUserManager().getSelectedDistrict() != null)
            profile.put(StringTable.lookup(-25562179249155L), getUserManager().getSelectedDistrict().getName());
        profile.put(StringTable.lookup(-25300186244099L), StringTable.lookup(-25373200688131L));
        profile.put(StringTable.lookup(-25394675524611L), StringTable.lookup(-18587152360451L));
        profile.put(StringTable.lookup(-18621512098819L), StringTable.lookup(-18642986935299L));
        profile.put(StringTable.lookup(-18681641640963L), true);
        profile.put(StringTable.lookup(-18466893276163L), true);
        profile.put(StringTable.lookup(-18496958047235L), true);
        profile.put(StringTable.lookup(-18531317785603L), getUserManager().getUserEmail());
        // When CleverTap is absent, the profile built above is discarded.
        if (clevertap != null) clevertap.onUserLogin(profile);
    }

    /**
     * Hides the dialog before running the caller's action, so an action that shows a new error is
     * not cleared by this hide.
     */
    private void dismissAndRun(DialogText onActionClicked) {
        hideErrorDialog();
        onActionClicked.onAction();
    }

    /**
     * An errorMessage passed here becomes the dialog's title and its message stays null. For
     * example, 500 selects the first drawable, while 402 or 504 selects the second.
     */
    protected void showRetryError(int errorCode, String errorMessage, DialogText onActionClick) {
        // error codes 402 and 504 use a dedicated illustration
        int icon = errorCode != 402 && errorCode != 504
                ? 2131230959
                : 2131230987;

        messageState.postItem(new CheckedItem<>(true, new DialogData(icon, errorMessage, 2131952350,
                () -> BaseViewModel.this.dismissAndRun(onActionClick))));
    }

    protected void updateUserCredits(float amount) {
        // Fetches the user asynchronously and records the charge only after the fetch succeeds.
        getUserManager().getUser(new ApiCallback<User>() {
            @Override
            public void onSuccess(User model) {
                mixpanel.getPeople().identify(model.getId());
                mixpanel.getPeople().trackCharge(amount, null);
            }

            // Failures are ignored, so no charge is recorded.
            @Override
            public void onError(ApiError apiError) {
            }
        });
    }

    /**
     * The new message view model gets this screen's binding as its router, and the router shows it
     * under the fixed tag that dismissDialog reuses.
     */
    protected void addFragmentWithDetails(String title, String message, String positiveText, String negativeText, MessageListener listener) {
        MessageViewModel viewModel = new MessageViewModel(title, message, positiveText, negativeText, listener, getActivityClass());
        viewModel.setRouter((FragmentDelegate) getBinding());
        performFragmentAction(viewModel, StringTable.lookup(-23277256647683L));
    }

    protected void addFragmentWithListener(String title, MessageListener listener) {
        // Same steps as addFragmentWithDetails with only a title and listener, so the same cast of
        // the binding applies.
        MessageViewModel viewModel = new MessageViewModel(title, listener, getActivityClass());
        viewModel.setRouter((FragmentDelegate) getBinding());
        performFragmentAction(viewModel, StringTable.lookup(-23277256647683L));
    }

    private void performFragmentAction(MessageViewModel fragmentViewModel, String tag) {
        router.showError(fragmentViewModel, tag);
    }

    /**
     * Supplies only the click listener to the router's showCustomDialog. showCancelableSheet
     * supplies only the action and the cancel listener.
     */
    protected <VM extends BaseViewModel<ScreenView>> void showBottomSheet(@LayoutRes int layoutId, VM viewModel, OnItemClickListener listener) {
        router.showCustomDialog(layoutId, viewModel, null, null, listener, null, null, true, true);
    }

    protected <VM extends BaseViewModel<ScreenView>> void showCancelableSheet(@LayoutRes int layoutId, VM viewModel, boolean cancelable,
            DialogText action, DialogInterface.OnCancelListener cancelListener) {
        router.showCustomDialog(layoutId, viewModel, action, null, null, null, cancelListener, cancelable, false);
    }

    /**
     * Returns the sheet built by router.createBottomSheet for the caller to manage.
     */
    protected <VM extends BaseViewModel<ScreenView>> BottomSheetDialog createBottomSheet(@LayoutRes int layoutId, VM viewModel,
            DialogText firstAction, DialogText secondAction, OnItemClickListener buttons) {
        return router.createBottomSheet(layoutId, viewModel, firstAction, secondAction, buttons);
    }

    /**
     * Like showCancelableSheet, but it calls router.showBottomSheet and returns the dialog.
     */
    protected <VM extends BaseViewModel<ScreenView>> BottomSheetDialog createCancelableBottomSheet(@LayoutRes int layoutId, VM viewModel, boolean cancelable,
            DialogText action, DialogInterface.OnCancelListener cancelListener) {
        return router.showBottomSheet(layoutId, viewModel, action, null, null, null, cancelListener, cancelable);
    }

    protected <VM extends BaseViewModel<ScreenView>> void showSheet(@LayoutRes int layoutId, VM viewModel) {
        router.showDialogWithModel(layoutId, viewModel);
    }

    protected <VM extends BaseViewModel<ScreenView>> void showActionSheet(@LayoutRes int layoutId, VM viewModel,
            DialogText firstAction, DialogText secondAction, OnItemClickListener buttons) {
        router.showBottomDialog(layoutId, viewModel, firstAction, secondAction, buttons);
    }

    /**
     * Answered by the router's isFullScreen().
     */
    public boolean isReady() {
        return isFullScreen().isFullScreen();
    }

    /**
     * Answered by the router's isLoadingState().
     */
    public boolean isSessionActive() {
        return isFullScreen().isLoadingState();
    }

}
