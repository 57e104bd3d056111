/*
 * Forwards a tap on a row of the repetition bottom sheet to
 * CreateAutoshipViewModel.selectRepetition, which records the index and shows that repetition's
 * name.
 */
package com.valnelio.pawsket.ui.view.autoship_create;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class RepetitionSelectListener implements OnItemClickListener {
    public final CreateAutoshipViewModel viewModel;

    public RepetitionSelectListener(CreateAutoshipViewModel createAutoshipViewModel) {
        this.viewModel = createAutoshipViewModel;
    }

    @Override
    public final void onItemClick(int position, int id) {
        viewModel.selectRepetition(position, id);
    }
}
