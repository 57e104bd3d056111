/*
 * Forwards a tap in the sub-district bottom sheet to ServingAreaViewModel.onSubDistrictSelected
 * with both ids unchanged, and menuId serves as the chosen row index.
 */
package com.valnelio.pawsket.ui.view.serving_area;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class SubDistrictPickListener implements OnItemClickListener {
    public final ServingAreaViewModel viewModel;

    public SubDistrictPickListener(ServingAreaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(int menuId, int stringId) {
        viewModel.onSubDistrictSelected(menuId, stringId);
    }
}
