/*
 * Hosts the checkout screen and switches it between the address section and the payment section.
 * showSuccess slides the apply button sideways, then fades the address layout out and the payment
 * layout in. showFailure fades the payment layout out, CheckOutFadeListener brings the address
 * layout back, and CheckOutSlideListener then slides the button back. Both extra view models are
 * created in onCreate and exposed through CheckOutView.
 */
package com.valnelio.pawsket.ui.view.checkout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.binding.CheckoutBinding;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

import java.util.Objects;

public class CheckOutActivity extends BaseBindingActivity<CheckoutBinding, CheckoutViewModel> implements CheckOutView {

    /**
     * Option-list view model handed out by getCart; it stays null until onCreate runs.
     */
    private OptionListViewModel viewModel2;
    private ScreenPresenter<ScreenView> itemsData;

    @Override
    public OptionListViewModel getCart() {
        return viewModel2;
    }

    @Override
    public ScreenPresenter<ScreenView> getItems() {
        return itemsData;
    }

    @Override
    public int getLayoutResId() {
        return 2131558476;
    }

    @Override
    protected Class<CheckoutViewModel> getViewModelClass() {
        return CheckoutViewModel.class;
    }

    @Override
    protected boolean shouldSetupStubs() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return getString(2131951694);
    }

    @Override
    protected void attachViewModel(CheckoutViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both view models are assigned before super.onCreate, so they are already set when the
        // base activity's creation work runs.
        this.viewModel2 = newViewModel(OptionListViewModel.class);

        this.itemsData = newViewModel(ScreenPresenter.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showSuccess() {
        animateSlide(true);
    }

    @Override
    public void showFailure() {
        fadeContent(false);
    }

    /**
     * The slide direction follows the language. Outside Arabic the button moves left by the
     * address layout's width, and in Arabic it moves right. With show false the matching return
     * move is used instead. Example: with width 300 and not Arabic, show goes from 0 to -300 and
     * hide goes from -300 to 0.
     */
    final void animateSlide(boolean show) {
        TranslateAnimation animation;
        TranslateAnimation animationBack;
        View v = getBinding().addressLayout;
        boolean isArabic = Objects.equals(AppPreferences.getInstance().getLanguage(), "ar");
        if (!isArabic) {
            animation = new TranslateAnimation(0, -v.getWidth(),
                    0, 0);
        } else {
            animation = new TranslateAnimation(0, v.getWidth(),
                    0, 0);
        }

        if (isArabic) {
            animationBack = new TranslateAnimation(v.getWidth(), 0,
                    0, 0);
        } else {
            animationBack = new TranslateAnimation(-v.getWidth(), 0,
                    0, 0);
        }

        if (!show) {
            animation = animationBack;
        }
        animation.setDuration(700);
        // Fill-after keeps the button at its end offset once the 700 ms run finishes, instead of
        // letting it snap back.
        animation.setFillAfter(true);
        // Only the outward slide chains into the fade. The return slide is the last step of the
        // failure sequence, so its listener is cleared.
        if (show) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fadeContent(show);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            animation.setAnimationListener(null);
        }

        getBinding().applyButton.startAnimation(animation);

    }

    private void fadeContent(boolean show) {
        if (!show) {
            // On the failure path the payment layout fades to transparent over 700 ms, and
            // CheckOutFadeListener takes over once that ends.
            getBinding().paymentLayout.animate().alpha(0f).setDuration(700).setListener(new CheckOutFadeListener(this, show));
        } else {
            getBinding().addressLayout.animate().alpha(0f).setDuration(700).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().addressLayout.setVisibility(View.GONE);
                    getBinding().paymentLayout.setVisibility(View.VISIBLE);
                    // A view's property animator keeps its last listener, so clearing it stops a
                    // listener left by an earlier failure fade from restarting that chain.
                    getBinding().paymentLayout.animate().alpha(1f).setListener(null);
                }
            });
        }
    }
}
