/*
 * Holds the home screen's brand row: setBrands rebuilds a list of brand item models that one
 * adapter renders. The adapter gets a ChangeForwarder that points back at this object, so range
 * notifications from the adapter arrive at onItemRangeChanged. From there they are passed to the
 * change listener stored by HomeSectionItem.
 */
package com.valnelio.pawsket.ui.listing;

import android.view.View;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.brands.BrandItemViewModel;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandListViewModel extends HomeSectionItem<Brand> {

    /**
     * This object owns the list and hands it to the adapter once, so it is cleared and refilled in
     * place and the adapter keeps seeing the same list.
     */
    private ArrayList<BrandItemViewModel> items;
    public ItemListAdapter<BrandItemViewModel> adapter;

    public BrandListViewModel(OnItemClickListener itemClickListener, @Nullable View.OnClickListener clickListener) {
        super(itemClickListener, clickListener);
        items = new ArrayList<>();
        adapter = new ItemListAdapter<>(items, new ChangeForwarder(this));
    }

    /**
     * The listener is copied to a local before the null check, so the check and the call use the
     * same reference.
     */
    private void notifyRangeChanged(int pos, int itemCount) {
        OnItemClickListener changeListener = this.changeListener;
        if (changeListener != null) {
            changeListener.onItemClick(pos, itemCount);
        }
    }

    /**
     * A null or empty list leaves the row empty, and in either case the adapter is told that the
     * whole data set changed.
     */
    public void setBrands(List<Brand> brands){
        items.clear();
        if (!CommonUtils.isListEmpty(brands)){
            for (Brand brand : brands){
                items.add(new BrandItemViewModel(brand, true));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onItemRangeChanged(int startPos, int itemCount) {
        notifyRangeChanged(startPos, itemCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_brands_layout;
    }
}
