/*
 * Forwards a click to Callback.onItemClick with the position fixed at construction;
 * QuantityBinding builds two, with positions 1 and 2, to tell its buttons apart.
 */
package com.valnelio.pawsket.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final Callback callback;
    final int position;

    public ClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface Callback {
        void onItemClick(int position, View view);
    }
}
