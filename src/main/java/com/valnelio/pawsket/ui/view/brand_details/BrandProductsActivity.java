/*
 * Hosts the brand products screen with a BrandProductsViewModel bound through attachViewModel, and
 * provides animateFavImg, a grow-and-fade animation for a favourite icon view.
 */
package com.valnelio.pawsket.ui.view.brand_details;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.BrandDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class BrandProductsActivity extends BaseBindingActivity<BrandDetailsBinding,
        BrandProductsViewModel> {

    @Override
    protected void attachViewModel(BrandProductsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<BrandProductsViewModel> getViewModelClass() {
        return BrandProductsViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.brand_products_layout;
    }

    private Animation configureAnimation(Animation animation) {
        // Each animation plays once more in reverse, so it runs forward and then back.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    public void animateFavImg(View view) {
    view.setVisibility( View.VISIBLE);
    // Grows from zero to 1.5 times the view's size around its centre, while the alpha animation
    // fades it in from invisible.
    ScaleAnimation scale = new ScaleAnimation(0, 1.5f, 0, 1.5f,
            Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        configureAnimation(scale);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        configureAnimation(alpha);
    final AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(scale);
    // The set passes its 700 ms duration to both children; fillAfter holds the final frame until
    // the end listener hides the view.
    set.setDuration(700);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // GONE rather than INVISIBLE, so the view stops taking layout space after the
            // animation.
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    });
        view.startAnimation(set);
}
}
