/*
 * Holds one eagerly created instance behind a private constructor; the class has no state or
 * methods.
 */
package com.valnelio.pawsket.ui.base;

public final class AppSingleton {

    public final static AppSingleton instance = new AppSingleton();
    private AppSingleton() {
    }
}
