/*
 * Binds a CategoryItem to a card with an image and a label, and keeps both views in step with the
 * item's observable imageUrl and title. Setting the item through setVariable or setItem sets bit
 * 0x4 and requests a rebind. Changes inside either observed field arrive through onFieldChange and
 * set 0x1 for the image URL or 0x2 for the title. executeBindings takes and clears the bits under
 * the lock, moves its listeners to the current item's fields, and pushes only the affected values
 * to the views.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.screens.autoship.category.CategoryItem;
import com.valnelio.pawsket.util.BindingAdapters;

public class CardItemBinding extends ImageTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 imageUrl contents, 0x2 title contents, 0x4 item reference, 0x8 full invalidation.
     * The constructor's invalidateAll overwrites the initial -1 with 0x8 before any pass runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final CardView cardView;

    public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots come back: 0 is the card, 1 the image and 2 the label. No ids are listed, so
        // only tagged views are found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, slots 0 and 1, which
        // match the ids given to updateRegistration.
        super(bindingComponent, root, 2
            , (ImageView)bindings[1]
            , (TextView)bindings[2]
        );
        // mapBindings has already used the binding tags to find these views, so the tags are
        // cleared here.
        this.image.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.label.setTag(null);

        setRootTag(root);

        // Schedules the first full pass, which fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced. That does no
                // harm, because 0x8 is inside every mask executeBindings tests (0xf, 0xd, 0xe).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Indicates if {@link #invalidateAll()} has been called but a change
     * has not yet been processed by the binding.
     *
     * @return {@code true} if changes are pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the id setItem announces. Any other id returns false and leaves the binding
        // untouched.
        if (31 == variableId) {
            setItem((CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CategoryItem Item) {
        // The field is stored before the bit is set, so a pass that sees 0x4 also sees the new
        // item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * @param localFieldId   The local id of the observable field.
     * @param object         The observable field.
     * @param fieldId         The field ID
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the slots used by updateRegistration for imageUrl and title.
        switch (localFieldId) {
            case 0 :
                return onFieldOneChange((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldTwoChange((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean onFieldOneChange(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the change an ObservableField reports when its value is set, marks
            // the image dirty. Other ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean onFieldTwoChange(ObservableField<String> ObservableField, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means that a change arriving mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrlGet = null;
        java.lang.String itemTitleGet = null;
        CategoryItem item = this.item;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is imageUrl, item and all, so a change to the title alone (0x2) skips the image
            // work.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read item.imageUrl
                    ObservableField<java.lang.String> itemImageUrl = null;
                if (item != null) {
                    itemImageUrl = item.imageUrl;
                }
                // With a null item this passes null, which drops the old listener. With a new item
                // it moves the listener to the new item's field.
                updateRegistration(0, itemImageUrl);


                if (itemImageUrl != null) {
                    // read item.imageUrl.get()
                    itemImageUrlGet = itemImageUrl.get();
                }
            }
            // 0xe is title, item and all, so a change to the image URL alone skips the label.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read item.title
                    ObservableField<java.lang.String> itemTitle = null;
                if (item != null) {
                    itemTitle = item.title;
                }
                updateRegistration(1, itemTitle);


                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = itemTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item or a null imageUrl field reaches bindImageUrl as a null URL.
            BindingAdapters.bindImageUrl(this.image, itemImageUrlGet, 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null item or a null title clears the label to null text.
            TextViewBindingAdapter.setText(this.label, itemTitleGet);
        }
    }
}
