package com.valnelio.pawsket.common.base;

/**
 * Screens with a pull-to-refresh indicator that their view model starts and stops.
 */
public interface BaseView {
    void stopRefreshing();

    /**
     * Empty for screens whose refresh only the user starts by swiping.
     */
    default void startRefreshing() {
    }
}
