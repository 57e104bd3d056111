/*
 * Keeps the chosen sort option as an observable view id, starting at R.id.sort_by_popularity. It
 * passes that id either to the bound ScreenView or back as a result. returnSortResult puts the id
 * into a Bundle under a string-table key and passes it to openActivity with code 3.
 */
package com.valnelio.pawsket.ui.view.sort;

import android.os.Bundle;

import androidx.databinding.ObservableInt;

import app.labels.StringTable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

public class SortViewModel extends BaseViewModel<ScreenView> {

    public ObservableInt selectedSortOption = new ObservableInt(R.id.sort_by_popularity);

    public SortViewModel(Class c) {
        super(c);
    }

    public void applySelectedSort() {
        this.getBinding().showViewById(selectedSortOption.get(), 0);
    }

    public void applyDefaultSort() {
        this.getBinding().showViewById(R.id.sort_by_popularity, 0);
    }

    public void returnSortResult() {
        Bundle result = new Bundle();
        result.putInt(StringTable.lookup(-9198353851395L), selectedSortOption.get());
        openActivity(3, result);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
    }
}
