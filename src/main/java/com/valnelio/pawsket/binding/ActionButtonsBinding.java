/*
 * Binds an AlertViewModel to a dialog layout with a header, a message, two buttons and a divider,
 * and turns button taps into cancel or confirm calls on that model. setViewModel or setVariable
 * stores the model, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under the object lock and writes only the views those bits cover: bit 1 means a new
 * model, and bit 2 means a full invalidation, which also attaches the click listeners. No
 * observables are watched, so the views refresh only when the model is set again or everything is
 * invalidated.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertViewModel;

public class ActionButtonsBinding extends DialogButtonsBinding3 implements ClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the divider's view id in slot 5 of the bound-view array, so mapBindings collects it
     * although nothing is bound to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_divider, 5);
    }

    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Pending-work bits read by executeBindings; invalidateAll in the constructor replaces this
     * starting value with 2.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array that the private constructor casts by index, with slot
        // 0 as the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent dataBindingComponent, View root, Object[] objs) {
        super(dataBindingComponent, root, 0
                , (Button) objs[4], (Button) objs[3], (View) objs[5], (TextView) objs[2], (TextView) objs[1]);
        // Click listeners are attached through mBindingComponent.getViewBindings(), so this check
        // stops construction when no binding component was supplied.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);

        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.headerText.setTag(null);
        this.setRootTag(root);

        // Id 1 calls cancel, id 2 confirm: the view showing the negative text (positiveButton) cancels,
        // the one showing the positive text (negativeButton) confirms.
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        // Bit 2 alone also passes mask 3, so the first pass both attaches the listeners and writes
        // the texts, which are null until a model is set.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        AlertViewModel viewModel;
        switch (position) {
            case 1: {
                viewModel = this.dialogModel;
                if ((viewModel != null)) {
                    viewModel.cancel();
                }
                break;
            }
            case 2: {
                viewModel = this.dialogModel;
                if ((viewModel != null)) {
                    viewModel.confirm();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int hasNegativeButtonObj = 0;
        String message = null, title = null, positive = null, negative = null;
        boolean hasNegativeButton = false;
        synchronized (this) {
            // Copying and zeroing under the lock means a bit set by another thread after this
            // point schedules a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AlertViewModel dialog = this.dialogModel;
        // Mask 3 covers a new model (1) and a full invalidation (2); with a null model every
        // string stays null and hasNegativeButton stays false.
        if ((dirtyFlags & 3L) != 0L) {
            if (dialog != null) {
                message = dialog.message;
                title = dialog.title;
                positive = dialog.positiveText;
                hasNegativeButton = dialog.hasNegativeButton;
                negative = dialog.negativeText;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasNegativeButton) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            message = message != null ? message.trim() : null;
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            hasNegativeButtonObj = hasNegativeButton ? View.VISIBLE : View.GONE;
        }
        // The listeners never change and read dialogModel at tap time, so a new model (bit 1
        // alone, 1 & 2 = 0) leaves them in place.
        if ((dirtyFlags & 2L) != 0L) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.positiveButton, this.clickListener1);
            this.mBindingComponent.getViewBindings().bindClickListener(this.negativeButton, this.clickListener2);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Example: hasNegativeButton false with positiveText "OK" hides positiveButton and
            // shows "OK" on negativeButton.
            TextViewBindingAdapter.setText(this.positiveButton, negative);
            this.positiveButton.setVisibility(hasNegativeButtonObj);
            TextViewBindingAdapter.setText(this.negativeButton, positive);
            TextViewBindingAdapter.setText(this.messageText, message);
            TextViewBindingAdapter.setText(this.headerText, title);
        }
    }

    public void setViewModel(@Nullable AlertViewModel viewModel) {
        this.dialogModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that variable 31 changed before the rebind is requested.
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * This assigns rather than ORs, so a pending bit 1 is dropped; the next pass still rereads
     * dialogModel because mask 3 includes bit 2.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int __unusedFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            this.setViewModel((AlertViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }
}
