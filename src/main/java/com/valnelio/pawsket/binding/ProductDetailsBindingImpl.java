/*
 * Connects a product-details screen layout to a ProductDetailsViewModel. It maps the inflated
 * views, watches 23 observable fields of the view model, and pushes their values into texts,
 * visibility, drawables, list adapters and custom button states. Pending work is kept in one long
 * bit mask: each observable's change handler, setViewModel and invalidateAll set bits, and
 * executeBindings takes and clears the mask, recomputes only the values whose bits are set, and
 * applies them to the views. User input flows the other way. Click and tab listeners built in the
 * constructor reach onItemClick and onValueChanged, which call view-model methods, and the
 * quantity input's text watcher writes edits into the view model's reviewComment field.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.core.contracts.RatingChangeListener;
import com.valnelio.pawsket.common.view.ValueListener;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.listener.ValueChangeListener;
import com.valnelio.pawsket.ui.base.BannerItem;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.base.edittext.EditTextBindings;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsViewModel;
import com.valnelio.pawsket.ui.view.product_details.ProductInfoItem;
import com.valnelio.pawsket.ui.view.product_details.VariantSelector;
import com.valnelio.pawsket.ui.view.product_details.ReviewItem;
import com.valnelio.pawsket.ui.view.product_details.VariantItem;
import com.valnelio.pawsket.util.BindingAdapters;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public class ProductDetailsBindingImpl extends ProductDetailsFragmentBinding implements ValueChangeListener.Callback, ClickListener.Callback {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are exposed as fields but carry no binding expression are found by id; each value
     * is that view's slot in the array returned by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 32 to 42 continue after the tagged views in slots 0 to 31, so every slot up to 42
        // is filled and the array needs 43 entries.
        sViewsWithIds.put(R.id.banner_includes, 32);
        sViewsWithIds.put(R.id.dialog_bg, 33);
        sViewsWithIds.put(R.id.filter_group, 34);
        sViewsWithIds.put(R.id.title_sub, 35);
        sViewsWithIds.put(R.id.qty_layout, 36);
        sViewsWithIds.put(R.id.reviews_layout, 37);
        sViewsWithIds.put(R.id.reviews_header, 38);
        sViewsWithIds.put(R.id.review_title_group, 39);
        sViewsWithIds.put(R.id.shipping_layout, 40);
        sViewsWithIds.put(R.id.favorite_cart_group, 41);
        sViewsWithIds.put(R.id.related_header, 42);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Progress bar from slot 29, shown only while the tab index is 1 and the view model reports
     * reviews loading.
     */
    @NonNull
    private final ProgressBar mLoadingBar1;
    /**
     * Progress bar from slot 6, tinted once on full rebind and shown while the favourite state is
     * loading, in place of the favourite icon.
     */
    @NonNull
    private final ProgressBar mLoadingBar2;
    // variables
    // Bits 0-22 track the observable fields, bit 23 the view model and bit 24 a full rebind;
    // higher bits record which branch of a conditional expression was taken.
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener mInverseListener = new InverseBindingListener() {
        // Fired by the text watcher attached to quantityInput during the first full rebind. It
        // reads the current text and stores it in viewModel.reviewComment, which is the same field
        // executeBindings reads back into that input. If the view model or the field is null, the
        // edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Writes the edited quantity text back into viewModel.note
            java.lang.String callbackArg_0 = EditTextBindings.getEditTextValue(quantityInput);
            // Reads the view model current at the moment of the edit, so a later setViewModel call
            // redirects edits without re-attaching the watcher.
            ProductDetailsViewModel viewModel = ProductDetailsBindingImpl.this.viewModel;
            ObservableField<java.lang.String> viewModelNote = null;
            boolean viewModelNoteJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelNote = viewModel.reviewComment;

                viewModelNoteJavaLangObjectNull = (viewModelNote) != (null);
                if (viewModelNoteJavaLangObjectNull) {
                    // Setting the field triggers its own change notification, which marks bit
                    // 0x100 and causes the text to be bound again on the next pass.
                    viewModelNote.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Each listener carries the id that onItemClick or onValueChanged switches on: 1 favourite
     * icon, 2 share icon, 3 brand text, 4 rating layout, 5 price layout, 6 buy button, 7 tab
     * layout, 8 add-to-cart button. They are built once in the constructor and attached only when
     * a full rebind runs.
     */
    @Nullable
    private final ValueListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated tree and fills an array of 43 slots. Tagged views go to slots
     * 0 to 31, and the views listed in sViewsWithIds go to slots 32 to 42.
     */
    public ProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 23 as the number of observable slots. These are local field ids 0 to 22, the ids that
     * updateRegistration and onFieldChange use. The casts must follow the superclass constructor's
     * parameter order slot for slot, or a view lands in the wrong field or throws
     * ClassCastException.
     */
    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (BannerViewPager) bindings[1]
            , (LoadingButton) bindings[27]
            , (LoadingButton) bindings[17]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[32]
            , (ConstraintLayout) bindings[35]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[41]
            , (EditText) bindings[26]
            , (Group) bindings[30]
            , (Group) bindings[31]
            , (LinearLayout) bindings[2]
            , (IndicatorView) bindings[33]
            , (ImageView) bindings[5]
            , (ImageView) bindings[34]
            , (ImageView) bindings[7]
            , (RatingBar) bindings[24]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[28]
            , (RecyclerView) bindings[15]
            , (TabLayout) bindings[20]
            , (TextView) bindings[37]
            , (TextView) bindings[8]
            , (TextView) bindings[23]
            , (TextView) bindings[40]
            , (TextView) bindings[3]
            , (TextView) bindings[36]
            , (TextView) bindings[21]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[38]
            , (TextView) bindings[25]
            , (TextView) bindings[39]
            , (TextView) bindings[42]
            );
        // initialize components
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // The tags that mapBindings used to find these views are cleared, so the views' tags are
        // free once mapping is done.
        this.imagesPager.setTag(null);
        this.addToCartButton.setTag(null);
        this.buyNowButton.setTag(null);
        this.priceLayout.setTag(null);
        this.ratingLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.quantityInput.setTag(null);
        this.reviewsGroup.setTag(null);
        this.variantsGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.favoriteIcon.setTag(null);
        this.shareIcon.setTag(null);
        // The root scroll view in slot 0 is kept here rather than in the superclass, since only
        // this class touches it.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mLoadingBar1 = (ProgressBar) bindings[29];
        this.mLoadingBar1.setTag(null);
        this.mLoadingBar2 = (ProgressBar) bindings[6];
        this.mLoadingBar2.setTag(null);
        this.titleText.setTag(null);
        this.brandText.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.discountText.setTag(null);
        this.descriptionText.setTag(null);
        this.stockText.setTag(null);
        this.ratingText.setTag(null);
        this.reviewCountText.setTag(null);
        this.shippingText.setTag(null);
        this.ratingBar.setTag(null);
        this.relatedList.setTag(null);
        this.reviewList.setTag(null);
        this.variantList.setTag(null);
        this.galleryList.setTag(null);
        this.tagList.setTag(null);
        this.tabLayout.setTag(null);
        // Ties this binding object to its root view so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new ValueChangeListener(this, 7);
        mCallback8 = new ClickListener(this, 8);
        mCallback5 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 6);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Marks a full rebind, so the first pass reads every observable, registers every observer
        // and attaches every listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 0x1000000. Every field mask that executeBindings tests includes
     * this bit, so the bit alone forces every section to run. For example, the mask 0x1800021 is
     * satisfied by 0x1000000 even if no field changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work. There are no included bindings to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 31, the id setViewModel notifies, is accepted. Any other id returns false
     * so the caller knows the variable does not belong to this layout. A value of the wrong type
     * throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x800000. That bit is part of every field mask in executeBindings, so a new view
     * model makes every section re-read its field and call updateRegistration. updateRegistration
     * moves each observer from the old model's observable to the new one. A null model turns every
     * value into its default: null text, false flags and zero rating.
     */
    public void setViewModel(@Nullable ProductDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        // Tells anyone observing this binding that variable 31 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot a field was registered under in executeBindings, and fieldId 0
     * means the whole observable changed. Each handler sets bit 1 << localFieldId and returns true
     * to ask for a rebind. For example, slot 7 sets 0x80. An unknown slot returns false and
     * schedules nothing. Handler names do not always name the watched field, so match them by slot
     * number.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds viewModel.imageIndex, which drives the tab-dependent groups.
                return onChangeViewModelTabIndex((ObservableInt) object, fieldId);
            case 1 :
                // Slot 1 holds viewModel.isRatingEnabled, which feeds the quantity input's success
                // state.
                return onChangeBooleanIsBusy((ObservableBoolean) object, fieldId);
            case 2 :
                // Slot 2 holds viewModel.isInStock, which drives the buy button's background, its
                // text and the stock label.
                return onChangeViewModelIsSaved((ObservableBoolean) object, fieldId);
            case 3 :
                // Slot 3 holds viewModel.imageItems, the banner list.
                return onChangeViewModelReviews((ObservableArrayList<BannerItem>) object, fieldId);
            case 4 :
                // Slot 4 holds viewModel.hasProducts.
                return onChangeViewModelIsSelected((ObservableBoolean) object, fieldId);
            case 5 :
                // Slot 5 holds viewModel.isReviewsLoading, registered only while the tab index is
                // 1.
                return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                // Slot 6 holds viewModel.isAutoshipSelected.
                return onChangeViewModelIsExpanded((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelRating((ObservableFloat) object, fieldId);
            case 8 :
                return onChangeViewModelNote((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelProduct((ObservableField<Product>) object, fieldId);
            case 10 :
                return onChangeViewModelSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelItems((ObservableArrayList<ProductInfoItem>) object, fieldId);
            case 12 :
                return onChangeViewModelIsVisible((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelIsFavorite((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelIsReady((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelPriceText((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelDescription((ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelIsChecked((ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeViewModelCode((ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelIsVisible2((ObservableBoolean) object, fieldId);
            case 22 :
                return onChangeViewModelFooterText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the notification that ObservableInt sends when its value is set.
     * Any other field id is ignored and returns false. The lock matches the one in
     * executeBindings, so a bit set while a pass is running is not lost.
     */
    private boolean onChangeViewModelTabIndex(ObservableInt ViewModelTabIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, slot 1. Same pattern as slot 0: mark under the lock and report true.
     */
    private boolean onChangeBooleanIsBusy(ObservableBoolean BooleanIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, slot 2.
     */
    private boolean onChangeViewModelIsSaved(ObservableBoolean ViewModelIsSaved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, slot 3. An ObservableArrayList change reaches here as a whole-list notification.
     */
    private boolean onChangeViewModelReviews(ObservableArrayList<BannerItem> ViewModelReviews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, slot 4.
     */
    private boolean onChangeViewModelIsSelected(ObservableBoolean ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, slot 5. This bit is part of the tab mask 0x1800021, so a change re-evaluates the
     * tab state and the reviews loading bar.
     */
    private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, slot 6. This bit feeds both the section backgrounds and the buy button text.
     */
    private boolean onChangeViewModelIsExpanded(ObservableBoolean ViewModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, slot 7, viewModel.ratingValue.
     */
    private boolean onChangeViewModelRating(ObservableFloat ViewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100, slot 8, viewModel.reviewComment, which is also written by the quantity input's
     * inverse listener.
     */
    private boolean onChangeViewModelNote(ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, slot 9, viewModel.currentProduct. One change refreshes the title, description and
     * brand texts together.
     */
    private boolean onChangeViewModelProduct(ObservableField<Product> ViewModelProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, slot 10, viewModel.autoshipName.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800, slot 11, viewModel.specItems.
     */
    private boolean onChangeViewModelItems(ObservableArrayList<ProductInfoItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000, slot 12, viewModel.isFavourite.
     */
    private boolean onChangeViewModelIsVisible(ObservableBoolean ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000, slot 13, viewModel.isRatingSubmitting.
     */
    private boolean onChangeViewModelIsFavorite(ObservableBoolean ViewModelIsFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000, slot 14, viewModel.isFavouriteLoading.
     */
    private boolean onChangeViewModelIsReady(ObservableBoolean ViewModelIsReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000, slot 15, viewModel.oldPrice.
     */
    private boolean onChangeViewModelPriceText(ObservableField<java.lang.String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000, slot 16.
     */
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000, slot 17, viewModel.mainPrice.
     */
    private boolean onChangeViewModelDescription(ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000, slot 18, viewModel.loading.
     */
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000, slot 19, viewModel.hasVariantSelected.
     */
    private boolean onChangeViewModelIsChecked(ObservableBoolean ViewModelIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000, slot 20, viewModel.discountTag.
     */
    private boolean onChangeViewModelCode(ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000, slot 21, viewModel.isAutoshipAvailable.
     */
    private boolean onChangeViewModelIsVisible2(ObservableBoolean ViewModelIsVisible2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000, slot 22, viewModel.ratingText. This is the highest field bit, just below the
     * view-model bit 0x800000.
     */
    private boolean onChangeViewModelFooterText(ObservableField<java.lang.String> ViewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * mCallback7 is the only ValueChangeListener built here, so sourceId is not checked. The
     * second argument goes straight to setImageIndex. Nothing happens when no view model is set.
     */
    @Override
    public final void onValueChanged(int sourceId , int prevValue) {
        boolean viewModelJavaLangObjectNull = false;
        ProductDetailsViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setImageIndex(prevValue);
        }
    }
    /**
     * Dispatches on the id given to each ClickListener in the constructor. Id 7 belongs to the
     * value listener and never arrives here. Every case reads the current view model and does
     * nothing when it is null, so clicks before setViewModel are ignored.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ProductDetailsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFavouriteClick();
                }
                break;
            }
            case 2: {
                ProductDetailsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.shareProduct();
                }
                break;
            }
            case 3: {
                ProductDetailsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBrand();
                }
                break;
            }
            // Id 4 comes from the rating layout and calls setQuantity(0).
            case 4: {
                ProductDetailsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setQuantity(0);
                }
                break;
            }
            // Id 5 comes from the price layout and calls setQuantity(1).
            case 5: {
                ProductDetailsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setQuantity(1);
                }
                break;
            }
            // Id 6 comes from buyNowButton and calls onAddToCartClick.
            case 6: {
                ProductDetailsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddToCartClick();
                }
                break;
            }
            // Id 8 comes from addToCartButton and calls submitRating.
            case 8: {
                ProductDetailsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitRating();
                }
                break;
            }
        }
    }

    /**
     * Runs in three phases. First it reads each observable whose bit is set and registers its
     * observer. Then it works out the dependent values and records conditional branches in bits 25
     * and up. Last it applies only the view updates whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives mid-pass sets a
        // fresh bit and triggers another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailsViewModel viewModel = this.viewModel;
        boolean imagesMoreThanOne;
        java.lang.String noteText;
        java.lang.String ratingDisplayText;
        boolean oldPriceVisible;
        boolean ratingEnabled;
        ItemListAdapter<VariantSelector> relatedAdapter;
        ItemListAdapter<ProductInfoItem> itemsAdapter;
        BannerViewPager.OnPageClickListener bannerPageClickListener;
        RatingChangeListener ratingChangeListener;
        java.lang.String titleValue;
        java.lang.String brandName;
        java.lang.String descriptionValue;
        java.lang.String subtitleValue;
        ItemListAdapter<BrandItem> brandsAdapter;
        java.lang.String priceTextValue;
        boolean loading;
        boolean discountVisible;
        boolean firstTab;
        boolean hasProducts;
        boolean notSelected;
        ObservableArrayList<BannerItem> images;
        ViewPager2.OnPageChangeCallback bannerPageChangeCallback;
        ItemListAdapter<ReviewItem> reviewsAdapter;
        boolean expanded;
        Drawable firstSectionBackground;
        Drawable secondSectionBackground;
        Drawable favoriteDrawable;
        java.lang.String noteMessageValue;
        java.lang.String discountTextValue;
        ItemListAdapter<VariantItem> variantsAdapter;
        boolean ratingSubmitting;
        float rating;
        java.lang.String oldPriceTextValue;
        boolean buyEnabled;
        Drawable buyButtonBackground;
        ObservableBoolean viewModelExpanded;
        boolean secondTab;
        boolean notAvailableAuto;
        boolean favoriteLoading;
        boolean hasItems;
        // 0x1ffffff covers bits 0 to 24, every field bit plus the view-model and full-rebind bits.
        // If none is set, all reads are skipped and only defaults are used.
        if ((dirtyFlags & 0x1ffffffL) != 0) {
            // The tab mask combines imageIndex, isReviewsLoading, the view model and full rebind.
            // A null field or view model counts as tab index 0.
            long tabFlags = dirtyFlags & 0x1800021L;
            if (tabFlags != 0) {
                ObservableInt viewModelTabIndex;
                if (viewModel != null) {
                    viewModelTabIndex = viewModel.imageIndex;
                } else {
                    viewModelTabIndex = null;
                }
                updateRegistration(0, viewModelTabIndex);
                int tabIndex;
                if (viewModelTabIndex != null) {
                    tabIndex = viewModelTabIndex.get();
                } else {
                    tabIndex = 0;
                }
                // firstTab needs bit 0x1 or a model or full change. If only isReviewsLoading
                // changed, firstTab stays false, but the group visibility that uses it is not
                // applied in that case because its mask excludes bit 0x20.
                firstTab = (dirtyFlags & 0x1800001L) != 0 && tabIndex == 0;
                if (tabIndex == 1) {
                    secondTab = true;
                } else {
                    secondTab = false;
                }
                // Tab index 1 sets bit 0x4000000000, which later gates the read of
                // isReviewsLoading. Any other index sets 0x2000000000 instead. For example, index
                // 2 makes both firstTab and secondTab false and hides both tab groups.
                if (tabFlags != 0) {
                    if (secondTab) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            } else {
                secondTab = false;
                firstTab = false;
            }
            // isRatingEnabled defaults to false when missing and feeds the quantity input's
            // success state.
            if ((dirtyFlags & 0x1800002L) != 0) {
                ObservableBoolean viewModelRatingEnabled;
                if (viewModel != null) {
                    viewModelRatingEnabled = viewModel.isRatingEnabled;
                } else {
                    viewModelRatingEnabled = null;
                }
                updateRegistration(1, viewModelRatingEnabled);
                if (viewModelRatingEnabled != null) {
                    ratingEnabled = viewModelRatingEnabled.get();
                } else {
                    ratingEnabled = false;
                }
            } else {
                ratingEnabled = false;
            }
            // The selected mask combines isInStock, isAutoshipSelected, the view model and full
            // rebind. notSelected is true when the field is false or null.
            long selectedFlags = dirtyFlags & 0x1800044L;
            if (selectedFlags != 0) {
                ObservableBoolean viewModelSelected;
                if (viewModel != null) {
                    viewModelSelected = viewModel.isInStock;
                } else {
                    viewModelSelected = null;
                }
                updateRegistration(2, viewModelSelected);
                notSelected = !(viewModelSelected != null ? viewModelSelected.get() : false);
                if (selectedFlags != 0) {
                    // Out of stock sets bit 0x40000000. In stock sets bit 0x20000000, and that bit
                    // is the one that later lets the autoship flag choose the buy button text.
                    if (notSelected) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x1800004L) != 0) {
                    dirtyFlags |= notSelected ? 0x1000000000L : 0x800000000L;
                }
                // The background depends only on isInStock or a model or full change, so a change
                // to isAutoshipSelected alone leaves the button background untouched.
                if ((dirtyFlags & 0x1800004L) != 0) {
                    buyButtonBackground = AppCompatResources.getDrawable(buyNowButton.getContext(), notSelected ? 2131230832 : 2131230830);
                } else {
                    buyButtonBackground = null;
                }
            } else {
                notSelected = false;
                buyButtonBackground = null;
            }
            // The banner list is registered so that list edits refresh it. imagesMoreThanOne needs
            // at least two items. Null or a single image gives false.
            if ((dirtyFlags & 0x1800008L) != 0) {
                if (viewModel != null) {
                    images = viewModel.imageItems;
                } else {
                    images = null;
                }
                updateRegistration(3, images);
                imagesMoreThanOne = (images != null ? images.size() : 0) > 1;
            } else {
                imagesMoreThanOne = false;
                images = null;
            }
            if ((dirtyFlags & 0x1800010L) != 0) {
                ObservableBoolean viewModelHasProducts;
                if (viewModel != null) {
                    viewModelHasProducts = viewModel.hasProducts;
                } else {
                    viewModelHasProducts = null;
                }
                updateRegistration(4, viewModelHasProducts);
                if (viewModelHasProducts != null) {
                    hasProducts = viewModelHasProducts.get();
                } else {
                    hasProducts = false;
                }
            } else {
                hasProducts = false;
            }
            // Adapters and banner listeners are plain fields rather than observables. They are
            // picked up only on a new view model or a full rebind, so replacing them in the view
            // model later does not reach the views by itself.
            if ((dirtyFlags & 0x1800000L) != 0 && viewModel != null) {
                itemsAdapter = viewModel.specAdapter;
                relatedAdapter = viewModel.variantTypeAdapter;
                brandsAdapter = viewModel.productAdapter;
                variantsAdapter = viewModel.quantityAdapter;
                bannerPageClickListener = viewModel.bannerPageListener;
                bannerPageChangeCallback = viewModel.pageChangeCallback;
                reviewsAdapter = viewModel.reviewAdapter;
            } else {
                bannerPageClickListener = null;
                reviewsAdapter = null;
                brandsAdapter = null;
                variantsAdapter = null;
                relatedAdapter = null;
                itemsAdapter = null;
                bannerPageChangeCallback = null;
            }
            // isAutoshipSelected decides which of two background drawables goes to the price
            // layout and which to the rating layout. The two always receive opposite drawables,
            // and the pair swaps when the flag flips.
            if ((dirtyFlags & 0x1800040L) != 0) {
                if (viewModel != null) {
                    viewModelExpanded = viewModel.isAutoshipSelected;
                } else {
                    viewModelExpanded = null;
                }
                updateRegistration(6, viewModelExpanded);
                if (viewModelExpanded != null) {
                    expanded = viewModelExpanded.get();
                } else {
                    expanded = false;
                }
                // Branch bits 0x4000000 and 0x2000000 are recorded only while bit 0x20000000 (in
                // stock) is set.
                if ((dirtyFlags & 0x20000000L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1800040L) != 0) {
                    if (expanded) {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x100000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x80000000L;
                    }
                }
                firstSectionBackground = AppCompatResources.getDrawable(priceLayout.getContext(), expanded ? 2131231199 : 2131231200);
                secondSectionBackground = AppCompatResources.getDrawable(ratingLayout.getContext(), expanded ? 2131231200 : 2131231199);
            } else {
                firstSectionBackground = null;
                secondSectionBackground = null;
                viewModelExpanded = null;
                expanded = false;
            }
            // The rating value and its change listener are read together, so the rating bar always
            // receives both from the same view model. A missing field gives 0.
            if ((dirtyFlags & 0x1800080L) != 0) {
                ObservableFloat viewModelRating;
                if (viewModel != null) {
                    viewModelRating = viewModel.ratingValue;
                    ratingChangeListener = viewModel.ratingChangeListener;
                } else {
                    viewModelRating = null;
                    ratingChangeListener = null;
                }
                updateRegistration(7, viewModelRating);
                if (viewModelRating != null) {
                    rating = viewModelRating.get();
                } else {
                    rating = 0.0F;
                }
            } else {
                rating = 0.0F;
                ratingChangeListener = null;
            }
            // reviewComment is read here for the quantity input. It is the same field the inverse
            // listener writes.
            if ((dirtyFlags & 0x1800100L) != 0) {
                ObservableField<java.lang.String> viewModelNote;
                if (viewModel != null) {
                    viewModelNote = viewModel.reviewComment;
                } else {
                    viewModelNote = null;
                }
                updateRegistration(8, viewModelNote);
                if (viewModelNote != null) {
                    noteText = viewModelNote.get();
                } else {
                    noteText = null;
                }
            } else {
                noteText = null;
            }
            // A null product field or a null product clears the title, description and brand texts
            // together.
            if ((dirtyFlags & 0x1800200L) != 0) {
                ObservableField<Product> viewModelProduct;
                if (viewModel != null) {
                    viewModelProduct = viewModel.currentProduct;
                } else {
                    viewModelProduct = null;
                }
                updateRegistration(9, viewModelProduct);
                BaseProduct product;
                if (viewModelProduct != null) {
                    // The value is cast to Product and then held as BaseProduct. Only the getters
                    // on BaseProduct are used.
                    product = (Product) viewModelProduct.get();
                } else {
                    product = null;
                }
                if (product != null) {
                    descriptionValue = product.getDescription();
                    titleValue = product.getTitle();
                    brandName = product.getBrandName();
                } else {
                    brandName = null;
                    descriptionValue = null;
                    titleValue = null;
                }
            } else {
                brandName = null;
                descriptionValue = null;
                titleValue = null;
            }
            // autoshipName becomes the shipping text.
            if ((dirtyFlags & 0x1800400L) != 0) {
                ObservableField<java.lang.String> viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.autoshipName;
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(10, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitleValue = viewModelSubtitle.get();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
            // hasItems is true only for a non-null specItems list with at least one element. It
            // controls both the tag list and the review count label.
            if ((dirtyFlags & 0x1800800L) != 0) {
                ObservableArrayList<ProductInfoItem> viewModelItems;
                if (viewModel != null) {
                    viewModelItems = viewModel.specItems;
                } else {
                    viewModelItems = null;
                }
                updateRegistration(11, viewModelItems);
                if ((viewModelItems != null ? viewModelItems.size() : 0) > 0) {
                    hasItems = true;
                } else {
                    hasItems = false;
                }
            } else {
                hasItems = false;
            }
            // isFavourite chooses between two icon drawables and records its branch in bit
            // 0x400000000 or 0x200000000. A missing field counts as not favourite.
            long favoriteFlags = dirtyFlags & 0x1801000L;
            if (favoriteFlags != 0) {
                ObservableBoolean viewModelFavorite;
                if (viewModel != null) {
                    viewModelFavorite = viewModel.isFavourite;
                } else {
                    viewModelFavorite = null;
                }
                updateRegistration(12, viewModelFavorite);
                boolean favorite;
                if (viewModelFavorite != null) {
                    favorite = viewModelFavorite.get();
                } else {
                    favorite = false;
                }
                if (favoriteFlags != 0) {
                    dirtyFlags |= favorite ? 0x400000000L : 0x200000000L;
                }
                favoriteDrawable = AppCompatResources.getDrawable(favoriteIcon.getContext(), favorite ? 2131230963 : 2131230962);
            } else {
                favoriteDrawable = null;
            }
            // isRatingSubmitting drives the loading state of addToCartButton, the button that
            // submits the rating.
            if ((dirtyFlags & 0x1802000L) != 0) {
                ObservableBoolean viewModelRatingSubmitting;
                if (viewModel != null) {
                    viewModelRatingSubmitting = viewModel.isRatingSubmitting;
                } else {
                    viewModelRatingSubmitting = null;
                }
                updateRegistration(13, viewModelRatingSubmitting);
                if (viewModelRatingSubmitting != null) {
                    ratingSubmitting = viewModelRatingSubmitting.get();
                } else {
                    ratingSubmitting = false;
                }
            } else {
                ratingSubmitting = false;
            }
            // isFavouriteLoading swaps the favourite icon for the small progress bar while it is
            // true.
            if ((dirtyFlags & 0x1804000L) != 0) {
                ObservableBoolean viewModelFavoriteLoading;
                if (viewModel != null) {
                    viewModelFavoriteLoading = viewModel.isFavouriteLoading;
                } else {
                    viewModelFavoriteLoading = null;
                }
                updateRegistration(14, viewModelFavoriteLoading);
                if (viewModelFavoriteLoading != null) {
                    favoriteLoading = viewModelFavoriteLoading.get();
                } else {
                    favoriteLoading = false;
                }
            } else {
                favoriteLoading = false;
            }
            // oldPriceVisible is false only for an empty string. null gives !false, which is true,
            // and "" gives false. Any other text gives true.
            if ((dirtyFlags & 0x1808000L) != 0) {
                ObservableField<java.lang.String> viewModelOldPriceText;
                if (viewModel != null) {
                    viewModelOldPriceText = viewModel.oldPrice;
                } else {
                    viewModelOldPriceText = null;
                }
                updateRegistration(15, viewModelOldPriceText);
                if (viewModelOldPriceText != null) {
                    oldPriceTextValue = viewModelOldPriceText.get();
                } else {
                    oldPriceTextValue = null;
                }
                oldPriceVisible = !(oldPriceTextValue != null ? oldPriceTextValue.isEmpty() : false);
            } else {
                oldPriceTextValue = null;
                oldPriceVisible = false;
            }
            if ((dirtyFlags & 0x1810000L) != 0) {
                ObservableField<java.lang.String> viewModelNoteMessage;
                if (viewModel != null) {
                    viewModelNoteMessage = null;
                } else {
                    viewModelNoteMessage = null;
                }
                updateRegistration(16, viewModelNoteMessage);
                if (viewModelNoteMessage != null) {
                    noteMessageValue = viewModelNoteMessage.get();
                } else {
                    noteMessageValue = null;
                }
            } else {
                noteMessageValue = null;
            }
            // mainPrice is passed as-is to the price text. A missing field shows null text.
            if ((dirtyFlags & 0x1820000L) != 0) {
                ObservableField<java.lang.String> viewModelPriceText;
                if (viewModel != null) {
                    viewModelPriceText = viewModel.mainPrice;
                } else {
                    viewModelPriceText = null;
                }
                updateRegistration(17, viewModelPriceText);
                if (viewModelPriceText != null) {
                    priceTextValue = viewModelPriceText.get();
                } else {
                    priceTextValue = null;
                }
            } else {
                priceTextValue = null;
            }
            // loading controls the spinner state of buyNowButton.
            if ((dirtyFlags & 0x1840000L) != 0) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateRegistration(18, viewModelLoading);
                if (viewModelLoading != null) {
                    loading = viewModelLoading.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // hasVariantSelected enables or disables buyNowButton. It defaults to false, so the
            // button is disabled without a view model.
            if ((dirtyFlags & 0x1880000L) != 0) {
                ObservableBoolean viewModelBuyEnabled;
                if (viewModel != null) {
                    viewModelBuyEnabled = viewModel.hasVariantSelected;
                } else {
                    viewModelBuyEnabled = null;
                }
                updateRegistration(19, viewModelBuyEnabled);
                if (viewModelBuyEnabled != null) {
                    buyEnabled = viewModelBuyEnabled.get();
                } else {
                    buyEnabled = false;
                }
            } else {
                buyEnabled = false;
            }
            // The discount text follows the same visibility rule as the old price. null or
            // non-empty text counts as visible, and only "" hides it.
            if ((dirtyFlags & 0x1900000L) != 0) {
                ObservableField<java.lang.String> viewModelDiscountInputTag;
                if (viewModel != null) {
                    viewModelDiscountInputTag = viewModel.discountTag;
                } else {
                    viewModelDiscountInputTag = null;
                }
                updateRegistration(20, viewModelDiscountInputTag);
                if (viewModelDiscountInputTag != null) {
                    discountTextValue = viewModelDiscountInputTag.get();
                } else {
                    discountTextValue = null;
                }
                discountVisible = !(discountTextValue != null ? discountTextValue.isEmpty() : false);
            } else {
                discountTextValue = null;
                discountVisible = false;
            }
            // notAvailableAuto is true when isAutoshipAvailable is false or missing. It hides the
            // price layout and the shipping text.
            if ((dirtyFlags & 0x1a00000L) != 0) {
                ObservableBoolean viewModelAvailableAuto;
                if (viewModel != null) {
                    viewModelAvailableAuto = viewModel.isAutoshipAvailable;
                } else {
                    viewModelAvailableAuto = null;
                }
                updateRegistration(21, viewModelAvailableAuto);
                notAvailableAuto = !(viewModelAvailableAuto != null ? viewModelAvailableAuto.get() : false);
            } else {
                notAvailableAuto = false;
            }
            // ratingText is shown unchanged in the rating label.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                ObservableField<java.lang.String> viewModelRatingDisplayText;
                if (viewModel != null) {
                    viewModelRatingDisplayText = viewModel.ratingText;
                } else {
                    viewModelRatingDisplayText = null;
                }
                updateRegistration(22, viewModelRatingDisplayText);
                if (viewModelRatingDisplayText != null) {
                    ratingDisplayText = viewModelRatingDisplayText.get();
                } else {
                    ratingDisplayText = null;
                }
            } else {
                ratingDisplayText = null;
            }
        } else {
            // With no field, model or full-rebind bit set, no apply block below can match. These
            // defaults only satisfy Java's rule that every local is assigned before it is read.
            bannerPageClickListener = null;
            buyEnabled = false;
            bannerPageChangeCallback = null;
            itemsAdapter = null;
            relatedAdapter = null;
            buyButtonBackground = null;
            notSelected = false;
            imagesMoreThanOne = false;
            images = null;
            secondTab = false;
            brandsAdapter = null;
            variantsAdapter = null;
            reviewsAdapter = null;
            ratingSubmitting = false;
            oldPriceTextValue = null;
            discountTextValue = null;
            brandName = null;
            hasItems = false;
            rating = 0.0F;
            favoriteDrawable = null;
            favoriteLoading = false;
            firstTab = false;
            noteMessageValue = null;
            noteText = null;
            hasProducts = false;
            secondSectionBackground = null;
            expanded = false;
            firstSectionBackground = null;
            notAvailableAuto = false;
            loading = false;
            viewModelExpanded = null;
            priceTextValue = null;
            subtitleValue = null;
            ratingDisplayText = null;
            descriptionValue = null;
            discountVisible = false;
            oldPriceVisible = false;
            ratingEnabled = false;
            ratingChangeListener = null;
            titleValue = null;
        }
        boolean selectedOption;
        // isReviewsLoading is read, and its observer registered in slot 5, only when the tab
        // branch bit for index 1 was set in this pass.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            ObservableBoolean viewModelSelectedOption;
            if (viewModel != null) {
                viewModelSelectedOption = viewModel.isReviewsLoading;
            } else {
                viewModelSelectedOption = null;
            }
            updateRegistration(5, viewModelSelectedOption);
            if (viewModelSelectedOption != null) {
                selectedOption = viewModelSelectedOption.get();
            } else {
                selectedOption = false;
            }
        } else {
            selectedOption = false;
        }
        // Runs only when in stock. It reads isAutoshipSelected again, or keeps the value from the
        // earlier section, to pick one of two string resources for the buy button.
        long expandedTextFlags = dirtyFlags & 0x20000000L;
        java.lang.String buyButtonText;
        if (expandedTextFlags != 0) {
            if (viewModel != null) {
                viewModelExpanded = viewModel.isAutoshipSelected;
            }
            updateRegistration(6, viewModelExpanded);
            if (viewModelExpanded != null) {
                expanded = viewModelExpanded.get();
            }
            if (expandedTextFlags != 0) {
                if (expanded) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x1800040L) != 0) {
                if (expanded) {
                    dirtyFlags = dirtyFlags | 0x10000000L | 0x100000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000000L | 0x80000000L;
                }
            }
            // The chosen string depends only on the autoship flag. The out-of-stock text below
            // takes precedence over it.
            buyButtonText = buyNowButton.getResources().getString(expanded ? 2131951659 : 2131951661);
        } else {
            buyButtonText = null;
        }
        // When out of stock, bit 0x20000000 is clear, so the text starts null and is replaced by a
        // third string resource. When in stock, the autoship-based text is kept. If the mask does
        // not match, nothing is applied.
        long buyButtonFlags = dirtyFlags & 0x1800044L;
        if (buyButtonFlags != 0) {
            if (notSelected) {
                buyButtonText = buyNowButton.getResources().getString(2131952182);
            }
        } else {
            buyButtonText = null;
        }
        // The mask is taken again after branch bits were added. The tested bits are unchanged, so
        // the result matches the earlier tab mask.
        long tabFlags = dirtyFlags & 0x1800021L;
        boolean secondTabLoading;
        if (tabFlags != 0) {
            // The second tab's progress bar shows only when the tab index is 1 and reviews are
            // loading. On any other tab it is hidden whatever the loading flag says.
            secondTabLoading = !secondTab ? false : selectedOption;
        } else {
            secondTabLoading = false;
        }
        // One-time setup that runs only on a full rebind. It attaches the banner indicator, click
        // and tab listeners, the text watcher, the progress tint and the text paint. setViewModel
        // alone does not repeat it, and there is no need, because the listeners read the current
        // view model when they fire.
        if ((dirtyFlags & 0x1000000L) != 0) {
            BindingAdapters.bindBannerIndicator(this.imagesPager, this.pagerIndicator);
            BindingAdapters.bindBannerIsLarge(this.imagesPager, false);
            this.addToCartButton.setClickListener(mCallback8);
            this.buyNowButton.setClickListener(mCallback6);
            // These click bindings go through the binding component's view bindings. That is why
            // the constructor requires an AppBindingComponent to be present.
            mBindingComponent.getViewBindings().bindClickListener(this.priceLayout, mCallback5);
            mBindingComponent.getViewBindings().bindClickListener(this.ratingLayout, mCallback4);
            EditTextBindings.bindTextChangedListener(this.quantityInput, mInverseListener);
            mBindingComponent.getViewBindings().bindClickListener(this.favoriteIcon, mCallback1);
            mBindingComponent.getViewBindings().bindClickListener(this.shareIcon, mCallback2);
            ProgressBar bar = this.mLoadingBar2;
            BindingAdapters.bindProgressBarColor(bar, getColorFromResource(bar, 2131099706));
            BindingAdapters.bindTabListener(this.tabLayout, mCallback7, 0);
            BindingAdapters.bindTextPaint(this.brandText, false);
            mBindingComponent.getViewBindings().bindClickListener(this.brandText, mCallback3);
            BindingAdapters.bindTextPaint(this.oldPriceText, true);
        }
        // Adapters and banner callbacks are applied together whenever the view model changes or a
        // full rebind runs. With a null view model they are all applied as null.
        if ((dirtyFlags & 0x1800000L) != 0) {
            BindingAdapters.bindBannerPageClick(this.imagesPager, bannerPageClickListener);
            BindingAdapters.bindBannerPageChange(this.imagesPager, bannerPageChangeCallback, 0, 0);
            BindingAdapters.bindAdapter(this.tagList, itemsAdapter);
            BindingAdapters.bindHorizontalAdapter(this.galleryList, variantsAdapter);
            BindingAdapters.bindHorizontalAdapter(this.relatedList, brandsAdapter);
            BindingAdapters.bindAdapter(this.reviewList, reviewsAdapter);
            BindingAdapters.bindAdapter(this.variantList, relatedAdapter);
        }
        // A new image list rebinds the banner and shows the content layout only when there are at
        // least two images.
        if ((dirtyFlags & 0x1800008L) != 0) {
            BindingAdapters.bindBannerList(this.imagesPager, images, true, false);
            BindingAdapters.bindVisibleIf(this.contentLayout, imagesMoreThanOne);
        }
        // The add-to-cart button shows loading while a rating is being submitted.
        if ((dirtyFlags & 0x1802000L) != 0) {
            this.addToCartButton.setIsLoading(ratingSubmitting);
        }
        // The background and the stock label follow isInStock. The stock label is visible only
        // when the product is not in stock.
        if ((dirtyFlags & 0x1800004L) != 0) {
            this.buyNowButton.setBtnBackgroundDrawable(buyButtonBackground);
            BindingAdapters.bindVisibleIf(this.stockText, notSelected);
        }
        // Applied only under the in-stock mask, so a text computed as null there is written to the
        // button as null.
        if (buyButtonFlags != 0) {
            this.buyNowButton.setBtnText(buyButtonText);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            this.buyNowButton.setIsEnabled(buyEnabled);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            this.buyNowButton.setIsLoading(loading);
        }
        // The price layout and the shipping text share one flag and are hidden together when
        // autoship is not available.
        if ((dirtyFlags & 0x1a00000L) != 0) {
            BindingAdapters.bindInvisibleIf(this.priceLayout, notAvailableAuto);
            BindingAdapters.bindInvisibleIf(this.shippingText, notAvailableAuto);
        }
        // The two section backgrounds are always applied as a pair, so they stay opposite after
        // each change of the autoship flag.
        if ((dirtyFlags & 0x1800040L) != 0) {
            ViewBindingAdapter.setBackground(this.priceLayout, firstSectionBackground);
            ViewBindingAdapter.setBackground(this.ratingLayout, secondSectionBackground);
        }
        // The share layout is shown only while hasProducts is true. A missing field hides it.
        if ((dirtyFlags & 0x1800010L) != 0) {
            BindingAdapters.bindVisibleIf(this.shareLayout, hasProducts);
        }
        // Pushes reviewComment into the quantity input. Typing in that input writes back into the
        // same field through the inverse listener.
        if ((dirtyFlags & 0x1800100L) != 0) {
            EditTextBindings.bindEditText(this.quantityInput, noteText);
        }
        // The input's success state follows isRatingEnabled.
        if ((dirtyFlags & 0x1800002L) != 0) {
            EditTextBindings.bindIsSuccess(this.quantityInput, ratingEnabled);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
            EditTextBindings.bindMessage(this.quantityInput, noteMessageValue);
        }
        // The reviews group shows only on tab index 0 and the variants group only on index 1. Any
        // other index hides both.
        if ((dirtyFlags & 0x1800001L) != 0) {
            BindingAdapters.bindVisibleIf(this.reviewsGroup, firstTab);
            BindingAdapters.bindVisibleIf(this.variantsGroup, secondTab);
        }
        // The icon and the progress bar use opposite visibility from the same flag, so exactly one
        // of them is shown.
        if ((dirtyFlags & 0x1804000L) != 0) {
            BindingAdapters.bindInvisibleIf(this.favoriteIcon, favoriteLoading);
            BindingAdapters.bindVisibleIf(this.mLoadingBar2, favoriteLoading);
        }
        // The favourite drawable chosen above is set on the icon whenever the favourite flag, the
        // view model or a full rebind is dirty.
        if ((dirtyFlags & 0x1801000L) != 0) {
            this.favoriteIcon.setImageDrawable(favoriteDrawable);
        }
        // Uses the tab mask, so the bar updates when the tab index, the reviews loading flag, the
        // view model or a full rebind changes.
        if (tabFlags != 0) {
            BindingAdapters.bindVisibleIf(this.mLoadingBar1, secondTabLoading);
        }
        // The rating value and its listener are applied together. A null view model passes a null
        // listener and 0.
        if ((dirtyFlags & 0x1800080L) != 0) {
            BindingAdapters.bindRating(this.ratingBar, ratingChangeListener, rating);
        }
        // The tag list and the review count label are both hidden when specItems is missing or
        // empty.
        if ((dirtyFlags & 0x1800800L) != 0) {
            BindingAdapters.bindVisibleIf(this.tagList, hasItems);
            BindingAdapters.bindVisibleIf(this.reviewCountText, hasItems);
        }
        // The brand, description and title come from one product read. A null product clears all
        // three.
        if ((dirtyFlags & 0x1800200L) != 0) {
            TextViewBindingAdapter.setText(this.brandText, brandName);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // Visibility is applied before the text. A null discount still counts as visible, with
        // null text.
        if ((dirtyFlags & 0x1900000L) != 0) {
            BindingAdapters.bindVisibleIf(this.discountText, discountVisible);
            TextViewBindingAdapter.setText(this.discountText, discountTextValue);
        }
        // Same ordering and visibility rule as the discount text, applied to the old price.
        if ((dirtyFlags & 0x1808000L) != 0) {
            BindingAdapters.bindVisibleIf(this.oldPriceText, oldPriceVisible);
            TextViewBindingAdapter.setText(this.oldPriceText, oldPriceTextValue);
        }
        // The main price text is replaced whenever mainPrice, the view model or a full rebind is
        // dirty.
        if ((dirtyFlags & 0x1820000L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceTextValue);
        }
        // The autoship name is shown in the shipping text view. That view's visibility is
        // controlled separately by isAutoshipAvailable.
        if ((dirtyFlags & 0x1800400L) != 0) {
            TextViewBindingAdapter.setText(this.shippingText, subtitleValue);
        }
        // The rating label is updated last, from viewModel.ratingText, whenever slot 22, the view
        // model or a full rebind is dirty.
        if ((dirtyFlags & 0x1c00000L) != 0) {
            TextViewBindingAdapter.setText(this.ratingText, ratingDisplayText);
        }
    }
}
