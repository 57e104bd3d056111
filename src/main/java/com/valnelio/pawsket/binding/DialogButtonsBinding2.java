/*
 * Wires a dialog's confirm and cancel buttons to a ScreenPresenter. The public constructor
 * collects the layout's views, wraps click handling in two ClickListener objects and marks the
 * binding dirty. The next executeBindings pass then attaches both listeners through the
 * AppBindingComponent's view bindings. A click arrives in onItemClick, which reads the presenter
 * stored by setListener at that moment and calls onRefreshRequested for id 1 or onBackPressed2 for
 * id 2.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;

public class DialogButtonsBinding2 extends DialogButtonsBinding implements ClickListener.Callback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mBoundView0;

    /**
     * mapBindings gathers 7 views into an array, using binding tags or the ids in sViewsWithIds,
     * and the private constructor then casts each slot to its view type.
     */
    public DialogButtonsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1], (ImageView) bindings[6], (View) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows the
        // flags to bit 2.
        this.mDirtyFlags = -1;
        // executeBindings calls getViewBindings on mBindingComponent, so the component passed in
        // has to be an AppBindingComponent.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // The field names are crossed: mCallback2 carries 1 and is bound to confirmButton, while
        // mCallback1 carries 2 and is bound to cancelButton, matching the branches in onItemClick.
        this.mCallback2 = new ClickListener(this, 1);
        this.mCallback1 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the invalidateAll bit (2) attaches the listeners, and setListener's bit 1 does not.
        // No rebind is needed on a presenter change because onItemClick reads viewState at click
        // time.
        if ((j & 2) != 0) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.cancelButton, this.mCallback1);
            this.mBindingComponent.getViewBindings().bindClickListener(this.confirmButton, this.mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 31 is handled here. Any other id returns false, and a non-null value
        // that isn't a ScreenPresenter fails the cast.
        if (31 != variableId) {
            return false;
        }
        setListener((ScreenPresenter) value);
        return true;
    }

    public void setListener(@Nullable ScreenPresenter listener) {
        this.viewState = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position 1 (confirm) calls onRefreshRequested and position 2 (cancel) calls
        // onBackPressed2. Any other position, or a null viewState, does nothing.
        if (position != 1) {
            if (position == 2) {
                ScreenPresenter screenPresenter2 = this.viewState;
                boolean hasPresenter = screenPresenter2 != null;
                if (hasPresenter) {
                    screenPresenter2.onBackPressed2();
                }
            }
            return;
        }
        ScreenPresenter screenPresenter3 = this.viewState;
        boolean hasPresenter = screenPresenter3 != null;
        if (hasPresenter) {
            screenPresenter3.onRefreshRequested();
        }
    }

    static {
        // Four views without binding tags are found by resource id and placed in slots 3 to 6,
        // which the private constructor casts to View, TextView, TextView and ImageView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362616, 3);
        sViewsWithIds.put(2131363271, 4);
        sViewsWithIds.put(2131363167, 5);
        sViewsWithIds.put(2131362560, 6);
    }
}
