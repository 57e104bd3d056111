/*
 * Keeps a product card in step with a BrandItem, whose nine observables (inCart, subtitle,
 * favourite, available, priceText, product, discountTag, autoship, discountedPriceText) each own
 * one dirty bit and one listener slot. A change to any of them, a new view model (0x200) or
 * invalidateAll (0x400) records bits and requests a rebind. executeBindings re-reads the affected
 * observables and derives visibility flags, the favorite icon, the first image URL and the shown
 * price. It then writes only the views whose mask matches. Views that depend on two observables,
 * such as the final price, test a mask combining both bits.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class ProductItemBinding2 extends BaseProductItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // This view is found by its resource id rather than by a binding tag and lands at index 12
        // of the mapped array. No expression in this class writes to it.
        sViewsWithIds.put(R.id.deleteButton, 12);
    }

    /**
     * Bits 0x1 to 0x100 are slots 0 to 8 in onFieldChange order, 0x200 is a new view model and
     * 0x400 is a full refresh. Higher bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public ProductItemBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // 13 views in all: twelve located by binding tags plus the one from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
                                final android.view.View root, final java.lang.Object[] bindings) {
        // 9 is the number of observable slots. The base class receives every mapped view except
        // the ProgressBar at index 3, which this class keeps as its own field.
        super(bindingComponent, root, 9
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.productLayout.setTag(null);
        this.autoshipIcon.setTag(null);
        this.favoriteButton.setTag(null);
        this.productImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.brandNameText.setTag(null);
        this.discountTagText.setTag(null);
        this.titleText.setTag(null);
        this.selectedLabel.setTag(null);
        this.finalPriceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The first full pass also applies the settings that run only under 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is in every mask below, and it is the only bit that reaches the block setting
            // the progress bar color and the original price's text paint.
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
        // Only variable id 31 is handled, cast to BrandItem; other ids return false.
        if (31 == variableId) {
            setViewModel((BrandItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BrandItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x200 is in every per-view mask but not in the 0x400-only block. Switching items
            // therefore refreshes all bound values without reapplying the progress bar color or
            // the text paint.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 inCart, 1 subtitle, 2 favourite, 3
        // available, 4 priceText, 5 product, 6 discountTag, 7 autoship, 8 discountedPriceText.
        // Each handler marks bit 1 << slot, and only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onFavoriteChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onBrandChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onProductChanged((androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.product.BaseProduct>) object, fieldId);
            case 6:
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onStockChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onDiscountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFavoriteChanged(androidx.databinding.ObservableBoolean ViewModelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is viewModel.available, whose bit 0x8 switches between the favorite button and the
     * progress bar.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is viewModel.priceText. Bit 0x10 feeds both the original price text and the fallback
     * for the shown price.
     */
    private boolean onBrandChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onProductChanged(androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.product.BaseProduct> ViewModelProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscountTag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is viewModel.autoship. Bit 0x80 controls the visibility of the autoship icon and the
     * subtitle.
     */
    private boolean onStockChanged(androidx.databinding.ObservableBoolean ViewModelAutoship, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onDiscountChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. Bits ORed into the local copy below, from 0x800
            // upward, never reach mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandItem ViewModel = this.viewModel;
        boolean hasImageUrl;
        boolean viewModelLoadingGet;
        boolean viewModelDiscountTagNotEmpty;
        String viewModelDiscountedPriceTextGet;
        String viewModelProductTitle;
        ObservableField<String> ViewModelPriceText;
        ArrayList<String> viewModelProductImageUrl;
        String viewModelProductBrandName;
        boolean viewModelNotAutoship;
        Drawable favoriteDrawable;
        boolean viewModelSelectedGet;
        boolean viewModelDiscountedPriceTextEmpty;
        String viewModelDiscountTagGet;
        String viewModelSubtitleGet;
        String viewModelPriceTextGet;

        // 0x7ff covers all eleven stored bits. The defaults in the else branch are never written,
        // because each write below rechecks its own mask.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel.selected
                ObservableBoolean ViewModelSelected = null;
                if (ViewModel != null) {
                    // The block reads viewModel.inCart for selectedLabel's visibility; a null item
                    // or field counts as false.
                    ViewModelSelected = ViewModel.inCart;
                }
                updateRegistration(0, ViewModelSelected);
                if (ViewModelSelected != null) {
                    viewModelSelectedGet = ViewModelSelected.get();
                } else {
                    viewModelSelectedGet = false;
                }
            } else {
                viewModelSelectedGet = false;
            }

            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel.subtitle
                ObservableField<String> ViewModelSubtitle = null;
                if (ViewModel != null) {
                    ViewModelSubtitle = ViewModel.subtitle;
                }
                updateRegistration(1, ViewModelSubtitle);
                if (ViewModelSubtitle != null) {
                    viewModelSubtitleGet = ViewModelSubtitle.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitleGet = null;
            }

            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel.favorite
                ObservableBoolean ViewModelFavorite = null;
                if (ViewModel != null) {
                    // favourite picks one of two drawables, resolved through favoriteButton's
                    // context; a null item or field counts as not favourite.
                    ViewModelFavorite = ViewModel.favourite;
                }
                updateRegistration(2, ViewModelFavorite);
                boolean viewModelFavoriteGet;
                if (ViewModelFavorite != null) {
                    viewModelFavoriteGet = ViewModelFavorite.get();
                } else {
                    viewModelFavoriteGet = false;
                }
                dirtyFlags |= viewModelFavoriteGet ? 0x1000L : 0x800L;
                favoriteDrawable = AppCompatResources.getDrawable(favoriteButton.getContext(),
                        viewModelFavoriteGet ? 2131230965 : 2131230964);
            } else {
                favoriteDrawable = null;
            }

            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel.loading
                ObservableBoolean ViewModelLoading = null;
                if (ViewModel != null) {
                    // viewModel.available is what drives the flag passed to both the favorite
                    // button and the progress bar; a null item or field counts as false.
                    ViewModelLoading = ViewModel.available;
                }
                updateRegistration(3, ViewModelLoading);
                if (ViewModelLoading != null) {
                    viewModelLoadingGet = ViewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
            } else {
                viewModelLoadingGet = false;
            }

            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel.priceText
                if (ViewModel != null) {
                    // The observable is held outside this block so the 0x4000 fallback below can
                    // reuse it instead of fetching it again.
                    ViewModelPriceText = ViewModel.priceText;
                } else {
                    ViewModelPriceText = null;
                }
                updateRegistration(4, ViewModelPriceText);
                if (ViewModelPriceText != null) {
                    viewModelPriceTextGet = ViewModelPriceText.get();
                } else {
                    viewModelPriceTextGet = null;
                }
            } else {
                ViewModelPriceText = null;
                viewModelPriceTextGet = null;
            }

            if ((dirtyFlags & 0x620L) != 0) {
                // read viewModel.product
                ObservableField<BaseProduct> ViewModelProduct = null;
                if (ViewModel != null) {
                    ViewModelProduct = ViewModel.product;
                }
                updateRegistration(5, ViewModelProduct);
                BaseProduct viewModelProductGet;
                if (ViewModelProduct != null) {
                    viewModelProductGet = ViewModelProduct.get();
                } else {
                    viewModelProductGet = null;
                }
                // A null product or product field gives a null brand, title and image list. A
                // non-null list marks 0x10000 and a null one marks 0x8000.
                if (viewModelProductGet != null) {
                    viewModelProductImageUrl = viewModelProductGet.getImageUrl();
                    viewModelProductTitle = viewModelProductGet.getTitle();
                    viewModelProductBrandName = viewModelProductGet.getBrandName();
                } else {
                    viewModelProductBrandName = null;
                    viewModelProductImageUrl = null;
                    viewModelProductTitle = null;
                }
                hasImageUrl = viewModelProductImageUrl != null;
                if (hasImageUrl) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            } else {
                viewModelProductBrandName = null;
                viewModelProductImageUrl = null;
                viewModelProductTitle = null;
                hasImageUrl = false;
            }

            if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel.discountTag
                ObservableField<String> ViewModelDiscountTag = null;
                if (ViewModel != null) {
                    ViewModelDiscountTag = ViewModel.discountTag;
                }
                updateRegistration(6, ViewModelDiscountTag);
                if (ViewModelDiscountTag != null) {
                    viewModelDiscountTagGet = ViewModelDiscountTag.get();
                } else {
                    viewModelDiscountTagGet = null;
                }
                // A null tag counts as not empty, so discountTagText gets true along with null
                // text; only "" gives false. For example, the tag "X" gives true.
                viewModelDiscountTagNotEmpty = !(viewModelDiscountTagGet != null ? viewModelDiscountTagGet.isEmpty() : false);
            } else {
                viewModelDiscountTagGet = null;
                viewModelDiscountTagNotEmpty = false;
            }

            if ((dirtyFlags & 0x680L) != 0) {
                // read viewModel.autoship
                ObservableBoolean ViewModelAutoship = null;
                if (ViewModel != null) {
                    ViewModelAutoship = ViewModel.autoship;
                }
                updateRegistration(7, ViewModelAutoship);
                // A null item or field gives true here, the same as autoship being false; only
                // autoship true gives false.
                viewModelNotAutoship = !(ViewModelAutoship != null ? ViewModelAutoship.get() : false);
            } else {
                viewModelNotAutoship = false;
            }

            // 0x710 adds the priceText bit 0x10, because the shown price can fall back to
            // priceText.
            if ((dirtyFlags & 0x710L) != 0) {
                // read viewModel.discountedPriceText
                ObservableField<String> ViewModelDiscount = null;
                if (ViewModel != null) {
                    ViewModelDiscount = ViewModel.discountedPriceText;
                }
                updateRegistration(8, ViewModelDiscount);
                if (ViewModelDiscount != null) {
                    viewModelDiscountedPriceTextGet = ViewModelDiscount.get();
                } else {
                    viewModelDiscountedPriceTextGet = null;
                }
                // Null discounted text is treated as not empty, so the shown price stays null. ""
                // marks 0x4000 and selects the fallback, and any other text marks 0x2000.
                if (viewModelDiscountedPriceTextGet != null) {
                    viewModelDiscountedPriceTextEmpty = viewModelDiscountedPriceTextGet.isEmpty();
                } else {
                    viewModelDiscountedPriceTextEmpty = false;
                }
                if (viewModelDiscountedPriceTextEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                viewModelDiscountedPriceTextGet = null;
                viewModelDiscountedPriceTextEmpty = false;
            }
        } else {
            viewModelProductTitle = null;
            viewModelDiscountTagGet = null;
            viewModelDiscountedPriceTextEmpty = false;
            viewModelDiscountTagNotEmpty = false;
            viewModelSelectedGet = false;
            viewModelSubtitleGet = null;
            favoriteDrawable = null;
            viewModelLoadingGet = false;
            viewModelNotAutoship = false;
            viewModelProductBrandName = null;
            viewModelProductImageUrl = null;
            ViewModelPriceText = null;
            viewModelPriceTextGet = null;
            hasImageUrl = false;
            viewModelDiscountedPriceTextGet = null;
        }

        // the shown price falls back to viewModel.priceText when the discounted price is empty
        if ((dirtyFlags & 0x4000L) != 0) {
            // This re-read matters when only discountedPriceText changed (dirty 0x100). The 0x610
            // block was then skipped, so priceText would otherwise still be null here.
            // Re-registering slot 4 keeps its listener on the current observable.
            if (ViewModel != null) {
                ViewModelPriceText = ViewModel.priceText;
            }
            updateRegistration(4, ViewModelPriceText);
            if (ViewModelPriceText != null) {
                viewModelPriceTextGet = ViewModelPriceText.get();
            }
        }

        boolean hasImages;
        // hasImages needs both a non-null list (bit 0x10000) and at least one entry. A list of two
        // URLs gives size 2 and true, while an empty list gives false.
        if ((dirtyFlags & 0x10000L) != 0
                && (viewModelProductImageUrl != null ? viewModelProductImageUrl.size() : 0) > 0) {
            hasImages = true;
        } else {
            hasImages = false;
        }

        String shownPrice;
        if ((dirtyFlags & 0x710L) != 0) {
            // Examples: discounted "" with priceText "P" shows "P", discounted "D" shows "D", and
            // null discounted text shows null.
            shownPrice = viewModelDiscountedPriceTextEmpty ? viewModelPriceTextGet : viewModelDiscountedPriceTextGet;
        } else {
            shownPrice = null;
        }

        // Only a fresh product read decides between 0x40000 and 0x20000. Otherwise hasImages is
        // reset, which is harmless because productImage is written only under 0x620.
        if ((dirtyFlags & 0x620L) != 0) {
            if (!hasImageUrl) {
                hasImages = false;
            }
            if (hasImages) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        } else {
            hasImages = false;
        }

        String brandUrl;
        // The first URL is taken only when the list has an entry, so get(0) never meets an empty
        // list.
        if ((dirtyFlags & 0x40000L) != 0 && viewModelProductImageUrl != null) {
            brandUrl = viewModelProductImageUrl.get(0);
        } else {
            brandUrl = null;
        }
        // A product with no images, or a null product, passes "" to bindImageUrl rather than null.
        if ((dirtyFlags & 0x620L) != 0) {
            if (!hasImages) {
                brandUrl = "";
            }
        } else {
            brandUrl = null;
        }

        if ((dirtyFlags & 0x680L) != 0) {
            // The autoship icon and subtitleText follow the same not-autoship flag.
            BindingAdapters.bindInvisibleIf(this.autoshipIcon, viewModelNotAutoship);
            BindingAdapters.bindInvisibleIf(this.subtitleText, viewModelNotAutoship);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // Under the same flag the favorite button and the progress bar get opposite adapters,
            // so the two swap places as available changes.
            BindingAdapters.bindInvisibleIf(this.favoriteButton, viewModelLoadingGet);
            BindingAdapters.bindVisibleIf(this.progressBar, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Image, brand name and title all come from the single product read in the 0x620
            // block.
            BindingAdapters.bindImageUrl(this.productImage, brandUrl, 0);
            TextViewBindingAdapter.setText(this.brandNameText, viewModelProductBrandName);
            TextViewBindingAdapter.setText(this.titleText, viewModelProductTitle);
        }
        if ((0x400L & dirtyFlags) != 0) {
            // This runs only under 0x400, that is, from invalidateAll, including the constructor's
            // call; changing the view model does not repeat it.
            BindingAdapters.bindProgressBarColor(this.progressBar, ViewDataBinding.getColorFromResource(this.progressBar, 2131099706));
            BindingAdapters.bindTextPaint(this.originalPriceText, true);
        }
        if ((0x640L & dirtyFlags) != 0) {
            BindingAdapters.bindVisibleIf(this.discountTagText, viewModelDiscountTagNotEmpty);
            TextViewBindingAdapter.setText(this.discountTagText, viewModelDiscountTagGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            BindingAdapters.bindVisibleIf(this.selectedLabel, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x710L) != 0) {
            TextViewBindingAdapter.setText(this.finalPriceText, shownPrice);
        }
        // 0x700 leaves out the priceText bit, because this flag depends only on
        // discountedPriceText.
        if ((0x700L & dirtyFlags) != 0) {
            BindingAdapters.bindInvisibleIf(this.originalPriceText, viewModelDiscountedPriceTextEmpty);
        }
        if ((0x610L & dirtyFlags) != 0) {
            // originalPriceText always shows priceText, while finalPriceText above shows the
            // discounted text or its fallback.
            TextViewBindingAdapter.setText(this.originalPriceText, viewModelPriceTextGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // subtitleText's text follows slot 1, while its visibility follows the autoship flag
            // under 0x680.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
    }

}
