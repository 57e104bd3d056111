/*
 * Backs the home category chip row: setCategories wraps each category in an item model inside a
 * list shared with the adapter, and getCategory maps a clicked position back to its category. One
 * click listener serves both the base class and the adapter.
 */
package com.valnelio.pawsket.ui.listing;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.home.CategoryItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryChipsViewModel extends HomeSectionItem<Category> {

    ArrayList<CategoryItemViewModel> items;
    public ItemListAdapter<CategoryItemViewModel> adapter;

    public CategoryChipsViewModel(OnItemClickListener itemClickListener) {
        super(itemClickListener, null);
        items = new ArrayList<>();
        adapter = new ItemListAdapter<>(items, itemClickListener);
    }

    /**
     * The position must index the current items; an out-of-range value makes the list throw.
     */
    public Category getCategory(int position){
        return items.get(position).getCategory();
    }

    /**
     * Expects a non-null list; an empty one leaves the row with no chips.
     */
    public void setCategories(List<Category> categories){
        items.clear();
        for (Category category : categories){
            items.add(new CategoryItemViewModel(category));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_main_category_layout;
    }
}
