/*
 * Backs the my-pets list. It fetches the user's pets, wraps each one as a profile-style row, and
 * exposes observable flags the layout reads for the empty, single and multiple cases. Loads start
 * on the first resume, on every pause, and on swipe-to-refresh. Every load ends by asking the
 * bound view to stop its refresh spinner. Tapping a row opens that pet's details, and the add
 * action opens the add-pet screen.
 */
package com.valnelio.pawsket.ui.view.my_pets;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.home.PetItemViewModel;
import com.valnelio.pawsket.ui.view.pet.add_pet.AddPetActivity;
import com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsActivity;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPetsViewModel extends BaseViewModel<MyPetsView> implements OnItemClickListener {
    /**
     * Dialog content for adding a pet; its action runs openAddPet.
     */
    public DialogData addAction;
    public ItemListAdapter<PetItemViewModel> petAdapter;
    /**
     * Backing list shared with petAdapter. Row positions from clicks index into it.
     */
    private ArrayList<PetItemViewModel> pets;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Set from the latest successful load. While false, a load also shows the loading indicator;
     * once pets exist, refreshes load without it.
     */
    public ObservableBoolean hasPets = new ObservableBoolean(false);
    public ObservableBoolean hasMultiplePets = new ObservableBoolean(false);

    /**
     * Row clicks come through the MyPetsItemListener given to the adapter, so this position-based
     * form does nothing here.
     */
    @Override
    public void onItemClick(int i, int viewId) {
    }

    @Override
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }

    public MyPetsViewModel(Class cls) {
        super(cls);
        new ArrayList<>();
        new ObservableField<>(h.b.a.a.a(-7738064970755L));
        // The adapter wraps this same list object, so clearing and refilling pets followed by
        // notifyDataSetChanged updates the rows.
        ArrayList<PetItemViewModel> arrayList = new ArrayList<>();
        this.pets = arrayList;
        this.addAction = new DialogData(R.drawable.ic_pet_magnet_icon, R.string.add_pet_option, R.string.add_pet_description, R.string.cancel, this::openAddPet);

        initRefreshListener();
        this.petAdapter = new ItemListAdapter<>(arrayList, new MyPetsItemListener(this));
    }

    private void loadPets() {
        if (!this.hasPets.get()) {
            showLoading();
        }
        getUserManager().loadPets(getLifecycleOwner(), new ApiCallback<List<Pet>>() {

            @Override
            public void onSuccess(List<Pet> list) {
                // Example: three pets set hasPets true and hasMultiplePets true; one pet sets
                // hasPets true and hasMultiplePets false.
                MyPetsViewModel.this.hasPets.set(!list.isEmpty());
                MyPetsViewModel.this.hasMultiplePets.set(list.size() > 1);

                MyPetsViewModel.this.handleBackPress();
                MyPetsViewModel.this.getBinding().stopRefreshing();
                // Only a non-empty result replaces the rows. An empty one leaves the previous rows
                // in the list while hasPets turns false.
                if (!list.isEmpty()) {
                    MyPetsViewModel.this.pets.clear();
                    if (!CommonUtils.isListEmpty(list)) {
                        for (Pet pet : list) {
                            MyPetsViewModel.this.pets.add(new PetItemViewModel(pet, PetItemViewModel.ViewType.PROFILE_VIEW_TYPE));
                        }
                    }
                    MyPetsViewModel.this.hasPets.set(!CommonUtils.isListEmpty(list));
                    MyPetsViewModel.this.petAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiError error) {
                MyPetsViewModel.this.handleBackPress();
                MyPetsViewModel.this.getBinding().stopRefreshing();
                MyPetsViewModel.this.showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    /**
     * The refresh listener is created once in the constructor, and each pull runs onRefresh below.
     */
    private void initRefreshListener() {
        this.refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public final void onRefresh() {
                MyPetsViewModel.this.onRefresh();
            }
        };
    }

    /**
     * Pets are only requested for a logged-in user. Otherwise the spinner is stopped at once so it
     * does not stay visible.
     */
    private void onRefresh() {
        if (isUserLoggedIn()) {
            loadPets();
        } else {
            getBinding().stopRefreshing();
        }
    }

    /**
     * Passes the tapped pet to PetDetailsActivity as a serializable extra. The position must be
     * within pets, and viewId is not consulted.
     */
    private void openPetDetails(int i, int viewId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(h.b.a.a.a(-7733770003459L), this.pets.get(i).getPet());
        startActivity2(PetDetailsActivity.class, bundle);
    }

    public void openAddPet() {
        startActivity2(AddPetActivity.class, null);
    }

    /**
     * The pet list is reloaded each time the screen pauses, as well as once on its first resume.
     */
    @Override
    public void onScreenPaused() {
        super.onScreenPaused();
        loadPets();
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        loadPets();
    }

    public void onPetClicked(int i, int viewId) {
        openPetDetails(i, viewId);
    }
}
