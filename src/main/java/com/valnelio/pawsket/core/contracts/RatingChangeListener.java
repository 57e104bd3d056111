package com.valnelio.pawsket.core.contracts;

/**
 * Receives the rating of a RatingBar whenever it changes.
 */
public interface RatingChangeListener {
    void onRatingChanged(float rating);
}
