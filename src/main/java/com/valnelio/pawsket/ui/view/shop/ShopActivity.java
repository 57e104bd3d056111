/*
 * Hosts the shop screen as an activity on a binding base class. It supplies the layout id, the
 * view-model class and the back behaviour, and it hands itself to the view model so the model can
 * reach the binding. animateFavImg makes a view visible, runs a combined grow and fade-in, and
 * sets the view to GONE when the set ends.
 */
package com.valnelio.pawsket.ui.view.shop;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.valnelio.pawsket.binding.ShopBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class ShopActivity extends BaseBindingActivity<ShopBinding, ShopViewModel> {

    @Override
    public int getLayoutResId() {
        return 2131558785;
    }

    /**
     * Asks for one extra run in REVERSE mode, so the animation plays forward and then back. It
     * returns the same instance it was given, which lets callers chain the call.
     */
    private Animation applyRepeat(Animation animation) {
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    @Override
    protected void attachViewModel(ShopViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    protected Class<ShopViewModel> getViewModelClass() {
        return ShopViewModel.class;
    }

    public void animateFavImg(View view) {
        view.setVisibility(View.VISIBLE);
        // Grows from nothing to 1.5 times the view's size around its centre, because both pivots
        // are 0.5 relative to the view itself.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.5f, 0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        applyRepeat(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);

        applyRepeat(alphaAnimation);

        // Passing true makes both children share the set's interpolator. The setDuration call on
        // the set gives each child the same 700 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(700);
        animationSet.setFillAfter(true);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE when the set ends hides the view and removes it from layout, even
                // though setFillAfter keeps the last frame applied.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animationSet);
    }
}
