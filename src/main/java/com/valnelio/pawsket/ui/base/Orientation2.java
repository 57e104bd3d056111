/*
 * Enumerates seven list orientations, from vertical, horizontal and grid to home, sub-view, custom
 * and favourites.
 */
package com.valnelio.pawsket.ui.base;

/**
 * The possible list orientations.
 */
public enum Orientation2 {
    ORIENTATION_VERTICAL,
    ORIENTATION_HORIZONTAL,
    ORIENTATION_GRID,
    ORIENTATION_HOME,
    ORIENTATION_SUB_VIEW,
    ORIENTATION_CUSTOM,
    ORIENTATION_FAVOURITES
}
