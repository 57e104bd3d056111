/*
 * Hosts the category screen in its own activity, binding category_layout to a CategoryViewModel
 * that the base class builds from getViewModelClass and hands to attachViewModel, which gives the
 * view model this activity as its binding owner. Each time the activity starts, the view model is
 * told to read its launch arguments. animateFavImg plays a short grow-and-fade pop on a favourite
 * icon and hides the icon when the pop ends.
 */
package com.valnelio.pawsket.ui.view.category_details;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.CategoryDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class CategoryActivity extends BaseBindingActivity<CategoryDetailsBinding, CategoryViewModel> {

    /**
     * Repeat count 1 with REVERSE plays the animation forward once and then backward once, so it
     * finishes where it began; the same instance is returned so calls can be chained.
     */
    private Animation applyRepeatReverse(Animation animation) {
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.category_layout;
    }

    @Override
    protected void attachViewModel(CategoryViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<CategoryViewModel> getViewModelClass() {
        return CategoryViewModel.class;
    }

    /**
     * Starts the screen as the fragment host does, so the view model reads its arguments.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getViewModel().onScreenStarted();
    }

    public void animateFavImg(View viewTarget) {
        viewTarget.setVisibility(View.VISIBLE);
        // Passing true makes the children share one interpolator, which keeps the scale and the
        // fade in step.
        AnimationSet animationSet = new AnimationSet(true);
        // Grows from zero to 1.5 times full size, pivoting on the view's own centre (0.5 of its
        // width and height).
        ScaleAnimation scale = new ScaleAnimation(0, 1.5f, 0, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        applyRepeatReverse(scale);

        AlphaAnimation fade = new AlphaAnimation(0, 1);
        applyRepeatReverse(fade);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(scale);
        animationSet.setDuration(700);
        // fillAfter holds the last frame, but the end listener below sets the view to GONE anyway,
        // so the icon is only visible while the pop runs.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.
                AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation2) {
            }

            @Override
            public void onAnimationEnd(Animation animation2) {
                viewTarget.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation2) {
            }
        });
        viewTarget.startAnimation(animationSet);
    }
}
