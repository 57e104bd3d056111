/*
 * Binds the splash layout, which holds a container and the splash image but no observable data:
 * executeBindings only clears the dirty bits, and setViewModel discards the model it receives. The
 * bits exist so that hasPendingBindings reports a pending rebind between invalidateAll and the
 * next pass.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.view.splash.SplashViewModel;

public class SplashBinding extends ImageStubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {

    // The splash image is located by id into slot 1; slot 0, the root container, is found through
    // its tag.
    sViewsWithIds.put(R.id.splash_image, 1);

  }

  // views
    @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout container;

  private long dirtyFlags = -1;


  public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

  }

  private SplashBinding(
          DataBindingComponent bindingComponent,
          View root,
          Object[] bindings
  ) {
    // Zero local fields, because nothing here is observed.
    super(bindingComponent, root, 0,
            (ImageView) bindings[1]);

    container = (ConstraintLayout) bindings[0];
    container.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }

    requestRebind();
  }

  /**
   * The argument is not stored, so a model passed here or through setVariable changes no view.
   */
  public void setViewModel(@Nullable SplashViewModel viewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressWarnings("unused")
  public boolean setVariable(int variableId, @Nullable Object viewModel) {
    boolean variableSet = true;

    // Still returns true for id 31, so callers see the variable as accepted.
    if (31 == variableId) {
      setViewModel((SplashViewModel) viewModel);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

}
