/*
 * Fills a cart product row from a CartItem. Image, brand and title come from the item's product,
 * which is a plain field read only on a model swap or full rebind. quantityText, price and
 * oldPrice are ObservableFields watched in slots 0 to 2, and their callbacks set bits 0x1, 0x2 and
 * 0x4. setProductState stores the item and sets 0x8, and requestRebind later runs executeBindings,
 * which takes and clears mDirtyFlags under the lock. That pass reads product data first, then
 * decides on the image url through the extra bits 0x20 to 0x100, and last writes each view whose
 * mask matches. subtitleView receives price, priceView receives oldPrice and nameView receives
 * quantityText.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.ui.cart.CartItem;

public class ProductItemBinding3 extends ProductItemBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ProductItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven entries: root, image, brand, title, subtitle, price and name, in
        // the order the constructor hands them to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observable slot count for quantityText, price and oldPrice.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.brandView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x10 only. That is also the only bit that triggers
        // bindTextPaint, so that call happens on the first pass and after each invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only id 31 is handled, and the value must be a CartItem or null. Any other id returns
        // false without changes.
        if (31 == variableId) {
            setProductState((CartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductState(@Nullable CartItem ProductState) {
        this.cartItem = ProductState;
        synchronized(this) {
            // Bit 0x8 lies in 0x18, 0x19, 0x1a and 0x1c, so a new item refreshes every view. It
            // does not rerun bindTextPaint, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to quantityText (0), price (1) and oldPrice (2). All three are String fields,
        // so the handlers differ only in the bit they set.
        switch (localFieldId) {
            case 0 :
                return onFieldZeroChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldOneChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onFieldTwoChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFieldZeroChange(androidx.databinding.ObservableField<java.lang.String> ProductState, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change to the whole field, marks the slot dirty; other ids return
            // false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldOneChange(androidx.databinding.ObservableField<java.lang.String> ProductState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldTwoChange(androidx.databinding.ObservableField<java.lang.String> ProductState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one lock keeps changes made during this pass for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleProductState = null;
        java.lang.String productPrice = null;
        java.lang.String particularProductStateBrandString = null;
        com.valnelio.pawsket.ui.cart.CartItem productState = cartItem;
        com.valnelio.pawsket.data.model.product.BaseProduct ProductStateProduct = null;
        boolean ProductStateProductBrandNameNotEmpty = false;
        java.lang.String quantityText = null;
        java.util.ArrayList<java.lang.String> ProductStateProductImageUrl = null;
        java.lang.String oldPriceoldPriceGet = null;
        boolean oldPriceEmpty = false;
        boolean ProductStateProductImageUrlNotNull = false;
        boolean ProductStateProductImageUrlNotEmpty = false;
        java.lang.String ProductStateProductImageUrlFirstOrEmpty = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x18 means model swap or full rebind only. Product is not observed, so edits
            // inside it appear only after setProductState or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (productState != null) {
                        // read productState.product
                        ProductStateProduct = productState.product;
                    }

                    // A null item or product leaves title, brand and the image list null. Null
                    // title and brand show as empty text.
                    if (ProductStateProduct != null) {
                        titleProductState = ProductStateProduct.getTitle();
                        ProductStateProductImageUrl = ProductStateProduct.getImageUrl();
                        particularProductStateBrandString = ProductStateProduct.getBrandName();
                    }

                    // A non-null list sets 0x100 and a null list sets 0x80; 0x100 then gates the
                    // size check further down.
                    ProductStateProductImageUrlNotNull = ProductStateProductImageUrl != null;
                if((dirtyFlags & 0x18L) != 0) {
                    if(ProductStateProductImageUrlNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // a missing brand name still counts as visible, only an empty one hides it
                ProductStateProductBrandNameNotEmpty = !(particularProductStateBrandString != null ? particularProductStateBrandString.isEmpty() : false);
            }
            // Mask 0x19 is quantityText, model swap or full rebind; 0x1a and 0x1c below do the
            // same for price and oldPrice.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ProductStateQuantityText = null;

                    if (productState != null) {
                        // read productState.quantityText
                        ProductStateQuantityText = productState.quantityText;
                    }
                    // Each updateRegistration call moves the slot's listener to the current item's
                    // field, or clears it when the item is null.
                    updateRegistration(0, ProductStateQuantityText);

                    if (ProductStateQuantityText != null) {
                        quantityText = ProductStateQuantityText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ProductStatePrice = null;

                    if (productState != null) {
                        // read productState.price
                        ProductStatePrice = productState.price;
                    }
                    updateRegistration(1, ProductStatePrice);

                    if (ProductStatePrice != null) {
                        productPrice = ProductStatePrice.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ProductStateOldPrice = null;

                    if (productState != null) {
                        // read productState.oldPrice
                        ProductStateOldPrice = productState.oldPrice;
                    }
                    updateRegistration(2, ProductStateOldPrice);

                    if (ProductStateOldPrice != null) {
                        oldPriceoldPriceGet = ProductStateOldPrice.get();
                    }

                    // Only an empty string counts as empty. For example, "" gives true, while null
                    // or "9.99" gives false, so a missing old price is not hidden by
                    // bindInvisibleIf.
                    oldPriceEmpty = oldPriceoldPriceGet != null ? oldPriceoldPriceGet.isEmpty() : false;
            }
        }
        // The size is read only when the list was found non-null. For example, a list of two urls
        // gives 2 > 0, so the value is true.
        if ((dirtyFlags & 0x100L) != 0) {
            ProductStateProductImageUrlNotEmpty = (ProductStateProductImageUrl != null ? ProductStateProductImageUrl.size() : 0) > 0;
        }

        // With a null list the not-empty value is forced to false. Bit 0x40 (has an image) or 0x20
        // (no image) is then set on the local copy.
        if ((dirtyFlags & 0x18L) != 0) {
            if (!ProductStateProductImageUrlNotNull) {
                ProductStateProductImageUrlNotEmpty = false;
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(ProductStateProductImageUrlNotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            // Outside model swaps and full rebinds, no image decision is made and the value stays
            // false.
            ProductStateProductImageUrlNotEmpty = false;
        }

        // Bit 0x40 is set only when the list has at least one element, so get(0) has an entry to
        // read.
        if ((dirtyFlags & 0x40L) != 0 && ProductStateProductImageUrl != null) {
            ProductStateProductImageUrlFirstOrEmpty = ProductStateProductImageUrl.get(0);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // first image url, or an empty string when there is none
            if (!ProductStateProductImageUrlNotEmpty) {
                ProductStateProductImageUrlFirstOrEmpty = "";
            }
        }
        else {
            // This null is never the value passed on, since bindImageUrl below runs only under the
            // same 0x18 mask.
            ProductStateProductImageUrlFirstOrEmpty = null;
        }

        if ((dirtyFlags & 0x18L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindImageUrl(this.imageView, ProductStateProductImageUrlFirstOrEmpty, 0);
            // Visibility and text both come from getBrandName, so they change together on each
            // model swap.
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.brandView, ProductStateProductBrandNameNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandView, particularProductStateBrandString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleProductState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The subtitle view receives the price field, refreshed on its own observable bit 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, productPrice);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // priceView shows oldPrice and is hidden through bindInvisibleIf only when that string
            // is empty.
            com.valnelio.pawsket.util.BindingAdapters.bindInvisibleIf(this.priceView, oldPriceEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, oldPriceoldPriceGet);
        }
        // Bit 0x10 alone gates this call, so item swaps and price changes never repeat it.
        if ((dirtyFlags & 0x10L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindTextPaint(this.priceView, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // nameView receives quantityText, so a quantity change (bit 0x1) rewrites only this
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, quantityText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productState.quantityText
        flag 1 (0x2L): productState.price
        flag 2 (0x4L): productState.oldPrice
        flag 3 (0x8L): productState
        flag 4 (0x10L): null
        flag 5 (0x20L): image url list empty
        flag 6 (0x40L): image url list not empty
        flag 7 (0x80L): image url list null
        flag 8 (0x100L): image url list not null
    flag mapping end*/
}
