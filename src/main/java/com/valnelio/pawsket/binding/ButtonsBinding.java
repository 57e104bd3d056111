/*
 * Binds a button layout to a ScreenPresenter so that a click on the button asks the presenter to
 * refresh. The constructor creates one ClickListener that calls back into onItemClick with id 1.
 * executeBindings attaches that listener through the app's binding component, and only on a full
 * invalidation (bit 2). setPresenter just stores the presenter and sets bit 1, because the
 * listener reads mViewModel at click time instead of capturing it.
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
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;

public class ButtonsBinding extends ButtonBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These four views have ids but no binding tags, so mapBindings places them into slots 2
        // to 5 by id.
        viewsWithIds.put(R.id.guideline, 2); viewsWithIds.put(R.id.primary, 3); viewsWithIds.put(R.id.outline, 4); viewsWithIds.put(R.id.disable, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickCallback;
    private long mDirtyFlags;

    public ButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    public final void onItemClick(int position, View callback) {
        // The presenter is read when the click happens, so a click before setPresenter, or after
        // it was set to null, does nothing. The position argument is not used.
        final ScreenPresenter presenter = this.mViewModel; if ((presenter != null ? 1 : 0) != 0) { presenter.onRefreshRequested(); }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 2, which invalidateAll sets, attaches the listener. Replacing the presenter
        // (bit 1) needs no new listener, since the click reads mViewModel directly.
        if ((2 & dirtyFlags) != 0) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.button, clickCallback);
        }
    }

    public void setPresenter(@Nullable ScreenPresenter presenter) {
        this.mViewModel = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because it is the only bit executeBindings acts on.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass receives a count of 0), so there is
        // never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (31 == variableId) {
            setPresenter((ScreenPresenter) variable);
            return true;
        } else {
            return false;
        }
    }

    private ButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[5], (View) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        // executeBindings calls mBindingComponent.getViewBindings(), so construction requires an
        // AppBindingComponent to be supplied and fails early if there is none.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);

        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Created once here and reused across rebinds. The 1 given here is the value that
        // onItemClick receives as its first argument.
        clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
}
