/*
 * Hosts the product details screen as an activity and implements ProductDetailsView for its view
 * model. It builds an OptionListViewModel in onCreate and exposes it through getComponent. It
 * shares product text through the inherited shareText, enables swipe and stub setup, and plays a
 * short cart-icon animation when isAuthenticated is called.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.ProductDetailsFragmentBinding;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class ProductDetailsActivity extends BaseBindingActivity<ProductDetailsFragmentBinding, ProductDetailsViewModel> implements ProductDetailsView {

    private OptionListViewModel component;

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    protected Class<ProductDetailsViewModel> getViewModelClass() {
        return ProductDetailsViewModel.class;
    }

    @Override
    protected void attachViewModel(ProductDetailsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public Context getContext() {
        // Returns this activity, so the view model gets an activity context through the
        // ProductDetailsView interface.
        return ProductDetailsActivity.this;
    }

    @Override
    public OptionListViewModel getComponent() {
        return component;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate so that getComponent returns it during the base class's
        // setup.
        component = newViewModel(OptionListViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void shareProduct(String message, String url) {
        // Joins the message and the url with a newline and the text " Link: ". For message M and
        // url U, the shared text is M, a line break, " Link: ", then U. The first argument is
        // null.
        shareText(null, message + "\n Link: " + url);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.product_details_layout;
    }

    @Override
    protected boolean shouldSetupStubs() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void isAuthenticated() {
        final View cartIcon = getBinding().cartIcon;
        // The icon is made visible before the animation and hidden again in onAnimationEnd, so it
        // shows only while the animation plays.
        cartIcon.setVisibility(View.VISIBLE);

        // Scales from 0 to 1.5 times its size in both directions, around the view's centre (0.5 of
        // its own width and height).
        Animation scaleAnim = new ScaleAnimation(0f, 1.5f, 0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        repeatOnce(scaleAnim);

        // Passing true makes the scale and fade share the set's interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation fadeAnim = new AlphaAnimation(0f, 1f);
        repeatOnce(fadeAnim);

        set.addAnimation(fadeAnim);
        set.addAnimation(scaleAnim);
        // The set's duration applies to both child animations, giving 700 ms for each pass.
        set.setDuration(700);
        // Keeps the final animated state after the animation ends, until onAnimationEnd sets the
        // view to GONE.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cartIcon.setVisibility(View.GONE);
            }
        });
        cartIcon.startAnimation(set);
    }

    /**
     * Makes an animation play once more after its first run, backwards because of REVERSE. It
     * changes the animation passed in and returns that same object; the callers here do not use
     * the return value.
     */
    private Animation repeatOnce(Animation anim) {
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        return anim;
    }
}
