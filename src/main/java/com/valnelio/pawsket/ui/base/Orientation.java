package com.valnelio.pawsket.ui.base;

/**
 * Three constants naming vertical, horizontal and grid orientations.
 */
public enum Orientation {
    ORIENTATION_VERTICAL,
    ORIENTATION_HORIZONTAL,
    ORIENTATION_GRID
}
