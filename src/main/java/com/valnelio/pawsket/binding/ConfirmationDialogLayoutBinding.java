/*
 * Pushes a MessageViewModel's four observable strings into the dialog's texts and routes button
 * clicks back to the model's confirm or cancel. Setters and field callbacks only set dirty bits
 * under the instance lock and request a rebind. executeBindings then takes and clears the bits and
 * refreshes just the views whose own bit, the model bit or the full bit is set. Click listeners
 * are made once and read the current model at click time, so replacing the model needs no listener
 * rebinding.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.dialog.message.MessageViewModel;

/**
 * Binds a MessageViewModel to confirmation_dialog_layout. Slots 0 to 3 observe title, message,
 * positiveText and negativeText (bits 0x1 to 0x8); 0x10 model replaced, 0x20 full rebind.
 */
public class ConfirmationDialogLayoutBinding extends AbstractDialogActionsBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener confirmListener;
    private final View.OnClickListener cancelListener;
    /**
     * Starts with every bit set; the constructor then replaces it with 0x20 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ConfirmationDialogLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the five tagged views of the layout (root, two texts, two buttons) into an
        // array indexed by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmationDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (Button) bindings[4], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Fails at construction if no AppBindingComponent was supplied, since executeBindings
        // calls its getViewBindings.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        // Id 1 (positive button) calls confirm, id 2 (negative button) calls cancel.
        confirmListener = new ClickListener(this, 1);
        cancelListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        MessageViewModel model = this.dialogModel;
        if (model == null) {
            return;
        }
        if (position == 1) {
            model.confirm();
        } else if (position == 2) {
            model.cancel();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: the full-rebind bit is in every mask, so it covers all
            // other bits.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setDialogModel((MessageViewModel) variable);
            return true;
        }
        return false;
    }

    public void setDialogModel(@Nullable MessageViewModel dialogModel) {
        this.dialogModel = dialogModel;
        synchronized (this) {
            // Each text mask includes 0x10, so all four fields of the new model are read and
            // re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-field changes (BR._all) from slots 0 to 3 count; anything else leaves the
        // flags alone and returns false.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // The slot number becomes the bit: a change to positiveText in slot 2 sets 1 << 2 =
            // 0x4, which refreshes only the positive button text.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private String read(int slot, @Nullable ObservableField<String> field) {
        // Moves the slot's listener to the given field, or drops it when the field is null, so
        // later changes of that field reach onFieldChange.
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change that arrives while views are
            // updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MessageViewModel model = this.dialogModel;
        // 0x31 is slot 0 (0x1), model replaced (0x10) and full rebind (0x20); each text below
        // follows the same pattern with its own slot bit.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, read(0, model != null ? model.title : null));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, read(1, model != null ? model.message : null));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, read(2, model != null ? model.positiveText : null));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, read(3, model != null ? model.negativeText : null));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners do not depend on the model, so they are attached only on the full
            // rebind that the constructor triggers.
            this.mBindingComponent.getViewBindings().bindClickListener(this.positiveButton, confirmListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.negativeButton, cancelListener);
        }
    }
}
