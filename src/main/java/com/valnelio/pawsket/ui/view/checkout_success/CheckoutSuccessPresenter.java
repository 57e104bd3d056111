/*
 * Presenter for the checkout-success screen, with the toolbar hidden. Every exit leads to
 * MainActivity: a completed swipe-back opens it plainly, and goToMainTab opens it for a result.
 */
package com.valnelio.pawsket.ui.view.checkout_success;

import android.view.View;

import com.gw.swipeback.SwipeBackLayout;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.main.MainActivity;

public class CheckoutSuccessPresenter extends BaseViewModel<Object> {

    public SwipeBackLayout.OnSwipeBackListener swipeListener = new SwipeBackLayout.OnSwipeBackListener() {

        @Override
        public void onViewPositionChanged(View targetView, float scrollPercent, float edgePercent) {
        }

        @Override
        public void onViewSwipeFinished(View targetView, boolean isFinish) {

            // Only a swipe that finishes closing leads to the main screen; an abandoned swipe does
            // nothing.
            if (isFinish) {
                goToMain();
            }
        }
    };

    public CheckoutSuccessPresenter(Class class1) {
        super(class1);
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    public void goToMain() {
        openScreen(MainActivity.class, null);
    }

    public void goToMainTab() {
        // Passes the profile navigation id and the default bundle along with the request.
        openScreenForResult(MainActivity.class, R.id.nav_profile, getDefaultBundle());
    }
}
