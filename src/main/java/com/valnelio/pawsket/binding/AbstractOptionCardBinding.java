package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base of OptionCardBinding (sort_filter_banner_layout). sortIcon and sortLabel are the layout
 * toggle's icon and text, the views SortOptionsBinding keeps as icon and label.
 */
public abstract class AbstractOptionCardBinding extends SortFilterBannerLayoutBinding {

    @NonNull
    public final ImageView sortIcon;
    @NonNull
    public final TextView sortLabel;

    protected AbstractOptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout allOption, LinearLayout newestOption, LinearLayout priceOption,
            ImageView allIcon, ImageView newestIcon, ImageView sortIcon, TextView allText,
            TextView sortLabel, TextView newestText) {
        super(_bindingComponent, _root, _localFieldCount, allOption, newestOption, priceOption,
                allIcon, newestIcon, sortIcon, allText, sortLabel, newestText);
        this.sortIcon = sortIcon;
        this.sortLabel = sortLabel;
    }
}
