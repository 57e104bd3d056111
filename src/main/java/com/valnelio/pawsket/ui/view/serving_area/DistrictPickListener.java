package com.valnelio.pawsket.ui.view.serving_area;

import com.valnelio.pawsket.core.data.OnItemClickListener;

/**
 * Forwards a district pick from the bottom sheet to the view model. menuId is used as the row
 * index.
 */
public final class DistrictPickListener implements OnItemClickListener {
    public final ServingAreaViewModel viewModel;

    public DistrictPickListener(ServingAreaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onOptionSelected(int menuId, int stringId) {
        viewModel.onDistrictSelected(menuId, stringId);
    }
}
