/*
 * Adapter row listener that sends pet-row clicks back to MyPetsViewModel. A click on a view goes
 * through ItemClickDispatcher. A click given as position and view id opens that pet's details.
 */
package com.valnelio.pawsket.ui.view.my_pets;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class MyPetsItemListener implements OnItemClickListener {
    public final MyPetsViewModel viewModel;

    public MyPetsItemListener(MyPetsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(int i, int viewId) {
        this.viewModel.onPetClicked(i, viewId);
    }

    /**
     * ItemClickDispatcher receives this listener, so any click it resolves comes back through the
     * position-based method above.
     */
    @Override
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
