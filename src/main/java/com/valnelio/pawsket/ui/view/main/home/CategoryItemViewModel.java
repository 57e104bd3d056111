/*
 * Wraps a Category, or a bare title and drawable resource, as one row of
 * main_category_item_layout, exposing an observable title and image URL for data binding.
 */
package com.valnelio.pawsket.ui.view.main.home;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

public class CategoryItemViewModel implements LayoutItem {
    public ObservableField<String> title;
    public ObservableField<String> imageUrl = new ObservableField<>("");

    @DrawableRes
    public int drawableRes;

    @Nullable
    private Category category;

    /**
     * Takes the title from the category and leaves drawableRes at 0. For the image, an icon
     * containing "http" wins, then the first entry of getImagesUrl(), then an empty string. For
     * example, an empty icon with images [a, b] gives a.
     */
    public CategoryItemViewModel(Category category) {
        this(category.getCode(), category.getTitle(), 0);
        this.category = category;
        // Use Icon else the first image
        this.imageUrl.set(!TextUtils.isEmpty(category.getIcon()) && category.getIcon().contains("http") ? category.getIcon() :
                !CommonUtils.isListEmpty(category.getImagesUrl()) ? category.getImagesUrl().get(0) : "");
    }

    @Nullable
    public Category getCategory() {
        return category;
    }

    /**
     * Builds items that have no Category behind them, so getCategory() returns null for them.
     */
    public CategoryItemViewModel(String code, String text, @DrawableRes int res) {
        this.title = new ObservableField<>("");
        this.title.set(text);
        this.drawableRes = res;
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.main_category_item_layout;
    }

}
