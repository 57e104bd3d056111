/*
 * Wraps one ReviewsList.Review so that an item list can draw it with the review_item_layout
 * layout.
 */
package com.valnelio.pawsket.ui.view.product_details;

import androidx.databinding.ObservableFloat;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.ReviewsList;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class ReviewItem implements LayoutItem {

    /**
     * Public and not final, so the layout binding reads the review straight from this field.
     */
    public ReviewsList.Review review;

    public ReviewItem(ReviewsList.Review review) {
        new ObservableFloat();
        this.review = review;
    }

    @Override
    public int getLayoutId() {
        return R.layout.review_item_layout;
    }

}
