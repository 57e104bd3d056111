/*
 * Backs the home categories section with a dogs/cats tab, starting on dogs. setCategories stores
 * the top-level categories, and the selected tab's code decides which of them supplies the
 * subcategories that the adapter shows. selectTab switches the tab and rebuilds that list.
 * getSubCategoryAt and findCategory map a click or an incoming category back to stored objects.
 */
package com.valnelio.pawsket.ui.listing;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.screens.autoship.category.CategoryItem;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryListViewModel extends HomeSectionItem<Category> {

    public ObservableBoolean dogsSelected = new ObservableBoolean(true);

    private final List<Category> categories;
    private final ArrayList<CategoryItem> subCategoryItems;

    public ItemListAdapter<CategoryItem> adapter;

    public CategoryListViewModel(OnItemClickListener itemClickListener, @Nullable View.OnClickListener clickListener) {
        super(itemClickListener, clickListener);
        categories = new ArrayList<>();
        subCategoryItems = new ArrayList<>();
        adapter = new ItemListAdapter<>(subCategoryItems, itemClickListener);
    }

    /**
     * Position 0 means dogs and any other position means cats. The rebuild runs only when the
     * selection changes, so picking the current tab again leaves the list as it is.
     */
    public void selectTab(int position){
        boolean dogs = (position == 0);
       if (dogs != this.dogsSelected.get()) {
           this.dogsSelected.set(dogs);
           buildSubCategories(this.dogsSelected.get() ? "DOGS" : "CATS");
       }
    }

    public Category getSubCategoryAt(int position){
        return subCategoryItems.get(position).getCategory();
    }

    /**
     * Matches by code, not by reference, and returns the stored instance; a null argument or no
     * match returns null.
     */
    public Category findCategory(Category category){
        if (category != null && categories != null){
            for (Category category1 : categories){
                if (Objects.equals(category1.getCode(), category.getCode())){
                    return category1;
                }
            }
        }
        return null;
    }

    /**
     * A null or empty list clears the stored categories but leaves the current subcategory items
     * and the adapter untouched.
     */
    public void setCategories(List<Category> categories){
        this.categories.clear();
        if (!CommonUtils.isListEmpty(categories)){
            this.categories.addAll(categories);
            buildSubCategories(this.dogsSelected.get() ? "DOGS" : "CATS");
        }
    }

    /**
     * Every stored category whose code equals the argument adds its subcategories in order. For
     * example, "DOGS" with one matching category that has three subcategories yields three items,
     * and a code with no match yields an empty list.
     */
    public void buildSubCategories(String code){
        subCategoryItems.clear();
        for (Category category : categories){
            if(Objects.equals(category.getCode(), code)){
                if (!CommonUtils.isListEmpty(category.getSubCategories())){
                    for (Category subCategory : category.getSubCategories()){
                        subCategoryItems.add(new CategoryItem(subCategory, true));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_categories_layout;
    }
}
