/*
 * Activity hosting the collections product list, bound to CollectionsViewModel through the
 * layout's binding variable. It also provides animateFavImg, a short pop effect for a favourite
 * icon. The view becomes visible, grows from nothing to 1.5 times its size about its centre while
 * fading in, plays back in reverse, and is hidden when the set ends.
 */
package com.valnelio.pawsket.ui.view.collections;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.valnelio.pawsket.binding.CollectionsBindingBase;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class CollectionsActivity extends BaseBindingActivity<CollectionsBindingBase, CollectionsViewModel> {

    @Override
    public boolean shouldSetupStubs() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return 2131558522;
    }

    @Override
    protected Class<CollectionsViewModel> getViewModelClass() {
        return CollectionsViewModel.class;
    }

    @Override
    protected void attachViewModel(CollectionsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public int getBindingVariableId() {
        return 31;
    }

    /**
     * Makes the animation play once forward and once backward; it changes and returns the same
     * object.
     */
    private Animation repeatOnce(Animation animation) {
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    public void animateFavImg(View v) {

        v.setVisibility(View.VISIBLE);
        Animation scaleAnimation = new ScaleAnimation(0, 1.5f,
                0, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        repeatOnce(scaleAnimation);

        AlphaAnimation alpAnimation = new AlphaAnimation(0, 1.0f);
        repeatOnce(alpAnimation);

        // Passing true makes both children share the set's interpolator, and setDuration on the
        // set gives each child 700 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alpAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(700);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fill-after would keep the last frame on screen, so the view is hidden explicitly
                // once the set ends.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animationSet);
    }

}
