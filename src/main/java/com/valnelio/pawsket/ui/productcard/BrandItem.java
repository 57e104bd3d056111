/*
 * Turns a product into an observable product card. The constructors copy the autoship, favourite,
 * cart and stock flags from the product, build a currency subtitle, and then bindPrices fills the
 * price strings. The orientation set at construction, or later by setGridLayout, picks which of
 * three card layouts getLayoutId returns. setFavourite2 keeps the product and the card's favourite
 * flag in step.
 */
package com.valnelio.pawsket.ui.productcard;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.base.Orientation2;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.Locale;

public class BrandItem implements LayoutItem {

    private Orientation2 orientation;
    public ObservableField<BaseProduct> product = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> cartQuantityText = new ObservableField<>("");
    public ObservableField<String> priceText = new ObservableField<>("");

    public ObservableField<String> discountTag = new ObservableField<>("");
    public ObservableField<String> discountedPriceText = new ObservableField<>("");
    public ObservableField<String> autoshipPriceText = new ObservableField<>("");
    public ObservableBoolean autoship = new ObservableBoolean(false);
    public ObservableBoolean inCart = new ObservableBoolean(false);
    public ObservableBoolean favourite = new ObservableBoolean(false);
    public ObservableBoolean outOfStock = new ObservableBoolean(false);
    public ObservableBoolean available = new ObservableBoolean(false);
    public int spanSize = 44;

    /**
     * A square card maps to the grid layout and any other card to the vertical one; the horizontal
     * layout can only be chosen through the other constructor.
     */
    public BrandItem(BaseProduct product, boolean isSquare, boolean showAutoship) {
        this(product, isSquare ? Orientation2.ORIENTATION_GRID : Orientation2.ORIENTATION_VERTICAL, showAutoship);
    }

    public BrandItem(BaseProduct product, Orientation2 orientation, boolean showAutoship) {
        this.product.set(product);
        // Autoship shows only when the product supports it and the caller allows it.
        autoship.set(product.isAutoship() && showAutoship);
        favourite.set(product.isFavourite());
        inCart.set(product.getCartQuantity() > 0);
        cartQuantityText.set(String.valueOf(product.getCartQuantity()));
        // Products with variants are not marked out of stock here; any other product is when its
        // stock quantity is exactly zero.
        outOfStock.set(!product.isHasVariants() && product.getStockQuantity() == 0);

        this.orientation = orientation;
        // For an Arabic locale, the stored currency string is converted to Arabic digits before it
        // goes into the subtitle.
        String currency = Locale.getDefault().getLanguage().equals("ar") ? CommonUtils.toArabicDigits(AppPreferences.getInstance().getCurrency()) : AppPreferences.getInstance().getCurrency();
        subtitle.set(CommonUtils.getFormattedTextString(R.string.product_card_available_text, currency));
        bindPrices();
    }

    /**
     * The discount tag stays empty unless a discount exists with a non-empty tag. Variant products
     * show a select-one prompt and no autoship price, and their discounted price is left
     * unchanged, which is empty at construction. For other products, an autoship price of zero or
     * less gives an empty string.
     */
    private void bindPrices() {
        discountTag.set(product.get().getDiscount() != null && !TextUtils.isEmpty(product.get().getDiscount().getDiscountTag()) ? product.get().getDiscount().getDiscountTag() : "");
        if (product.get().isHasVariants()){
            priceText.set(CommonUtils.getResourceString(R.string.select_one));
            autoshipPriceText.set("");
        } else {
            priceText.set(CommonUtils.formatAmount(product.get().getPrice()));
            discountedPriceText.set(product.get().getDiscount() == null ? "" : CommonUtils.formatAmount(product.get().getDiscount().getDiscountRate()));
            autoshipPriceText.set(product.get().getAutoshipPrice() > 0 ? CommonUtils.formatAmount(product.get().getAutoshipPrice()) : "");
        }
    }


    public String getProductId() {
        return product.get().getId();
    }

    public void setGridLayout(boolean isSquare) {
        orientation = isSquare ? Orientation2.ORIENTATION_GRID : Orientation2.ORIENTATION_VERTICAL;
    }

    /**
     * The product is updated first and the observable second, so the card and the product hold the
     * same value.
     */
    public void setFavourite2(boolean favourite) {
        product.get().setFavourite(favourite);
        this.favourite.set(favourite);
    }

    @Override
    public int getLayoutId() {
        return (orientation == Orientation2.ORIENTATION_GRID ?
                R.layout.product_item_layout_grid :
                orientation == Orientation2.ORIENTATION_HORIZONTAL ?
                R.layout.product_item_layout_horizontal :
                R.layout.product_item_layout);
    }
}
