/*
 * Forwards a tap on a row of the address bottom sheet to CreateAutoshipViewModel.selectAddress,
 * which records the index and shows that address's text.
 */
package com.valnelio.pawsket.ui.view.autoship_create;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class AddressSelectListener implements OnItemClickListener {
    public final CreateAutoshipViewModel viewModel;

    public AddressSelectListener(CreateAutoshipViewModel createAutoshipViewModel) {
        this.viewModel = createAutoshipViewModel;
    }

    @Override
    public final void onItemClick(int position, int id) {
        viewModel.selectAddress(position, id);
    }
}
