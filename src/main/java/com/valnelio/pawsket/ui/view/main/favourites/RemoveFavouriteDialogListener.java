/*
 * Handles the remove-favourite confirmation dialog for one row position of a FavouritesPresenter.
 * Cancel only closes the dialog. Confirm marks the row busy, asks the user manager to remove the
 * product by id, and closes the dialog without waiting for the reply; RemoveFavouriteCallback
 * handles that reply.
 */
package com.valnelio.pawsket.ui.view.main.favourites;

import com.valnelio.pawsket.ui.base.dialog.message.MessageListener;

import java.util.Objects;

class RemoveFavouriteDialogListener implements MessageListener {
    final FavouritesPresenter presenter;
    final int position;

    RemoveFavouriteDialogListener(FavouritesPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCancel() {
        presenter.dismissDialog();
    }

    @Override
    public void onConfirm() {
        presenter.products.get(position).available.set(true);
        // Throws if the row holds no product.
        String productId = Objects.requireNonNull(presenter.products.get(position).product.get()).getId();
        presenter.getUserManager().removeFavourite(productId, presenter.getLifecycleOwner(), new RemoveFavouriteCallback(this));
        presenter.dismissDialog();
    }
}
