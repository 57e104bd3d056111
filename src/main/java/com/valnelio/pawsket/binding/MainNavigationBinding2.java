/*
 * Binds the main navigation layout to a MainViewModel: it shows the content container only while
 * the model's loggedIn flag is false, and it routes taps on the two tab labels to openLogin and
 * openSignup. State lives in one synchronized bit set: bit 1 marks a change of the observed
 * loggedIn field, bit 2 a new view model and bit 4 a full invalidation. setViewModel,
 * invalidateAll and onFieldChange set bits and request a rebind; executeBindings later takes and
 * clears the bits and reapplies only the affected views.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.view.main.MainViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class MainNavigationBinding2 extends MainNavigationBinding implements ClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the views located by id to their slots in the bindings array; slots 0 to 3 are found
   * through layout tags, which the constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.content_container, 4);
    sViewsWithIds.put(R.id.navigation, 6);
    sViewsWithIds.put(R.id.app_bar, 5);
  }

    @Nullable
  private final View.OnClickListener nextClickListener;
    @Nullable
  private final View.OnClickListener previousClickListener;

  private long dirtyFlags = -1;


  public MainNavigationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

  }

  private MainNavigationBinding2(
          DataBindingComponent bindingComponent,
          View root,
          Object[] bindings
  ) {
    super(bindingComponent, root, 1,
            (BottomNavigationViewEx) bindings[6],
            (ConstraintLayout) bindings[1],
            (FrameLayout) bindings[4],
            (ConstraintLayout) bindings[0],
            (View) bindings[5],
            (TextView) bindings[2],
            (TextView) bindings[3]);

    // Fails early when no binding component was supplied, because executeBindings calls
    // mBindingComponent to attach the tab click listeners.
    ensureBindingComponentIsNotNull(AppBindingComponent.class);

    contentContainer.setTag(null);
    rootContainer.setTag(null);
    tabOneLabel.setTag(null);
    tabTwoLabel.setTag(null);

    setRootTag(root);

    // Ids 1 and 2 come back to onItemClick, which picks openLogin or openSignup from them.
    nextClickListener = new ClickListener(this, 1);
    previousClickListener = new ClickListener(this, 2);

    // Sets bit 4 so that the first executeBindings applies every binding, including the listeners.
    invalidateAll();
  }

  /**
   * Dispatches a click from one of the generated listeners by its id.
   */
  @Override
  public final void onItemClick(int index, @SuppressWarnings("unused") View view) {
    MainViewModel viewModel;

    switch (index) {
      case 1:
        viewModel = mainModel;
        if ((viewModel != null)) {
          viewModel.openLogin();
        }
        break;
      case 2:
        viewModel = mainModel;
        if ((viewModel != null)) {
          viewModel.openSignup();
        }
        break;
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  protected void executeBindings() {
    long dirtyFlags;

    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    MainViewModel viewModel = mainModel;

    ObservableBoolean logic = null;
    boolean isNotLoggedIn = false;

    // Mask 7 covers all three bits, so any change recomputes visibility; after setViewModel the
    // flags are 2, and 2 & 7 is non-zero. With a null model or field the value read stays false,
    // is negated, and the container is shown.
    if ((dirtyFlags & 7L) != 0) {
      if (viewModel != null) {
        logic = viewModel.loggedIn;
      }

      // Registers the current loggedIn field in slot 0, or drops a previous registration when it
      // is null, so that later changes arrive at onFieldChange.
      updateRegistration(0, logic);
      if (logic != null) {
        isNotLoggedIn = logic.get();
      }

      if ((dirtyFlags & 7L) != 0) {
        isNotLoggedIn = !isNotLoggedIn;
      }
    }

    if ((dirtyFlags & 7L) != 0) {
      BindingAdapters.bindVisibleIf(contentContainer, isNotLoggedIn);
    }

    // Only invalidateAll sets bit 4, so the click listeners are attached once per full
    // invalidation and not when the model changes.
    if ((dirtyFlags & 4L) != 0) {
      mBindingComponent.getViewBindings().bindClickListener(tabOneLabel, nextClickListener);
      mBindingComponent.getViewBindings().bindClickListener(tabTwoLabel, previousClickListener);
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

  public void setViewModel(@Nullable MainViewModel mainModel) {
    this.mainModel = mainModel;
    synchronized (this) {
      dirtyFlags |= 2;
    }

    // Id 31 is the same variable id that setVariable accepts, so observers of this binding hear
    // about the new model.
    this.notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      return onChangeLoading((ObservableBoolean) object, fieldId);
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setViewModel((MainViewModel) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  /**
   * ObservableBoolean reports its changes with property id 0, and only those mark bit 1 for a
   * rebind.
   */
  private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }

      return true;
    }

    return false;
  }
}
