/*
 * Shows one named group of product variants as a single-choice list. The constructor turns each
 * Variant's value into an OptionItem and wraps those items in an adapter whose clicks come back
 * through VariantMoveListener. The selector keeps at most one item checked, tracks its index, and
 * calls the outer listener only when a click picks a different item.
 */
package com.valnelio.pawsket.ui.view.product_details;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.variant.Variant;
import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

import java.util.ArrayList;
import java.util.List;

public class VariantSelector implements LayoutItem {

    /**
     * Index of the checked item, or -1 while nothing is selected.
     */
    private int selectedIndex = -1;

    public ObservableField<String> label = new ObservableField<>("");

    private ArrayList<OptionItem> variants = new ArrayList<>();

    public ItemListAdapter<OptionItem> adapter;

    public VariantSelector(String name, List<Variant> variants, OnItemClickListener listener) {
        label.set(name);
        for (Variant variant : variants) {
            this.variants.add(new OptionItem(variant.getValue()));
        }
        // The adapter gets the same list object this class checks and unchecks, so changes to
        // checked state reach the bound rows.
        adapter = new ItemListAdapter<>(this.variants, new VariantMoveListener(this, listener));
    }

    // Forwards the click only when a different variant gets selected.
    private void selectAndNotify(OnItemClickListener listener, int fromIndex, int toIndex) {
        // The first index is compared with the current selection. With item 2 selected, a click on
        // 2 stops here, and a click on 0 checks item 0 and then calls the listener with (0, second
        // index).
        if (fromIndex == selectedIndex) {
            return;
        }
        selectIndex(fromIndex);
        listener.onItemClick(fromIndex, toIndex);
    }

    /**
     * The index must be within the variant list, or get throws. The previous item is unchecked
     * before the new one is checked, so at most one item shows as checked; selecting the same
     * index again leaves it checked.
     */
    public void selectIndex(int index) {
        if (selectedIndex != -1) {
            variants.get(selectedIndex).checked.set(false);
        }
        variants.get(index).checked.set(true);
        selectedIndex = index;
    }

    public void onVariantMove(OnItemClickListener listener, int fromIndex, int toIndex) {
        selectAndNotify(listener, fromIndex, toIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.variant_item_layout;
    }

}
