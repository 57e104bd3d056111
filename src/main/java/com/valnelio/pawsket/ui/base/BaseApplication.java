/*
 * Wraps the base context in the saved language and keeps static references to the application and
 * its context for code that has no Context of its own. onCreate registers lifecycle tracking and
 * then starts Intercom and Branch.
 */
package com.valnelio.pawsket.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.valnelio.pawsket.util.LocaleContexts;

import io.intercom.android.sdk.Intercom;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * Set in onCreate, so it is null for any caller that runs earlier in startup.
     */
    private static Context appContext;

    static {
        // Runs once when the class loads, before any activity inflates vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private String getSavedLanguage(Context context){
        SharedPreferences pref = context.getSharedPreferences(
                "app_pref", Context.MODE_PRIVATE);
        // Falls back to "en" when no language has been saved.
        return pref.getString(
                "PREF_KEY_APP_LANGUAGE", "en");
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Preferences are read from base because the application's own context is not attached
        // yet; the locale wrapper has to be in place before attaching.
        super.attachBaseContext(LocaleContexts.wrapContext(base, getSavedLanguage(base)));
        // MultiDex is installed only on API 20 and below; newer runtimes load multiple dex files
        // natively.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            MultiDex.install(this);
        }
    }

    @Override
    public void onCreate() {

        ActivityLifecycleCallback.register(this);

        super.onCreate();
        appContext = getApplicationContext();
        instance = this;

        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");

        io.branch.referral.Branch.getAutoInstance(this);
    }

}
