/*
 * Fills the empty-state views from the current DialogData and the optional Drawable, and routes
 * the action button's click back into the DialogData. setDialogData and setImage only store their
 * value, OR a bit into mDirtyFlags and request a rebind. executeBindings then recomputes all four
 * views together from both inputs. The click listener is attached only on a full rebind through
 * the app's binding component, which the constructor requires to be an AppBindingComponent. A
 * click reads the DialogData current at that moment, not the one present at bind time.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a DialogData to the empty state: icon (an explicit image wins over the data's icon),
 * title, message and an action button showing the subtitle that runs the data's action.
 * Dirty bits: 0x1 dialogData, 0x2 image, 0x4 full rebind.
 */
public class BaseEmptyViewBinding2 extends BaseEmptyViewBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * -1L marks everything dirty until invalidateAll in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public BaseEmptyViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are collected: 0 is the root LinearLayout, 1 the image, 2 the title, 3 the
        // message and 4 the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BaseEmptyViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: neither input is observable, so only the setters can trigger a
        // rebind.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            );
        // Fails fast when the binding component is missing; executeBindings later uses it to
        // attach the click listener.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyImage.setTag(null);
        this.emptyTitle.setTag(null);
        this.emptyMessage.setTag(null);
        this.emptyAction.setTag(null);
        setRootTag(root);
        // Built once and reused on every full rebind. Source id 1 is passed back to onItemClick,
        // which ignores it because there is only one clickable view.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x4 triggers the listener attachment, so calling invalidateAll is the way to
            // re-attach the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout's viewModel variable maps to the DialogData. setImage has no variable id
        // here, so it can only be called directly.
        if (BR.viewModel == variableId) {
            setDialogData((DialogData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialogData(@Nullable DialogData DialogData) {
        this.mDialogData = DialogData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only setDialogData notifies observers; setImage changes no bindable property that
        // listeners hear about.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // DialogData is not observed, so edits made inside an already-set instance show up only
        // after setDialogData is called again or a full rebind runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogData data = this.mDialogData;
        Drawable image = this.mImage;
        Drawable icon = null;
        String title = null;
        String message = null;
        String action = null;

        // Any of the three bits rebuilds every view in this block, because the icon depends on
        // both inputs at once.
        if ((dirtyFlags & 0x7L) != 0) {
            if (data != null) {
                icon = data.getIcon();
                title = data.getTitle();
                message = data.getMessage();
                action = data.getSubtitle();
            }
            // An explicit image overrides the data's icon. With data icon A and image B, B is
            // shown; with both null, the image view is set to null and hidden.
            if (image != null) {
                icon = image;
            }
            this.emptyImage.setImageDrawable(icon);
            BindingAdapters.bindVisibleIf(this.emptyImage, icon != null);
            TextViewBindingAdapter.setText(this.emptyTitle, title);
            // TextUtils.isEmpty treats both null and "" as empty, so a missing title and a blank
            // title both hide the view.
            BindingAdapters.bindVisibleIf(this.emptyTitle, !TextUtils.isEmpty(title));
            TextViewBindingAdapter.setText(this.emptyMessage, message);
            BindingAdapters.bindVisibleIf(this.emptyMessage, !TextUtils.isEmpty(message));
            // The button's caption comes from the subtitle, and an empty subtitle hides the whole
            // button.
            TextViewBindingAdapter.setText(this.emptyAction, action);
            BindingAdapters.bindVisibleIf(this.emptyAction, !TextUtils.isEmpty(action));
        }
        // Runs only on a full rebind, so changing the data or the image never re-attaches the
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.emptyAction, mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Reads the field when the click happens. If the data was cleared to null after binding,
        // the click does nothing.
        DialogData data = this.mDialogData;
        if (data != null) {
            data.invokeAction();
        }
    }
}
