/*
 * Emits true when the item count is zero or less, otherwise false.
 */
package com.valnelio.pawsket.livedata;

public class EmptyStateLiveData extends LiveDataWrapper<Boolean> {

    public void updateEmptyState(int itemCount) {
        dispatchValue(itemCount <= 0);
    }
}
