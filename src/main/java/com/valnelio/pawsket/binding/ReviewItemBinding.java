/*
 * Copies a ReviewItem's review into three views: the rate goes to a RatingBar, and the comment and
 * the user's name go to text views. Values are read from plain fields once per pass and are not
 * observed. A later change inside the review shows only after setViewModel or invalidateAll
 * triggers another pass. A null view model, review or user at any step leaves the defaults 0.0 and
 * null.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.ReviewsList;
import com.valnelio.pawsket.data.model.User;

public class ReviewItemBinding extends ReviewItemBindingBase  {

    // Included layouts

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // The image view found by id fills slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.image, 4);
    }



    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    private long mDirtyFlags = -1;

    public ReviewItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the image, 2 the rating bar, 3 the comment text and 1 the name text; a local
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.RatingBar) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.ratingBar.setTag(null);
        this.commentText.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The first pass uses 0x2, which falls inside the 0x3 mask, so the review is bound
                // even before any bit 0x1 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the binding variable id of the view model
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.product_details.ReviewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.product_details.ReviewItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is ORed so that a pending first-pass bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.review.rate
        float viewModelReviewRate = 0.0F;
        // viewModel
        com.valnelio.pawsket.ui.view.product_details.ReviewItem viewModel = mViewModel;
        // viewModel.review.comment
        java.lang.String viewModelReviewComment = null;
        // viewModel.review.user.getName()
        java.lang.String viewModelReviewUserName = null;

        // Reads follow the chain view model, then review, then user, and each step is guarded.
        // With a review but no user, the rate and comment are bound and the name stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                // viewModel.review
                ReviewsList.Review viewModelReview = null;
                // viewModel.review.user
                User viewModelReviewUser = null;

                if (viewModel != null) {
                    // read viewModel.review
                    viewModelReview = viewModel.review;
                }
                if (viewModelReview != null) {
                    // read viewModel.review.user
                    viewModelReviewUser = viewModelReview.user;
                    // read viewModel.review.rate
                    viewModelReviewRate = viewModelReview.rate;
                    // read viewModel.review.comment
                    viewModelReviewComment = viewModelReview.comment;
                }
                if (viewModelReviewUser != null) {
                    // read viewModel.review.user.getName()
                    viewModelReviewUserName = viewModelReviewUser.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The rating adapter gets null as its second argument and the review's rate as its
            // value.
            com.valnelio.pawsket.util.BindingAdapters.bindRating(this.ratingBar, null, viewModelReviewRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, viewModelReviewComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelReviewUserName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never trigger a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
