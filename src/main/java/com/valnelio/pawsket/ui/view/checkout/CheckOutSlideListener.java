/*
 * Runs after the address layout has faded back in and replays the activity's slide with the stored
 * show flag, which is false on the failure path.
 */
package com.valnelio.pawsket.ui.view.checkout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CheckOutSlideListener extends AnimatorListenerAdapter {
    final CheckOutFadeListener fadeListener;

    CheckOutSlideListener(CheckOutFadeListener fadeListener) {
        this.fadeListener = fadeListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fadeListener.activity.animateSlide(fadeListener.show);
    }
}
