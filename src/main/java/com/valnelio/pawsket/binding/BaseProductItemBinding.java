/*
 * Holds the twelve views shared by the product card layouts, from the root layout through the
 * image, action icons and price texts, plus one bindable BrandItem. The constructor forwards the
 * binding component, root and observable-field count to ViewDataBinding, then stores each view it
 * receives. Setting the model is abstract, so how a BrandItem reaches these views is defined by
 * each concrete card binding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.productcard.BrandItem;

/** Base for the product cards (grid, vertical and horizontal) that show one BrandItem. */
public abstract class BaseProductItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout productLayout;
    @NonNull
    public final ImageView autoshipIcon;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView brandNameText;
    @NonNull
    public final TextView discountTagText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView selectedLabel;
    @NonNull
    public final TextView finalPriceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected BrandItem viewModel;

    /**
     * Parameters map in order onto the fields. Many neighbouring parameters share a type, such as
     * the eight TextViews or the four ImageViews, so a swap compiles but wires the wrong view to a
     * field.
     */
    protected BaseProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout productLayout, ImageView autoshipIcon, ImageView favoriteButton,
            ImageView deleteButton, ImageView productImage, TextView brandNameText,
            TextView discountTagText, TextView titleText, TextView selectedLabel,
            TextView finalPriceText, TextView originalPriceText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productLayout = productLayout;
        this.autoshipIcon = autoshipIcon;
        this.favoriteButton = favoriteButton;
        this.deleteButton = deleteButton;
        this.productImage = productImage;
        this.brandNameText = brandNameText;
        this.discountTagText = discountTagText;
        this.titleText = titleText;
        this.selectedLabel = selectedLabel;
        this.finalPriceText = finalPriceText;
        this.originalPriceText = originalPriceText;
        this.subtitleText = subtitleText;
    }

    @Nullable
    public BrandItem getViewModel() {
        return viewModel;
    }

    /**
     * Implementations must store the item in viewModel; getViewModel returns null until they do.
     */
    public abstract void setViewModel(@Nullable BrandItem viewModel);
}
