/*
 * Routes checkout list clicks to the view model's day handler. The position-and-value callback
 * calls onDayClick directly, and view clicks go through the shared dispatcher together with this
 * listener.
 */
package com.valnelio.pawsket.ui.view.checkout;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class LimitChangeListener implements OnItemClickListener {
   public final CheckoutViewModel viewModel;

   public LimitChangeListener(CheckoutViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onItemClick(int position, int value) {
      this.viewModel.onDayClick(position, value);
   }

   // Uses the listener's shared click handling.
   @Override
   public void onItemClick(View view, int position) {
      ItemClickDispatcher.dispatchClick(this, view, position);
   }
}
