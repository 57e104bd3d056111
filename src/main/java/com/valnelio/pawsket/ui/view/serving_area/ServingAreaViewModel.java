/*
 * Lets the user pick a district and, where it has any, one of its sub-districts, then stores that
 * choice and opens MainActivity. Each screen start or resume calls initDistricts, which reads the
 * stored district and asks the user manager to load the list with this object as callback.
 * onSuccess fills parallel lists of District objects and display names, and every change of
 * district rebuilds the sub-district rows. The two pick listeners route bottom-sheet taps back by
 * row index, and canConfirm gates confirmSelection.
 */
package com.valnelio.pawsket.ui.view.serving_area;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ServingAreaViewModel extends BaseViewModel<Object> implements ApiCallback<List<District>> {
    private OptionListViewModel optionListViewModel;
    private BottomSheetDialog bottomSheet;
    /**
     * True while the last cart-count value observed is above zero; it is only observed when a
     * district was already stored.
     */
    public ObservableBoolean districtsAvailable = new ObservableBoolean(false);
    public ObservableBoolean isResumed = new ObservableBoolean(false);
    public ObservableBoolean canConfirm = new ObservableBoolean(false);
    protected District selectedDistrict;
    /**
     * Each object list matches its name list in order, so one row index picks from both.
     */
    protected ArrayList<District> districtList = new ArrayList<>(), subDistrictList = new ArrayList<>();
    public ObservableArrayList<String> subDistrictNames = new ObservableArrayList<>(), districtNames = new ObservableArrayList<>();
    /**
     * Row indexes into those lists, where -1 means nothing is chosen yet.
     */
    protected int selectedDistrictIndex = -1, selectedSubDistrictIndex = -1;
    public ObservableField<String> selectedDistrictName = new ObservableField<>(getString(R.string.select_your_area));
    public ObservableField<String> selectedSubDistrictName = new ObservableField<>(getString(R.string.select_your_area));

    public ServingAreaViewModel(Class uiDataClass) {
        super(uiDataClass);
    }

    private void setDistrictsAvailable(Integer state) {
        this.districtsAvailable.set(state > 0);
    }

    private void selectDistrict(int menuId, int stringId) {
        this.selectDistrictAt(menuId);
    }

    private void selectSubDistrict(int menuId, int stringId) {
        this.selectSubDistrictAt(menuId);
    }


    /**
     * Must run before either picker is shown, because it creates optionListViewModel. It runs on
     * every start and resume, so observers for this lifecycle owner are removed before one is
     * added, which keeps a single observer. The district list is reloaded each time.
     */
    protected void initDistricts() {
        this.optionListViewModel = createViewModel(OptionListViewModel.class);
        this.selectedDistrict = getUserManager().getSelectedDistrict();
        if (this.selectedDistrict != null) {
            getUserManager().getCartCount().removeObservers(getLifecycleOwner());
            getUserManager().getCartCount().observe(getLifecycleOwner(), state -> {
                this.setDistrictsAvailable(state);
            });
        }
        getUserManager().loadDistricts(getLifecycleOwner(), this);
    }

    /**
     * Choosing a district clears the sub-district index and label before populateSubDistricts
     * rebuilds the rows and recomputes canConfirm.
     */
    protected void selectDistrictAt(int index) {
        if(index != -1 && index <= this.districtNames.size()) {
            this.selectedDistrictIndex = index;
            this.selectedDistrictName.set(this.districtNames.get(index));

            this.selectedSubDistrictName.set(getString(R.string.select_your_area));
            this.selectedSubDistrictIndex = -1;
            this.populateSubDistricts();
        }
    }

    protected void selectSubDistrictAt(int index) {
        if(index != -1 && index <= this.subDistrictNames.size()) {
            this.selectedSubDistrictIndex = index;
            this.selectedSubDistrictName.set(this.subDistrictNames.get(index));
            this.canConfirm.set(true);
        }
    }

    /**
     * Stores the sub-district when one is chosen and otherwise the district itself, for example a
     * district with no sub-districts.
     */
    public void confirmSelection() {
        if(!this.canConfirm.get())
            return;

        getUserManager().setSelectedDistrict((this.selectedSubDistrictIndex == -1) ? this.districtList.get(this.selectedDistrictIndex)
                : this.subDistrictList.get(this.selectedSubDistrictIndex));
        this.openScreen(MainActivity.class, null);
    }

    /**
     * Each call loads the current names and checked index into the shared option list and builds a
     * new bottom sheet, replacing the stored reference.
     */
    public void showDistrictPicker() {
        optionListViewModel.showCheckableOptions(getString(R.string.district), this.districtNames,
                this.selectedDistrictIndex);
        this.bottomSheet = createBottomSheet(R.layout.bottom_sheet_selectable, optionListViewModel,
                null, null, new DistrictPickListener(this));
        this.bottomSheet.show();
    }

    public void showSubDistrictPicker() {
        optionListViewModel.showCheckableOptions(getString(R.string.sub_district), this.subDistrictNames,
                this.selectedSubDistrictIndex);
        this.bottomSheet = createBottomSheet(R.layout.bottom_sheet_selectable, optionListViewModel,
                null, null, new SubDistrictPickListener(this));
        this.bottomSheet.show();
    }

    @Override
    public void onSuccess(List<District> data) {
        List<District> districts = District.buildDistrictsTree(data);
        this.populateDistricts(districts);
    }

    /**
     * Picks the row to preselect: -1 with no stored district, the stored id when its parent id is
     * 0, and otherwise the parent's id; a stored sub-district 12 under parent 4 selects the row
     * whose id is 4.
     */
    protected void populateDistricts(List<District> districts) {
        /*
         * A stored sub-district preselects its parent district
         */
        int preselected = (this.selectedDistrict == null) ? -1
                : (this.selectedDistrict.getParentId() == 0) ? this.selectedDistrict.getId()
                : this.selectedDistrict.getParentId(); // Should be the parent District

        // The lists are cleared first so a reload replaces rows instead of appending.
        this.districtList.clear();
        this.districtNames.clear();
        this.subDistrictNames.clear();
        this.districtList.addAll(districts);

        int selectedDistrictIndex = -1;

        for (int i = 0; i < this.districtList.size(); i++) {
            District district = this.districtList.get(i);
            if (preselected != 0 && preselected == district.getId()) {
                selectedDistrictIndex = i;
            }

            this.districtNames.add(district.getName());
        }

        // Without a match the earlier index is kept, and populateSubDistricts rebuilds the
        // sub-district rows for it, or only clears them when it is -1.
        if (selectedDistrictIndex != -1 && selectedDistrictIndex < this.districtNames.size()) {
            this.selectedDistrictIndex = selectedDistrictIndex;
            this.selectedDistrictName.set(this.districtNames.get(selectedDistrictIndex));

            this.populateSubDistricts();
        } else if (this.selectedDistrictIndex < this.districtNames.size()) {
            this.populateSubDistricts();
        }
    }

    /**
     * Rebuilds the sub-district rows for the selected district, where preselected is the stored
     * district's id or -1 when none is stored.
     */
    protected void populateSubDistricts() {
        int preselected = (this.selectedDistrict == null) ? -1
                : this.selectedDistrict.getId();
        this.subDistrictList.clear();
        this.subDistrictNames.clear();

        if(this.selectedDistrictIndex == -1) // -1 when no District is selected
            return;

        int selectedSubDistrictIndex = -1;
        District parent =  this.districtList.get(this.selectedDistrictIndex);
        ArrayList<District> subDistricts = parent.getSubDistricts();

        for(int i = 0; i < subDistricts.size(); i++) {
            District subDistrict = subDistricts.get(i);
            this.subDistrictList.add(subDistrict);
            this.subDistrictNames.add(subDistrict.getName());

            // The stored id is only searched while no sub-district is chosen, so a pick made
            // earlier is not replaced.
            if(this.selectedSubDistrictIndex != -1 || preselected == 0)
                continue;
            // Stored id 12 and rows with ids 11 and 12 give index 1, whose name becomes the label.
            if(subDistrict.getId() == preselected)
                selectedSubDistrictIndex = this.subDistrictList.indexOf(subDistrict);
        }

        if(selectedSubDistrictIndex != -1 && selectedSubDistrictIndex < this.subDistrictList.size()) {
            this.selectedSubDistrictIndex = selectedSubDistrictIndex;
            this.selectedSubDistrictName.set(this.subDistrictNames.get(selectedSubDistrictIndex));
        }

        // A district with zero sub-districts is confirmable at once and is then stored itself.
        this.canConfirm.set(this.subDistrictList.size() == 0 || this.selectedSubDistrictIndex != -1);
    }

    /**
     * A load failure only shows the error's display message, and the lists keep their previous
     * rows.
     */
    public @Override void onError(ApiError error) {
        showErrorAlert(error.getDisplayMessage());
    }

    /**
     * Both hooks reload the districts, and isResumed is true after a resume and false after a
     * start.
     */
    public @Override void onScreenResumed() {
        super.onScreenResumed();
        this.isResumed.set(true);
        this.initDistricts();
    }

    public @Override void onScreenStarted() {
        super.onScreenStarted();
        this.isResumed.set(false);
        this.initDistricts();
    }

    public void onDistrictSelected(int menuId, int stringId) {
        this.selectDistrict(menuId, stringId);
    }

    public void onSubDistrictSelected(int menuId, int stringId) {
        this.selectSubDistrict(menuId, stringId);
    }
}
