/*
 * Base binding for the product details screen that holds fixed references to its image pager and
 * indicator, purchase buttons, quantity input, rating, review, variant, gallery, tag and
 * related-product lists, tab layout and text fields, plus a bindable ProductDetailsViewModel. All
 * references are final and set once in the constructor, so code using this type reads views
 * directly from these fields instead of looking them up. A concrete subclass builds the instance
 * from the inflated layout and sets the view model.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsViewModel;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class ProductDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager imagesPager;

  @NonNull
  public final LoadingButton addToCartButton;

  @NonNull
  public final LoadingButton buyNowButton;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final EditText quantityInput;

  /**
   * A ConstraintLayout Group shows or hides all of its referenced views together, so visibility
   * changes for the review section go through this field.
   */
  @NonNull
  public final Group reviewsGroup;

  /**
   * Same Group behaviour for the variant section; setting visibility here affects every view the
   * group references.
   */
  @NonNull
  public final Group variantsGroup;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IndicatorView pagerIndicator;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Each list field is a separate RecyclerView, so each needs its own adapter and layout manager
   * before it shows anything.
   */
  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final RecyclerView variantList;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView shippingText;

  /**
   * Holds the view model for subclass bindings; it starts null until a subclass setter assigns it.
   */
  @Bindable
  protected ProductDetailsViewModel viewModel;

  /**
   * Nine of the views passed in (imageLayout, variantLayout, quantityLayout, relatedTitle,
   * priceLabel, variantTitle, shippingTitle, reviewTitle, descriptionTitle) are not stored, so
   * this type gives no access to them.
   */
  protected ProductDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BannerViewPager imagesPager, LoadingButton addToCartButton,
      LoadingButton buyNowButton, ConstraintLayout priceLayout, ConstraintLayout ratingLayout,
      ConstraintLayout imageLayout, ConstraintLayout variantLayout, ConstraintLayout shareLayout,
      ConstraintLayout quantityLayout, EditText quantityInput, Group reviewsGroup,
      Group variantsGroup, LinearLayout contentLayout, IndicatorView pagerIndicator,
      ImageView favoriteIcon, ImageView cartIcon, ImageView shareIcon, RatingBar ratingBar,
      RecyclerView relatedList, RecyclerView reviewList, RecyclerView variantList,
      RecyclerView galleryList, RecyclerView tagList, TabLayout tabLayout, TextView relatedTitle,
      TextView titleText, TextView brandText, TextView priceLabel, TextView priceText,
      TextView variantTitle, TextView oldPriceText, TextView discountText, TextView descriptionText,
      TextView stockText, TextView ratingText, TextView reviewCountText, TextView shippingTitle,
      TextView shippingText, TextView reviewTitle, TextView descriptionTitle) {
    // The superclass call must come first; it records the root and the local field count before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesPager = imagesPager;
    this.addToCartButton = addToCartButton;
    this.buyNowButton = buyNowButton;
    this.priceLayout = priceLayout;
    this.ratingLayout = ratingLayout;
    this.shareLayout = shareLayout;
    this.quantityInput = quantityInput;
    this.reviewsGroup = reviewsGroup;
    this.variantsGroup = variantsGroup;
    this.contentLayout = contentLayout;
    this.pagerIndicator = pagerIndicator;
    this.favoriteIcon = favoriteIcon;
    this.cartIcon = cartIcon;
    this.shareIcon = shareIcon;
    this.ratingBar = ratingBar;
    this.relatedList = relatedList;
    this.reviewList = reviewList;
    this.variantList = variantList;
    this.galleryList = galleryList;
    this.tagList = tagList;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.brandText = brandText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.descriptionText = descriptionText;
    this.stockText = stockText;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.shippingText = shippingText;
  }
}
