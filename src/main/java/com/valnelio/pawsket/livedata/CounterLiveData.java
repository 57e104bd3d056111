/*
 * Emits true only when the count goes from 0 to 1 and false only when it returns to 0, so two
 * increments and one decrement emit a single true.
 */
package com.valnelio.pawsket.livedata;

import androidx.annotation.CallSuper;

public class CounterLiveData extends LiveDataWrapper<Boolean> {
    private int count = 0;

    @CallSuper
    public synchronized void increment() {
        count++;

        if (count == 1)
            dispatchValue(true);
    }

    @CallSuper
    public synchronized void decrement() {
        count--;

        if (count == 0)
            dispatchValue(false);
    }
}
