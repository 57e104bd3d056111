/*
 * Holds one review row's views and the ReviewItem they show. A subclass inflates the row, passes
 * the four views in constructor order and implements setViewModel, while getViewModel returns the
 * stored item, which is null until it is set.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.product_details.ReviewItem;

/** Base for one review row: reviewer image and name, rating and comment. */
public abstract class ReviewItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView nameText;

    @Bindable
    protected ReviewItem mViewModel;

    /**
     * commentText and nameText are both TextViews, so swapping them compiles but puts the comment
     * where the name belongs.
     */
    protected ReviewItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, RatingBar ratingBar, TextView commentText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.ratingBar = ratingBar;
        this.commentText = commentText;
        this.nameText = nameText;
    }

    @Nullable
    public ReviewItem getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ReviewItem viewModel);
}
