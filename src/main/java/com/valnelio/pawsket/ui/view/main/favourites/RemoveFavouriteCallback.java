/*
 * Finishes a favourite removal that was started from the confirmation dialog. On either outcome it
 * clears the busy flag on the row the dialog listener recorded, and on failure it also shows a
 * short toast with a fixed error string.
 */
package com.valnelio.pawsket.ui.view.main.favourites;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;

class RemoveFavouriteCallback implements ApiCallback<Void> {
    final RemoveFavouriteDialogListener listener;

    RemoveFavouriteCallback(RemoveFavouriteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void result) {
        // The update is skipped when the saved position is -1 or no longer inside the list, for
        // example after a reload has shrunk it while the request ran.
        if (listener.position != -1 && listener.position < listener.presenter.products.size())
            listener.presenter.products.get(listener.position).available.set(false);
    }

    @Override
    public void onError(ApiError error) {
        listener.presenter.showShortToast(listener.presenter.getString2(R.string.favourite_error));
        if (listener.position != -1 && listener.position < listener.presenter.products.size()) {
            listener.presenter.products.get(listener.position).available.set(false);
        }
    }
}
