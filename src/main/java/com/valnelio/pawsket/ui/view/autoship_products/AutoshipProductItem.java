/*
 * Wraps one BaseProduct as a row for the autoship product layout and computes its display strings
 * once, in the constructor, from the product's quantity, prices and autoship state. The fields are
 * observable, so a bound row updates when they are set later.
 */
package com.valnelio.pawsket.ui.view.autoship_products;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.Locale;

public class AutoshipProductItem implements LayoutItem {
        @Override
        public int getLayoutId() {
                return R.layout.product_item_autoship_layout;
        }
        public ObservableField<BaseProduct> product = new ObservableField
        <>();
        public ObservableField<String> quantityText = new ObservableField<>("");

        public ObservableField<String> autoshipLabel = new ObservableField<>("");

        public ObservableField<String> priceText = new ObservableField<>("");

        public ObservableField<String> autoshipPriceText = new ObservableField<>("");

        public AutoshipProductItem(BaseProduct product) {
                this.product.set(product);
                this.quantityText.set(String.valueOf(product.getCartQuantity()));
                // Autoship products show their autoship price here and their regular price in
                // autoshipPriceText; other products show the regular price here and leave
                // autoshipPriceText empty.
                this.priceText.set(CommonUtils.formatAmount(product.isAutoship() ? product.getAutoshipPrice() : product.getPrice()));
                this.autoshipPriceText.set(!product.isAutoship() ? "" : CommonUtils.formatAmount(product.getPrice()));
                // When the default locale language is Arabic, the stored currency goes through
                // toArabicDigits before it is placed in the autoship label.
                String currency = Locale.getDefault().getLanguage().equals("ar") ?
                        CommonUtils.toArabicDigits(AppPreferences.getInstance().getCurrency())
                        : AppPreferences.getInstance().getCurrency();
                autoshipLabel.set(product.isAutoship() ? CommonUtils.getFormattedTextString(R.string.autoship_price, currency) : "");            }
}
