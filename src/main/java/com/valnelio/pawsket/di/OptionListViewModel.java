/*
 * Backs an option list screen: updateOptions sets the observable title, subtitle and footer fields
 * and rebuilds the OptionItem list that itemAdapter shows, and the show methods are shortcuts into
 * it with fixed arguments. The items list is shared with itemAdapter, so it is cleared and
 * refilled in place and the adapter is notified afterwards. Clicks come back through onItemClick
 * and are passed on to the bound view.
 */
package com.valnelio.pawsket.di;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.ui.options.item.OptionItem.ItemType;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionListViewModel extends ScreenPresenter<ScreenView> implements OnItemClickListener {

    public ObservableInt selectedIndex = new ObservableInt(-1);
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> footer = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    private ArrayList<OptionItem> items = new ArrayList<>();
    /**
     * Built over the same items instance, so changes to items only appear once
     * notifyDataSetChanged runs.
     */
    public ItemListAdapter<OptionItem> itemAdapter = new ItemListAdapter<>(items, this);


    public OptionListViewModel(Class screenClass) {
        super(screenClass);
    }

    public void showOptions(String title, String description, String footer, List<String> options, int selectedIndex) {
        showOptionsWithCheck(title, description, footer, false, options, selectedIndex);
    }

    public void showOptionsWithCheck(String title, String description, String footer, boolean checkable, List<String> options, int selectedIndex) {
        updateOptions(title, description, footer, checkable, null, options, selectedIndex);
    }

    /**
     * Extras line up with options by index and become each item's subtitle; with options A, B, C,
     * extras X, checkable true and selectedIndex 1, A gets subtitle X and CHECKABLE_WITH_TITLE, B
     * and C get CHECKABLE, and only B is checked.
     */
    public void updateOptions(String title, String description, String footer, boolean checkable, List<String> extras, List<String> options, int selectedIndex) {

        this.title.set(title);
        this.subtitle.set(description);
        this.footer.set(footer);

        items.clear();

        if (!CommonUtils.isListEmpty(options)) {
            for (int i = 0; i < options.size(); i++) {

                String extraTitle = "";

                // Options past the end of extras get an empty subtitle.
                if (!CommonUtils.isListEmpty(extras) && i < extras.size()) {
                    extraTitle = extras.get(i);
                }

                items.add(new OptionItem(
                        extraTitle,
                        options.get(i),
                        checkable ? (CommonUtils.isBlankString(extraTitle) ? ItemType.CHECKABLE : ItemType.CHECKABLE_WITH_TITLE) : ItemType.SELECTABLE,
                        i == selectedIndex));
            }
        }

        itemAdapter.notifyDataSetChanged();
        // An index of -1, or one beyond the last option, leaves every item unchecked but is still
        // stored as given.
        this.selectedIndex.set(selectedIndex);
    }

    public void showCheckableOptions(String title, List<String> options, int selectedIndex) {
        showOptionsWithCheck(title, "", "", true, options, selectedIndex);
    }


    public void dismiss() {
        getBinding().onRefresh();
    }

    @Override
    public void onItemClick(int position, int data) {
        getBinding().showViewById(position, data);
    }

    @Override
    public void onItemClick(View view, int position) {
        ItemClickDispatcher.dispatchClick(this, view, position);
    }
}
