package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort_filter_banner_layout include under the name CollectionsBinding casts it to. It adds
 * nothing to SortOptionsBinding, so the one binding the mapper creates (OptionCardBinding) is both.
 */
public abstract class SortFilterBannerLayoutBinding extends SortOptionsBinding {

    protected SortFilterBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout allOption, LinearLayout newestOption, LinearLayout priceOption,
            ImageView allIcon, ImageView newestIcon, ImageView icon, TextView allText, TextView label,
            TextView newestText) {
        super(_bindingComponent, _root, _localFieldCount, allOption, newestOption, priceOption,
                allIcon, newestIcon, icon, allText, label, newestText);
    }
}
