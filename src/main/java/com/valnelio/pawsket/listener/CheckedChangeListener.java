/*
 * Adapts a CompoundButton check change into Callback.onItemChecked with a position fixed at
 * construction, so one callback can tell several buttons apart.
 */
package com.valnelio.pawsket.listener;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Callback callback;
    final int position;

    public CheckedChangeListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        callback.onItemChecked(position, compoundButton, checked);
    }

    public interface Callback {
        void onItemChecked(int position, CompoundButton compoundButton, boolean isChecked);
    }
}
