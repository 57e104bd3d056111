/*
 * Binds a ResetPasswordViewModel to a layout with two buttons, two text inputs, a label and a
 * status text. Pending work is kept as bits in mDirtyFlags, and executeBindings takes and clears
 * those bits under the lock, then updates only the view groups whose masks match. Text typed into
 * the inputs flows back into the view model through the two inverse listeners. Both buttons route
 * through ClickListener to onItemClick, which calls submit or cancel on whatever view model is
 * current at click time.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.ui.base.resetpassword.ResetPasswordViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class QuantityBinding extends BaseQuantityBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener increaseClickListener;
    @Nullable
    private final View.OnClickListener decreaseClickListener;
    /**
     * Two-way binding for the first input: each text change is written into viewModel.phoneInput,
     * and with no view model or no field the edit stays only in the view.
     */
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(firstInput);
            ResetPasswordViewModel viewModel = mViewModel;

            if (viewModel != null && viewModel.phoneInput != null) {
                viewModel.phoneInput.set(value);
            }

        }
    };
    /**
     * Mirror of firstInputListener for the second input, writing into emailInput.
     */
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(secondInput);
            ResetPasswordViewModel viewModel = mViewModel;

            if (viewModel != null && viewModel.emailInput != null) {
                viewModel.emailInput.set(value);
            }

        }
    };
    /**
     * Bits: 1 phone error, 2 phone input, 4 email error, 8 email input (from field callbacks), 16
     * new view model, 32 full invalidation. Every read and write holds the lock on this.
     */
    private long mDirtyFlags;

    public QuantityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills 8 slots: tagged views by their binding tags, and the single id in
        // sViewsWithIds into slot 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 phoneError, 1
     * phoneInput, 2 emailError, 3 emailInput. True means a rebind is needed, and unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onFirstFieldChanged((ObservableField)object, fieldId);
            case 1:
                return onSecondFieldChanged((ObservableField)object, fieldId);
            case 2:
                return onThirdFieldChanged((ObservableField)object, fieldId);
            case 3:
                return onFourthFieldChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the whole-value change an ObservableField sends on set, sets bit 1, which
     * matches mask 0x31, so only the phone error is reread. The three handlers below do the same
     * for bits 8, 2 and 4.
     */
    private boolean onFirstFieldChanged(ObservableField<String> observableField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onFourthFieldChanged(ObservableField<String> observableField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSecondFieldChanged(ObservableField<String> observableField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onThirdFieldChanged(ObservableField<String> observableField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4;

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Position 1 (increaseClickListener) calls onSubmitClick and 2 (decreaseClickListener) calls
     * onCancelClick. Other positions and a null view model do nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        ResetPasswordViewModel viewModel;
        switch(position) {
            case 1:
                viewModel = mViewModel;

                if(viewModel != null) {
                    viewModel.onSubmitClick();
                }

                break;
            case 2:
                viewModel = mViewModel;

                if(viewModel != null) {
                    viewModel.onCancelClick();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change arriving mid-rebind sets a fresh
        // bit and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResetPasswordViewModel viewModel = this.mViewModel;
        boolean emailMode = false;
        boolean phoneVisible = false;
        String phoneError = null;
        String phoneValue = null;
        String emailError = null;
        String emailValue = null;
        String labelText = null;
        String statusText = null;

        // 0x3f covers all six bits, and each group mask pairs its own field bit with 16 and 32.
        // Example: setViewModel sets 16, which matches 0x31, 0x32, 0x34, 0x38 and 0x30 but not the
        // 0x20 listener block.
        if((dirtyFlags & 0x3fL) != 0L) {
            if((dirtyFlags & 0x31L) != 0L) {
                ObservableField<String> phoneErrorField = null;
                if(viewModel != null) {
                    phoneErrorField = viewModel.phoneError;
                }
                // Moves slot 0's listener onto the current view model's field, or drops it for
                // null, so later sets reach onFieldChange.
                updateRegistration(0, phoneErrorField);
                if(phoneErrorField != null) {
                    phoneError = phoneErrorField.get();
                }
            }

            // useEmail is a plain field, so the mode, visibility, label and status are recomputed
            // only on bit 16 or 32. With no view model emailMode stays false: the phone input
            // shows and the phone-mode strings are used.
            long modeFlags = dirtyFlags & 0x30L;
            if(modeFlags != 0L) {
                if(viewModel != null) {
                    emailMode = viewModel.useEmail;
                }
                // marks which mode branch was taken
                if(modeFlags != 0L) {
                    if(emailMode) {
                        dirtyFlags = dirtyFlags | 0x80L | 512L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 256L;
                    }
                }
                statusText = this.statusView.getResources().getString(emailMode ? 2131952360 : 2131952358);
                phoneVisible = !emailMode;
                labelText = emailMode ? this.labelView.getResources().getString(2131951825) : this.labelView.getResources().getString(2131951824);
            }

            if((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> phoneInputField = null;
                if(viewModel != null) {
                    phoneInputField = viewModel.phoneInput;
                }
                updateRegistration(1, phoneInputField);
                if(phoneInputField != null) {
                    phoneValue = phoneInputField.get();
                }
            }

            if((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> emailErrorField = null;
                if(viewModel != null) {
                    emailErrorField = viewModel.emailError;
                }
                updateRegistration(2, emailErrorField);
                if(emailErrorField != null) {
                    emailError = emailErrorField.get();
                }
            }

            if((dirtyFlags & 0x38L) != 0L) {
                ObservableField<String> emailInputField = null;
                if(viewModel != null) {
                    emailInputField = viewModel.emailInput;
                }
                updateRegistration(3, emailInputField);
                if(emailInputField != null) {
                    emailValue = emailInputField.get();
                }
            }
        }

        // Listeners and watchers depend on this binding, not the view model, so they are attached
        // only on a full invalidation.
        if((dirtyFlags & 0x20L) != 0L) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.decreaseButton, this.decreaseClickListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.increaseButton, this.increaseClickListener);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.firstInputListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.secondInputListener);
        }
        if((dirtyFlags & 0x30L) != 0L) {
            BindingAdapters.bindVisibleIf(this.firstInput, phoneVisible);
            BindingAdapters.bindVisibleIf(this.secondInput, emailMode);
            TextViewBindingAdapter.setText(this.labelView, labelText);
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
        // Errors and texts are separate groups, so an error change (bit 1) does not rewrite the
        // phone text (mask 0x32).
        if((dirtyFlags & 0x31L) != 0L) {
            BindingAdapters.bindEditTextError(this.firstInput, phoneError);
        }
        if((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.firstInput, phoneValue);
        }
        if((dirtyFlags & 0x34L) != 0L) {
            BindingAdapters.bindEditTextError(this.secondInput, emailError);
        }
        if((dirtyFlags & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.secondInput, emailValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs bit 32, and because every mask includes 32 any earlier pending bits
     * are still covered by the full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * Stores the view model without the lock, sets bit 16, notifies variable 31 and schedules a
     * rebind, where updateRegistration moves the field listeners off the old view model.
     */
    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 31, the id setViewModel notifies, and any other id returns false. A
     * value that is not a ResetPasswordViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        if(31 == variableId) {
            this.setViewModel((ResetPasswordViewModel)value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(2131362930, 7);
    }

    private QuantityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 4, (Button)bindings[2], (Button)bindings[1], (EditText)bindings[4], (EditText)bindings[3], (View)bindings[7], (TextView)bindings[5], (TextView)bindings[6]);

        // Fails early when no binding component was supplied, since executeBindings calls
        // mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(AppBindingComponent.class);

        // -1 sets every bit, and invalidateAll below replaces it with 32, which still triggers
        // every group.
        this.mDirtyFlags = -1;
        // Clears the binding tags mapBindings used to locate these views.
        this.decreaseButton.setTag(null);
        this.increaseButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.statusView.setTag(null);
        this.setRootTag(view);

        this.increaseClickListener = new ClickListener(this, 1);
        this.decreaseClickListener = new ClickListener(this, 2);

        this.invalidateAll();
    }

}
