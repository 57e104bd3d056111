package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.util.BindingAdapters;

import java.util.ArrayList;

/**
 * Binds the recommended (product details carousel) product card (recommended_products_item_layout) from a BrandItem. Observable slots: 0 product,
 * 1 subtitle, 2 priceText, 3 discountTag, 4 discountedPriceText, 5 autoship, 6 favourite, 7 inCart,
 * 8 cartQuantityText; bit 0x200 is the variable, 0x400 a full rebind.
 */
public class RecommendedProductsItemLayoutBinding extends BaseProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteButton, 11);
    }

    private long mDirtyFlags = -1L;

    public RecommendedProductsItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RecommendedProductsItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[10]
                , (ImageView) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.productLayout.setTag(null);
        this.autoshipIcon.setTag(null);
        this.favoriteButton.setTag(null);
        this.productImage.setTag(null);
        this.brandNameText.setTag(null);
        this.discountTagText.setTag(null);
        this.titleText.setTag(null);
        this.selectedLabel.setTag(null);
        this.finalPriceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((BrandItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BrandItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot holds an Observable whose whole value changed (fieldId 0): mark its bit.
        if (localFieldId >= 0 && localFieldId <= 8 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandItem ViewModel = this.viewModel;
        ObservableField<BaseProduct> product = null;
        ObservableField<String> subtitle = null;
        ObservableField<String> priceText = null;
        ObservableField<String> discountTag = null;
        ObservableField<String> discountedPriceText = null;
        ObservableBoolean autoship = null;
        ObservableBoolean favourite = null;
        ObservableBoolean inCart = null;
        ObservableField<String> cartQuantityText = null;
        if (ViewModel != null) {
            product = ViewModel.product;
            subtitle = ViewModel.subtitle;
            priceText = ViewModel.priceText;
            discountTag = ViewModel.discountTag;
            discountedPriceText = ViewModel.discountedPriceText;
            autoship = ViewModel.autoship;
            favourite = ViewModel.favourite;
            inCart = ViewModel.inCart;
            cartQuantityText = ViewModel.cartQuantityText;
        }
        if ((dirtyFlags & 0x601L) != 0) {
            updateRegistration(0, product);
            BaseProduct productGet = product != null ? product.get() : null;
            ArrayList<String> imageUrls = productGet != null ? productGet.getImageUrl() : null;
            String imageUrl = imageUrls != null && !imageUrls.isEmpty() ? imageUrls.get(0) : "";
            BindingAdapters.bindImageUrl(this.productImage, imageUrl, R.drawable.default_placeholder);
            TextViewBindingAdapter.setText(this.brandNameText, productGet != null ? productGet.getBrandName() : null);
            TextViewBindingAdapter.setText(this.titleText, productGet != null ? productGet.getTitle() : null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            updateRegistration(1, subtitle);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle != null ? subtitle.get() : null);
        }
        if ((dirtyFlags & 0x614L) != 0) {
            updateRegistration(2, priceText);
            updateRegistration(4, discountedPriceText);
            String priceTextGet = priceText != null ? priceText.get() : null;
            String discountedGet = discountedPriceText != null ? discountedPriceText.get() : null;
            boolean noDiscount = discountedGet == null || discountedGet.isEmpty();
            TextViewBindingAdapter.setText(this.finalPriceText, noDiscount ? priceTextGet : discountedGet);
            TextViewBindingAdapter.setText(this.originalPriceText, priceTextGet);
            BindingAdapters.bindInvisibleIf(this.originalPriceText, noDiscount);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            updateRegistration(3, discountTag);
            String discountTagGet = discountTag != null ? discountTag.get() : null;
            BindingAdapters.bindVisibleIf(this.discountTagText, discountTagGet != null && !discountTagGet.isEmpty());
            TextViewBindingAdapter.setText(this.discountTagText, discountTagGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            updateRegistration(5, autoship);
            boolean notAutoship = !(autoship != null && autoship.get());
            BindingAdapters.bindInvisibleIf(this.autoshipIcon, notAutoship);
            BindingAdapters.bindInvisibleIf(this.subtitleText, notAutoship);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            updateRegistration(6, favourite);
            boolean favouriteGet = favourite != null && favourite.get();
            this.favoriteButton.setImageDrawable(AppCompatResources.getDrawable(this.favoriteButton.getContext(),
                    favouriteGet ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off));
        }
        if ((dirtyFlags & 0x780L) != 0) {
            updateRegistration(7, inCart);
            updateRegistration(8, cartQuantityText);
            BindingAdapters.bindVisibleIf(this.selectedLabel, inCart != null && inCart.get());
            TextViewBindingAdapter.setText(this.selectedLabel, cartQuantityText != null ? cartQuantityText.get() : null);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            BindingAdapters.bindTextPaint(this.originalPriceText, true);
        }
    }
}
