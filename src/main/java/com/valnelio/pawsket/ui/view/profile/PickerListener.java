/*
 * Adapts clicks from the gender bottom sheet to ProfileViewModel: the two-integer callback goes
 * straight to onGenderSelected, and view-and-position clicks go to ItemClickDispatcher along with
 * this listener.
 */
package com.valnelio.pawsket.ui.view.profile;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class PickerListener implements OnItemClickListener {

    public final ProfileViewModel view;

    public PickerListener(ProfileViewModel view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(final int n, final int n2) {
        this.view.onGenderSelected(n, n2);
    }

    @Override
    public void onItemClick(View view, int position) {
        ItemClickDispatcher.dispatchClick(this, view, position);
    }
}
