/*
 * Backs the home pets row: setPets rebuilds the list shared with the adapter and sets a view-all
 * flag. Separate listeners handle the section click, item clicks and adding a pet.
 */
package com.valnelio.pawsket.ui.listing;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.home.PetItemViewModel;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PetListViewModel extends HomeSectionItem<Pet> {

    public ObservableBoolean showViewAll = new ObservableBoolean(false);
    private ArrayList<PetItemViewModel> items;
    public ItemListAdapter<PetItemViewModel> adapter;
    public View.OnClickListener addPetClickListener;

    public PetListViewModel(OnItemClickListener itemClickListener, View.OnClickListener clickListener, View.OnClickListener addPetClickListener) {
        super(itemClickListener, clickListener);
        items = new ArrayList<>();
        this.addPetClickListener = addPetClickListener;
        adapter = new ItemListAdapter<>(items, itemClickListener);
    }

    public void setPets(List<Pet> pets){
        items.clear();

        if (!CommonUtils.isListEmpty(pets)){
            for (Pet pet : pets){
                items.add(new PetItemViewModel(pet, PetItemViewModel.ViewType.HOME_VIEW_TYPE));
            }
        }
        // The flag is true only for a non-empty list, and then one blank item follows the pets, so
        // two pets give three entries. A null or empty list gives no entries and hides view-all.
        showViewAll.set(!CommonUtils.isListEmpty(pets));
        if(showViewAll.get()){
            // Trailing "view all" entry
            items.add(new PetItemViewModel());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_pets_layout;
    }
}
