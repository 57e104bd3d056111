/*
 * Finishes the failure fade started in CheckOutActivity. Once the payment layout has faded out it
 * is hidden, the address layout is shown and faded back in, and CheckOutSlideListener gets this
 * listener to finish the sequence.
 */
package com.valnelio.pawsket.ui.view.checkout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CheckOutFadeListener extends AnimatorListenerAdapter {
    final CheckOutActivity activity;
    final boolean show;

    CheckOutFadeListener(CheckOutActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.getBinding().paymentLayout.setVisibility(View.GONE);
        activity.getBinding().addressLayout.setVisibility(View.VISIBLE);
        activity.getBinding().addressLayout.animate().alpha(1f).setListener(new CheckOutSlideListener(this));
    }
}
