/*
 * Shows two checkable language rows and switches the locale when the user applies a different row.
 * currentLanguage is both the checked row and the language index, 1 when the stored language
 * equals the constructor's constant. The row order in initOptions must match that mapping, and
 * originalLanguage keeps the starting value for applyLanguage.
 */
package com.valnelio.pawsket.ui.view.settings.language;

import java.util.ArrayList;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.ui.view.splash.SplashActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.LocaleContexts;

public class LanguageViewModel extends BaseViewModel<ScreenView> {
    public int originalLanguage, currentLanguage;
    public ItemListAdapter<OptionItem> languageAdapter;
    private ArrayList<OptionItem> languageOptions = new ArrayList<>();

    public LanguageViewModel(Class uiDataClass) {
        super(uiDataClass);
        this.currentLanguage = AppPreferences.getInstance().getLanguage().equals(h.b.a.a.a(-17092503741443L)) ? 1 : 0;
        initOptions();
    }

    /*
     * Initializers
     * */
    private void initOptions() {
        this.languageOptions.clear();

        languageOptions.add(new OptionItem(CommonUtils.getResourceString(R.string.english), this.currentLanguage == 0));
        languageOptions.add(new OptionItem(CommonUtils.getResourceString(R.string.bahasa_indonesia), this.currentLanguage == 1));

        languageAdapter = new ItemListAdapter<>(languageOptions, new OptionSelectListener(this));

        // Set after the rows are built, so applyLanguage only acts when a tap moved the check
        // mark.
        this.originalLanguage = this.currentLanguage;
    }

    private void selectOption(int menuId, int stringId) {
        // Out-of-range or repeated taps change nothing; otherwise the check moves from the old row
        // to the new one, leaving exactly one row checked.
        if(menuId != -1 && menuId < this.languageOptions.size()) {
            if(this.currentLanguage != menuId) {
                this.languageOptions.get(this.currentLanguage).checked.set(false);
                this.languageOptions.get(menuId).checked.set(true);

                this.currentLanguage = menuId;
            }
        }
    }


    /*
     * Actions
     * */

    public void applyLanguage() {
        // A change is tracked, set as the locale and followed by SplashActivity, and onViewStarted
        // runs in every case.
        if(this.currentLanguage != originalLanguage) {
            trackSimpleEvent(h.b.a.a.a(-17298662171651L));
            String newLanguage = (currentLanguage == 1) ? h.b.a.a.a(-17092503741443L) : h.b.a.a.a(-17079618839555L);
            LocaleContexts.setLocale(newLanguage);
            openScreen(SplashActivity.class, null);
        }

        this.getBinding().onViewStarted();
    }

    public void onOptionSelected(int menuId, int stringId) {
        this.selectOption(menuId, stringId);
    }
}
