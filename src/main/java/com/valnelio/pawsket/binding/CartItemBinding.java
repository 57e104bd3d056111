/*
 * Binds one cart row's views to a CartItemViewModel: five observable fields of the model fill the
 * quantity, price, original price and discount texts, and the product title, brand and first
 * image. A model change, a field change or invalidateAll sets bits in mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings later takes and clears those bits, then re-reads and
 * pushes only the groups whose bits are set. The slot numbers 0–4 handed to updateRegistration
 * come back through onFieldChange, which maps each slot to the same bit the matching group in
 * executeBindings tests.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;

/**
 * Binding slots 0–7 are views tagged in the layout, and slots 8–14 are views found only by id. The
 * base class exposes the named view fields that executeBindings writes to.
 */
public class CartItemBinding extends CartItemBindingBase  {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expressions to array slots 8–14, after the
        // tagged views in slots 0–7, so mapBindings also collects them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valnelio.pawsket.R.id.layout_product, 8);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.title_top, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.title_bottom, 11);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.cl_right, 12);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.image_sale_tag, 13);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.image_newest, 14);
    }
    // views
    @NonNull
    private final com.chauthai.swipereveallayout.SwipeRevealLayout swipeLayout;

    public CartItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array, indices 0–14, with the tagged views and the id-only
        // views. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching localFieldId 0–4 in onFieldChange. The
        // casts must follow the base constructor's parameter order, so the slot numbers here are
        // not sorted.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the layout tag each bound view was found by, so those tags are free once mapping
        // is done.
        this.productImage.setTag(null);
        this.swipeLayout = (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.brandText.setTag(null);
        this.discountTagText.setTag(null);
        this.productTitle.setTag(null);
        this.originalPriceText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues a first full pass so every view is filled before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.cart.CartItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x20, which is in every group mask. The next pass therefore re-reads all five
     * observables from the new model and re-registers slots 0–4 against them.
     */
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.cart.CartItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. An
        // unknown slot returns false, so no bit is set.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelProduct((androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.product.BaseProduct>) object, fieldId);
        }
        return false;
    }
    /**
     * The five handlers differ only in the bit they set: slot 0 sets 0x1, 1 sets 0x2, 2 sets 0x4,
     * 3 sets 0x8 and 4 sets 0x10. A fieldId other than 0 returns false and leaves mDirtyFlags
     * untouched.
     */
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(androidx.databinding.ObservableField<java.lang.String> ModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrice(androidx.databinding.ObservableField<java.lang.String> ModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProduct(androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.product.BaseProduct> ModelProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock. A change that arrives while views are
        // being written sets fresh bits and is handled in the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their null or false defaults whenever their group is skipped. The
        // later write steps are gated by the same masks, so a default is never pushed to a view.
        java.lang.String modelTitleGet = null;
        java.lang.String modelSubtitleGet = null;
        boolean modelSubtitleVisible = false;
        java.lang.String modelCountGet = null;
        java.lang.String modelPriceGet = null;
        boolean modelPriceVisible = false;
        com.valnelio.pawsket.data.model.product.BaseProduct modelProductGet = null;
        java.util.ArrayList<java.lang.String> modelProductImageUrl = null;
        java.lang.String modelProductTitle = null;
        java.lang.String modelProductBrandName = null;
        boolean modelProductImageUrlNotNull = false;
        boolean modelProductBrandNameVisible = false;
        boolean modelProductHasImage = false;
        java.lang.String modelProductFirstImage = null;

        com.valnelio.pawsket.ui.view.cart.CartItemViewModel ViewModel = viewModel;

        // 0x7f covers bits 0x1 through 0x40. Bits 0x80 and up are only set on the local copy
        // during this pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is invalidateAll, setViewModel or slot 0. The value read here is
            // ViewModel.quantity, and it ends up in quantityText.
            if ((dirtyFlags & 0x61L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
                    if (ViewModel != null) {
                        // read ViewModel.title
                        modelTitle = ViewModel.quantity;
                    }
                    // Points slot 0 at the current observable. When there is no model, the slot
                    // gets null, no value is read, and modelTitleGet stays null.
                    updateRegistration(0, modelTitle);
                    if (modelTitle != null) {
                        modelTitleGet = modelTitle.get();
                    }
            }
            // Slot 1 reads ViewModel.originalPrice, which feeds originalPriceText.
            if ((dirtyFlags & 0x62L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelSubtitle = null;
                    if (ViewModel != null) {
                        // read ViewModel.subtitle
                        modelSubtitle = ViewModel.originalPrice;
                    }
                    updateRegistration(1, modelSubtitle);
                    if (modelSubtitle != null) {
                        modelSubtitleGet = modelSubtitle.get();
                    }

                    // Only an empty string hides the view. For example, null gives true, "" gives
                    // false, and "9.99" gives true.
                    modelSubtitleVisible = !((modelSubtitleGet != null) ? modelSubtitleGet.isEmpty() : false);
            }
            // Slot 2 reads ViewModel.price, which is written to priceText.
            if ((dirtyFlags & 0x64L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelCount = null;
                    if (ViewModel != null) {
                        // read ViewModel.count
                        modelCount = ViewModel.price;
                    }
                    updateRegistration(2, modelCount);
                    if (modelCount != null) {
                        modelCountGet = modelCount.get();
                    }
            }
            // Slot 3 reads ViewModel.discountTag, which drives discountTagText's text and
            // visibility by the same empty-string rule.
            if ((dirtyFlags & 0x68L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelPrice = null;
                    if (ViewModel != null) {
                        // read ViewModel.price
                        modelPrice = ViewModel.discountTag;
                    }
                    updateRegistration(3, modelPrice);
                    if (modelPrice != null) {
                        modelPriceGet = modelPrice.get();
                    }

                    modelPriceVisible = !((modelPriceGet != null) ? modelPriceGet.isEmpty() : false);
            }
            // 0x70 is invalidateAll, setViewModel or slot 4 (product). The image, title and brand
            // are all derived from this one product value.
            if ((dirtyFlags & 0x70L) != 0) {
                    androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.product.BaseProduct> modelProduct = null;
                    if (ViewModel != null) {
                        // read ViewModel.product
                        modelProduct = ViewModel.product;
                    }
                    updateRegistration(4, modelProduct);
                    if (modelProduct != null) {
                        modelProductGet = modelProduct.get();
                    }


                    // With no product, the image list, title and brand all stay null.
                    if (modelProductGet != null) {
                        // read ViewModel.product.imageUrl
                        modelProductImageUrl = modelProductGet.getImageUrl();
                        // read ViewModel.product.title
                        modelProductTitle = modelProductGet.getTitle();
                        // read ViewModel.product.brandName
                        modelProductBrandName = modelProductGet.getBrandName();
                    }


                    // read ViewModel.product.imageUrl != null
                    modelProductImageUrlNotNull = (modelProductImageUrl) != (null);
                // The null test on the image list is recorded in the local flags, 0x100 for a
                // present list and 0x80 for null. The image steps below branch on those bits
                // instead of testing again.
                if((dirtyFlags & 0x70L) != 0) {
                    if(modelProductImageUrlNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Same rule as the other visibility values: a null brand stays visible and
                    // only an empty brand is hidden.
                    modelProductBrandNameVisible = !((modelProductBrandName != null) ? modelProductBrandName.isEmpty() : false);
            }
        }
        // the first image is used only when the list is present and not empty
        if ((dirtyFlags & 0x100L) != 0 && ((modelProductImageUrl != null) ? modelProductImageUrl.size() : 0) > 0) {
                modelProductHasImage = true;
        }
        // Outside a product pass, hasImage is forced false. A null list also forces it false, even
        // though the size check above already gives false in that case.
        if ((dirtyFlags & 0x70L) != 0) {
                if (!modelProductImageUrlNotNull) {
                        modelProductHasImage = false;
                }
            if((dirtyFlags & 0x70L) != 0) {
                // 0x400 marks that a first image exists and 0x200 marks that it does not. Only
                // 0x400 lets the next step read index 0.
                if(modelProductHasImage) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
                modelProductHasImage = false;
        }
        // For example, a list of two URLs sets 0x100 and hasImage, then 0x400, and index 0 is
        // taken. An empty list sets 0x100, but its size of 0 leads to 0x200, so get(0) is never
        // called.
        if ((dirtyFlags & 0x400L) != 0 && modelProductImageUrl != null) {
                // read ViewModel.product.imageUrl.get(0)
                modelProductFirstImage = modelProductImageUrl.get(0);
        }
        // A null or empty list yields "" rather than null. When the product group did not run, the
        // value is null but it is never used, because the write below needs 0x70.
        if ((dirtyFlags & 0x70L) != 0) {
                if (!modelProductHasImage) {
                        modelProductFirstImage = "";
                }
        }
        else {
                modelProductFirstImage = null;
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The third argument, 0, is passed as the image resource id for this row.
            com.valnelio.pawsket.util.BindingAdapters.bindImageUrl(this.productImage, modelProductFirstImage, 0);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.brandText, modelProductBrandNameVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandText, modelProductBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productTitle, modelProductTitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.discountTagText, modelPriceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountTagText, modelPriceGet);
        }
        // Only 0x40 reaches this, so the paint setting on originalPriceText is applied after
        // invalidateAll but not on setViewModel or field changes.
        if ((dirtyFlags & 0x40L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindTextPaint(this.originalPriceText, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.originalPriceText, modelSubtitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, modelSubtitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // priceText shows ViewModel.price, read through slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, modelCountGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // quantityText shows ViewModel.quantity, read through slot 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, modelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
