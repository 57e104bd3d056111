/*
 * Drives a form field's input text, enabled state, error line, icon and background from six
 * nullable variables, and feeds user edits back into editText. Each setter stores its value, ORs
 * its own bit, announces its variable id and requests a rebind, and setVariable routes ids to
 * those setters. executeBindings snapshots and clears the bits, then works out intermediate
 * booleans in a fixed order. While doing so it ORs marker bits above 0x40 into its local copy, and
 * later steps test those markers to decide which values to compute and which views to touch. The
 * text watcher is attached only on a full pass (0x40), which the constructor triggers.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Form field whose input text, editing state, error text, icon visibility and background follow
 * six nullable variables.
 */
public class InputFieldBinding extends FormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This listener handles edits in the view. Each edit is read back from input and stored
     * through setEditText, which sets editText and bit 0x10.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read straight from the input view when the watcher fires.
            java.lang.String textString = TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            InputFieldBinding binding = InputFieldBinding.this;
            java.lang.String editText = binding.editText;
            if (binding != null) {
                // setEditText sets only bit 0x10, which appears in no mask except 0x50, so typing
                // updates nothing but the input text.
                binding.setEditText(textString);
            }
        }
    };

    /**
     * Variable bits: 0x1 isSuccess (setIsSuccess), 0x2 isOutlined (setIsOutlined), 0x4
     * disableEditing (setDisableEditing), 0x8 message (setMessage), 0x10 editText (setEditText),
     * 0x20 isFilled (setIsFilled), 0x40 full invalidation. Starts at -1 so the first pass treats
     * everything as dirty.
     */
    private long mDirtyFlags = -1;

    static {
        // The view with this id is found by id rather than by tag and takes slot 5 of the six.
        sViewsWithIds.put(R.id.bindingGuideline, 5);
    }

    public InputFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together under the lock, so setters that run during
            // the pass mark work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSuccess = this.isSuccess;
        java.lang.Boolean isOutlined = this.isOutlined;
        java.lang.Boolean disableEditing = this.disableEditing;
        java.lang.String message = this.message;
        java.lang.String editText = this.editText;
        java.lang.Boolean isFilled = this.isFilled;
        // bits above 0x40 record which branch of each conditional expression applies
        boolean showErrorState = false;
        // 0x41 = isSuccess | all. A null isSuccess unboxes to false.
        long isSuccessBits = dirtyFlags & 0x41L;
        boolean isSuccessValue;
        int errorTextColor;
        if (isSuccessBits != 0L) {
            isSuccessValue = ViewDataBinding.safeUnbox(isSuccess);
            if (isSuccessBits != 0L) {
                if (isSuccessValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The errorText color is picked from one of two resources by isSuccessValue, using
            // errorText's context.
            errorTextColor = ViewDataBinding.getColorFromResource(errorText, isSuccessValue ? 2131099827 : 2131099825);
        }
        else {
            isSuccessValue = false;
            errorTextColor = 0;
        }
        // 0x4d = isSuccess | disableEditing | message | all.
        long disableEditingBits = dirtyFlags & 0x4dL;
        boolean disableEditingValue;
        boolean editable;
        if (disableEditingBits != 0L) {
            disableEditingValue = ViewDataBinding.safeUnbox(disableEditing);
            if (disableEditingBits != 0L) {
                // The 0x20000 marker, set when editing is allowed, later makes the 0x20400 block
                // re-read isSuccess.
                dirtyFlags |= disableEditingValue ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                // editable negates the unboxed flag, so a null disableEditing gives editable true.
                editable = ViewDataBinding.safeUnbox(Boolean.valueOf(!disableEditingValue));
            }
            else {
                editable = false;
            }
        }
        else {
            disableEditingValue = false;
            editable = false;
        }
        boolean messageEmpty;
        // A null message counts as not empty.
        if ((dirtyFlags & 0x48L) != 0L && message != null) {
            messageEmpty = message.isEmpty();
        }
        else {
            messageEmpty = false;
        }
        // 0x6b = isSuccess | isOutlined | message | isFilled | all.
        long isFilledBits = dirtyFlags & 0x6bL;
        boolean isFilledValue;
        if (isFilledBits != 0L) {
            isFilledValue = ViewDataBinding.safeUnbox(isFilled);
            if (isFilledBits != 0L) {
                if (isFilledValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            isFilledValue = false;
        }
        boolean notSuccess;
        // This runs when isFilled is true (0x400) or editing is allowed (0x20000). It re-reads
        // isSuccess because the first block is skipped when only message or disableEditing
        // changed. Example: setMessage alone leaves only 0x8, so isSuccessValue is still false at
        // this point. With editing allowed, 0x20000 is set and the real value is loaded here.
        if ((dirtyFlags & 0x20400L) != 0L) {
            isSuccessValue = ViewDataBinding.safeUnbox(isSuccess);
            if ((dirtyFlags & 0x41L) != 0L) {
                if (isSuccessValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // notSuccess is worked out here only on the filled path. It sets 0x100000 when the
            // field is not successful, and that bit later allows the error look.
            if ((dirtyFlags & 0x400L) != 0L) {
                notSuccess = !isSuccessValue;
                if ((dirtyFlags & 0x4400L) != 0L) {
                    if (notSuccess) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            else {
                notSuccess = false;
            }
        }
        else {
            notSuccess = false;
        }
        // 0x200 exists only when isFilled is false, so a true isFilled wins and isOutlined is
        // never read.
        long isOutlinedBits = dirtyFlags & 0x200L;
        boolean isOutlinedValue;
        if (isOutlinedBits != 0L) {
            isOutlinedValue = ViewDataBinding.safeUnbox(isOutlined);
            if (isOutlinedBits != 0L) {
                if (isOutlinedValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            isOutlinedValue = false;
        }
        boolean iconVisibleDefault = true;
        long iconBits = dirtyFlags & 0x4dL;
        if (iconBits != 0L) {
            // Disabling editing forces the icon choice onto the success side. Example:
            // disableEditing true with isSuccess false still gives 0x1000 and a visible icon.
            if (disableEditingValue) {
                isSuccessValue = true;
            }
            if (iconBits != 0L) {
                if (isSuccessValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            isSuccessValue = false;
        }
        // The outlined path repeats the filled path's notSuccess derivation, so 0x100000 can come
        // from either path.
        if ((dirtyFlags & 0x4000L) != 0L) {
            boolean isSuccessCheck = ViewDataBinding.safeUnbox(isSuccess);
            if ((dirtyFlags & 0x41L) != 0L) {
                if (isSuccessCheck) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            notSuccess = !isSuccessCheck;
            if ((dirtyFlags & 0x4400L) != 0L) {
                if (notSuccess) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // 0x800 means neither success nor disabled editing applies, so the icon depends on message
        // emptiness, which is refreshed here.
        if ((dirtyFlags & 0x800L) != 0L && message != null) {
            messageEmpty = message.isEmpty();
        }
        // Example: isSuccess false, editing allowed and message "" give messageEmpty true, so the
        // icon shows. With message "Required" it hides. With a null message it also hides, because
        // messageEmpty stays false.
        boolean iconVisible = (dirtyFlags & 0x4dL) != 0L ? !isSuccessValue ? messageEmpty : iconVisibleDefault : false;
        boolean messageNotEmpty;
        // If message is null, messageEmpty keeps its false value, so messageNotEmpty comes out
        // true and a failing field shows the error look.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (message != null) {
                messageEmpty = message.isEmpty();
            }
            messageNotEmpty = !messageEmpty;
        }
        else {
            messageNotEmpty = false;
        }
        Drawable outlinedBackground;
        Drawable layoutBackground;
        // 0x4400 covers outlined true or filled true, the only two cases that load a drawable.
        if ((dirtyFlags & 0x4400L) != 0L) {
            if (notSuccess) {
                // showErrorState is true only for a field that is not successful and has a
                // non-empty or null message.
                showErrorState = messageNotEmpty;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= showErrorState ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= showErrorState ? 0x400000L : 0x200000L;
            }
            // Both drawables are picked by showErrorState and loaded with inputLayout's context.
            outlinedBackground = (dirtyFlags & 0x4000L) != 0L ? AppCompatResources.getDrawable(inputLayout.getContext(), showErrorState ? 2131230908 : 2131230907)
                    : null;
            layoutBackground = (dirtyFlags & 0x400L) != 0L ? AppCompatResources.getDrawable(inputLayout.getContext(), showErrorState ? 2131230904 : 2131230903)
                    : null;
        }
        else {
            outlinedBackground = null;
            layoutBackground = null;
        }
        // The outlined drawable survives only when the isOutlined branch ran and isOutlined was
        // true.
        if ((dirtyFlags & 0x200L) == 0L || !isOutlinedValue) {
            outlinedBackground = null;
        }
        // Result: a filled field gets layoutBackground, an outlined field that is not filled gets
        // outlinedBackground, and a field that is neither gets null, which clears the background.
        // Example: isFilled null, isOutlined true, isSuccess false and message "Bad" give the
        // drawable chosen for showErrorState true.
        long backgroundBits = dirtyFlags & 0x6bL;
        if (backgroundBits != 0L) {
            if (!isFilledValue) {
                layoutBackground = outlinedBackground;
            }
        }
        else {
            layoutBackground = null;
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            // Both the edit text and its layout follow the same flag, so a disabled field cannot
            // be focused through either view.
            this.input.setEnabled(editable);
            this.inputLayout.setEnabled(editable);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // 0x50 = editText | all. TextViewBindingAdapter.setText does nothing when the text is
            // unchanged, so storing an edit back through setText does not echo into the view
            // again.
            TextViewBindingAdapter.setText(this.input, editText);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // The watcher calls textChangeListener, which writes edits back through setEditText.
            // Because it is attached only on full passes, it is not added again on ordinary
            // updates.
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textChangeListener);
        }
        if (backgroundBits != 0L) {
            ViewBindingAdapter.setBackground(this.inputLayout, layoutBackground);
        }
        if ((dirtyFlags & 0x4dL) != 0L) {
            // 0x4d is isSuccess, disableEditing, message and all, the same inputs that decide
            // iconVisible.
            BindingAdapters.bindVisibleIf(this.icon, iconVisible);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // Visibility and text of errorText both follow message (0x48 = message | all).
            BindingAdapters.bindInvisibleIf(this.errorText, messageEmpty);
            TextViewBindingAdapter.setText(this.errorText, message);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            // The colour is refreshed only when isSuccess changed or on a full pass, the only
            // cases in which errorTextColor was computed.
            this.errorText.setTextColor(errorTextColor);
        }
    }

    public void setDisableEditing(@Nullable Boolean DisableEditing) {
        this.disableEditing = DisableEditing;
        synchronized(this) {
            // 0x4 appears only in masks 0x4d and 0x44, so this affects the icon, the error-state
            // markers and whether the field is enabled.
            mDirtyFlags |= 0x4L;
        }
        // 9 is the variable id for disableEditing. The other setters likewise announce their own
        // ids, which must match setVariable.
        notifyPropertyChanged(9);
        super.requestRebind();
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

    public void setEditText(@Nullable String EditText) {
        this.editText = EditText;
        synchronized(this) {
            // Only mask 0x50 contains 0x10, so this rewrites the input text and nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so a full pass recomputes every output and attaches the
                // text watcher. This call in the constructor replaces the initial -1 before any
                // pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public void setIsFilled(@Nullable Boolean IsFilled) {
        this.isFilled = IsFilled;
        synchronized(this) {
            // 0x20 appears only in 0x6b, so this changes the background and nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setIsOutlined(@Nullable Boolean IsOutlined) {
        this.isOutlined = IsOutlined;
        synchronized(this) {
            // 0x2 appears only in 0x6b, and it counts only when isFilled is false.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setIsSuccess(@Nullable Boolean IsSuccess) {
        this.isSuccess = IsSuccess;
        synchronized(this) {
            // 0x1 feeds the error colour (0x41), the icon (0x4d) and the background (0x6b).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized(this) {
            // 0x8 feeds the icon (0x4d), the error text (0x48) and the background (0x6b).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged. Any other id
        // returns false.
        if (20 == variableId) {
            setIsSuccess((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setIsOutlined((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setDisableEditing((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setEditText((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setIsFilled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched, which is why onFieldChange has nothing to
        // handle. Slots: 0 container, 1 icon, 2 errorText, 3 inputLayout, 4 input, and 5 from the
        // id lookup.
        super(bindingComponent, root, 0
            , (TextInputEditText)bindings[4]
            , (TextInputLayout)bindings[3]
            , (ImageView)bindings[1]
            , (ConstraintLayout)bindings[0]
            , (TextView)bindings[2]
            , (TextView)bindings[5]
        );
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.errorText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * @param localFieldId   The local id of the observable field.
     * @param object         The observable field.
     * @param fieldId         The field ID
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields, no change can arrive here.
        return false;
    }
}
