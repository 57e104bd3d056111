/*
 * Keeps an autoship card in step with its AutoshipItem and click listener. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings takes the bits,
 * reads just the item fields they cover, moves the four observable registrations to the current
 * item, then writes each view whose mask matches. The click listener is applied through the
 * binding component passed at construction, which is why the constructor insists on an
 * AppBindingComponent.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.screens.autoship.detail.ProductItem;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;

/**
 * Binds an AutoshipItem card. Dirty bits: 0x1 hasProducts, 0x2 nextDeliveryDate, 0x4 progress,
 * 0x8 started, 0x10 clickListener, 0x20 product, 0x40 full invalidation. Each view is rewritten
 * only when a bit it reads is set.
 */
public class ProductListBindingImpl extends ProductListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id container is mapped by id into slot 6, which the constructor passes on
        // as cardContent.
        sViewsWithIds.put(R.id.container, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the CardView root, 1 to 5 are the bound views and 6 is the container
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables tracked through updateRegistration, local ids 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // executeBindings calls mBindingComponent.getViewBindings(), so a binding built without an
        // AppBindingComponent is rejected here rather than failing on its first rebind.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);

        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        super.setRootTag(root);
        // The first pass runs with only 0x40 set, and every view mask below contains 0x40, so
        // every view is written once.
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
        // Ids 5 and 31 select the two setters; any other id returns false and changes nothing.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (31 == variableId) {
            setProduct((com.valnelio.pawsket.screens.autoship.detail.AutoshipItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only 0x10, so the next pass skips the item block and just rebinds the title view's
     * click listener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * A new item sets 0x20, which every item-reading mask includes, so all four registrations move
     * to the new item's observables on the next pass.
     */
    public void setProduct(@Nullable com.valnelio.pawsket.screens.autoship.detail.AutoshipItem ViewModel) {
        this.product = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 hasProducts, 1 nextDeliveryDate, 2
        // progress and 3 started, and each handler below sets the matching dirty bit.
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onStringChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean typeName, int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports, marks the card dirty;
        // returning true lets ViewDataBinding request the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> typeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringChanged(androidx.databinding.ObservableField<java.lang.String> typeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean typeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock leaves any change that arrives mid-pass as a bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.valnelio.pawsket.screens.autoship.detail.AutoshipItem product = this.product;
        java.lang.String titleViewString;
        java.lang.String productNextDeliveryDateGet;
        boolean productStartedGet;
        java.lang.String statusViewString;
        java.lang.String productProgressGet;
        ItemListAdapter<ProductItem> productProductAdapter;

        // 0x6f is every bit except 0x10. When only the listener changed, this block is skipped and
        // its locals stay null or false, which does no harm because no view that uses them is
        // written in that pass.
        if ((dirtyFlags & 0x6fL) != 0) {

            // The adapter is read only for a new item or a full invalidation; a null item gives
            // bindHorizontalAdapter a null adapter.
            if ((dirtyFlags & 0x60L) != 0 && product != null) {
                // read product.productAdapter
                productProductAdapter = product.productAdapter;
            } else {
                productProductAdapter = null;
            }

            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean productHasProducts = null;
                if (product != null) {
                    // read product.hasProducts
                    productHasProducts = product.hasProducts;
                }
                // Runs even with null, so switching to a null item drops the listener on the old
                // item's field.
                updateRegistration(0, productHasProducts);
                boolean productHasProductsGet = false;
                if (productHasProducts != null) {
                    productHasProductsGet = productHasProducts.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(productHasProductsGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Picks one of two string resources by hasProducts; a null item or null field
                // counts as false and selects the second.
                titleViewString = titleView.getResources().getString(productHasProductsGet ? 2131951805 : 2131951657);
            } else {
                titleViewString = null;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> productNextDeliveryDate = null;
                if (product != null) {
                    // read product.nextDeliveryDate
                    productNextDeliveryDate = product.nextDeliveryDate;
                }
                updateRegistration(1, productNextDeliveryDate);
                if (productNextDeliveryDate != null) {
                    productNextDeliveryDateGet = productNextDeliveryDate.get();
                } else {
                    productNextDeliveryDateGet = null;
                }
            } else {
                productNextDeliveryDateGet = null;
            }

            // progress is the value shown in priceView; a null item or null field yields null
            // text.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> productProgress = null;
                if (product != null) {
                    // read product.progress
                    productProgress = product.progress;
                }
                updateRegistration(2, productProgress);
                if (productProgress != null) {
                    productProgressGet = productProgress.get();
                } else {
                    productProgressGet = null;
                }
            } else {
                productProgressGet = null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean productStarted = null;
                if (product != null) {
                    // read product.started
                    productStarted = product.started;
                }
                updateRegistration(3, productStarted);
                if (productStarted != null) {
                    productStartedGet = productStarted.get();
                } else {
                    productStartedGet = false;
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(productStartedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: started true picks the first status resource and later makes detailView
                // visible; a null item or null field counts as false.
                statusViewString = statusView.getResources().getString(productStartedGet ? 2131952301 : 2131952180);
            } else {
                productStartedGet = false;
                statusViewString = null;
            }
        } else {
            productProgressGet = null;
            statusViewString = null;
            titleViewString = null;
            productStartedGet = false;
            productProductAdapter = null;
            productNextDeliveryDateGet = null;
        }

        if ((dirtyFlags & 0x60L) != 0) {
                com.valnelio.pawsket.util.BindingAdapters.bindHorizontalAdapter(this.list, productProductAdapter);
        }

        // 0x50 means a listener change or a full invalidation; the listener goes on the title
        // view, not on the card root.
        if ((dirtyFlags & 0x50L) != 0) {
                this.mBindingComponent.getViewBindings().bindClickListener(this.titleView, clickListener);
        }

        if ((dirtyFlags & 0x61L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewString);
        }

        if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, productProgressGet);
        }
        // detailView's visibility follows started while its text follows nextDeliveryDate, so a
        // date change alone leaves visibility as it was.
        if ((dirtyFlags & 0x68L) != 0) {
                com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detailView, productStartedGet);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusViewString);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, productNextDeliveryDateGet);
        }
    }
}
