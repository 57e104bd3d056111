package com.valnelio.pawsket.common.view;

/**
 * Receives a new value, for example the position of a newly selected tab.
 */
public interface ValueListener {
    void onValueChanged(int value);
}
