/*
 * Wraps a category for a list, exposing its title, icon and a preview image. It returns one of two
 * layout constants, chosen by the selected flag that is fixed at construction.
 */
package com.valnelio.pawsket.screens.autoship.category;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

public class CategoryItem implements LayoutItem {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> icon = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    private Category category;
    private boolean selected;

    public CategoryItem(Category category) {
        this(category, false);
    }

    public CategoryItem(Category category, boolean selected) {
        this.category = category;
        title.set(category.getTitle());
        // The null check lets the icon field keep its empty-string default instead of holding
        // null.
        if (category.getIcon() != null) {
            icon.set(category.getIcon());
        }
        // The first image URL is preferred. When isListEmpty reports the image list as empty, the
        // icon is used instead, and that icon is not null-checked here.
        imageUrl.set(!CommonUtils.isListEmpty(category.getImagesUrl())
                ? category.getImagesUrl().get(0)
                : category.getIcon());
        this.selected = selected;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public int getLayoutId() {
        return selected ? 2131558520 : 2131558472;
    }
}
