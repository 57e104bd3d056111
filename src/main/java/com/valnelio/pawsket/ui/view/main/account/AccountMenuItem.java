/*
 * One row of the account menu: a title string resource resolved once into an observable title,
 * plus an optional icon.
 */
package com.valnelio.pawsket.ui.view.main.account;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

public class AccountMenuItem implements LayoutItem {

    @StringRes
    public int titleRes;

    @DrawableRes
    public int iconRes;

    public ObservableField<String> title = new ObservableField<>("");

    public AccountMenuItem(@StringRes int titleRes) {
        this(titleRes, 0);
    }

    public AccountMenuItem(@StringRes int titleRes, @DrawableRes int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;

        title.set(CommonUtils.getResourceString(titleRes));
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getLayoutId() {
        // An icon of 0 marks a section header, so one-argument items such as settings_header use
        // the header layout and items with an icon use the row layout.
        return iconRes == 0 ? R.layout.account_item_header_layout : R.layout.account_item_layout;
    }
}
