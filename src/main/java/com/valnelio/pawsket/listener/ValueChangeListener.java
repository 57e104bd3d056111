/*
 * Forwards each ValueListener change to Callback.onValueChanged with an index fixed at
 * construction, so one callback can serve several value sources.
 */
package com.valnelio.pawsket.listener;

import com.valnelio.pawsket.common.view.ValueListener;

public final class ValueChangeListener implements ValueListener {
    final Callback callback;
    final int index;

    public ValueChangeListener(Callback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onValueChanged(int value) {
        callback.onValueChanged(index, value);
    }

    public interface Callback {
        void onValueChanged(int index, int value);
    }
}
