package com.valnelio.pawsket.util;

import android.content.Context;
import android.content.res.Configuration;

import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.ui.base.BaseApplication;

import java.util.Locale;

/**
 * Gives contexts whose resources resolve in the chosen language.
 */
public class LocaleContexts {

    public static Context wrap(Context context) {
        return wrap(context, AppPreferences.getInstance().getLanguage());
    }

    public static Context wrap(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context, String language) {
        return wrap(context, language);
    }

    /**
     * Stores the language for the screens and for the application's own context, which reads
     * it before AppPreferences can be opened.
     */
    public static void setLocale(String language) {
        AppPreferences.getInstance().setLanguage(language);
        BaseApplication.getAppContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_APP_LANGUAGE", language).apply();
    }
}
