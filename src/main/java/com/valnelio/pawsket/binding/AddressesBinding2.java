/*
 * Binds an AddressListViewModel to an address screen with a submit LoadingButton, an address
 * RecyclerView and an included empty view. The model's two ObservableBoolean fields, hasAddresses
 * and loading, are registered as local fields 0 and 1. Their changes set dirty bits 0x1 and 0x2, a
 * new model sets 0x4, and a full invalidation sets 0x8. executeBindings copies the flags, reads
 * only the parts of the model whose bits are set, updates visibility, loading state, the adapter
 * and the empty-view data, and then runs the empty view's own binding. A submit click calls
 * openAddressLocation on the current model.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.screens.autoship.address.AddressItem;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.addresses.AddressListViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/** An implementation of the bindings for the addresses screen. */
public class AddressesBinding2 extends AddressesBinding implements ClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final @Nullable
  SparseIntArray sparseIncludes;

  static {
    // Slot 3, the content layout, includes base_empty_view, whose binding is stored in slot 4; the
    // size 5 matches the count passed to mapBindings.
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts
        .setIncludes(3, new String[] {"base_empty_view"}, new int[] {4}, new int[] {2131558452});
    sparseIncludes = null;
  }

  // views
  @NonNull
  private final ConstraintLayout container;
  @NonNull
  private final LinearLayout contentLayout;
  @Nullable
  private final BaseEmptyViewBinding emptyView;
  @Nullable
  private final View.OnClickListener clickListener;

  // variable values
  private long dirtyFlags = -1L;

  public AddressesBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts,
        sparseIncludes));
  }

  private AddressesBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 matches the two registrations, slots 0 and 1, made in
    // executeBindings.
    super(bindingComponent, root, 2
        , (LoadingButton) bindings[2]
        , (RecyclerView) bindings[1]
    );
    this.submitButton.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.contentLayout = (LinearLayout) bindings[3];
    this.contentLayout.setTag(null);
    this.emptyView = (BaseEmptyViewBinding) bindings[4];
    // Attaches the included binding to this one as its container.
    setContainedBinding(this.emptyView);
    this.addressList.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    // The child is invalidated too, because its pending state is not held in this binding's flags.
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding's own bits or the empty view's bindings are outstanding.
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 31 is the only variable id accepted here.
    if (31 == variableId) {
      setViewModel((AddressListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AddressListViewModel viewModel) {
    this.mAddressesViewModel = viewModel;
    synchronized(this) {
      // 0x4 is the new-model bit; it is part of every read mask (0xc, 0xd, 0xe), so all model
      // values are re-read.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this binding.
    emptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 is hasAddresses and 1 is loading.
    switch (localFieldId) {
      case 0 :
        return onHasItemsChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onBusyChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onHasItemsChanged(ObservableBoolean observable, int fieldId)  {
    switch (fieldId) {
      // Only fieldId 0 is handled and sets the bit; any other id returns false and leaves the
      // flags unchanged.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onBusyChanged(ObservableBoolean observable, int fieldId)  {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final AddressListViewModel viewModel = mAddressesViewModel;
    boolean viewModelHasItems = false;
    boolean viewModelHasItemsNot = false;
    boolean viewModelBusy = false;
    DialogData viewModelEmptyDialog = null;
    ItemListAdapter<AddressItem> viewModelAdapter = null;

    // 0xf is the union of all four bits, so any pending change enters the read phase.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xc means a new model or a full invalidation; adapter and addAddressButton are plain
      // fields, so only these two bits refresh them.
      if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
              // read viewModel.adapter
              viewModelAdapter = viewModel.adapter;
              // read viewModel.emptyDialog
              viewModelEmptyDialog = viewModel.addAddressButton;
            }
      }
      // 0xd adds the hasAddresses bit; updateRegistration(0, ...) is called each time, so slot 0
      // always observes the current model's field, and a null model leaves hasItems false.
      if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean viewModelHasItemsField = null;

            if (viewModel != null) {
              // read viewModel.hasItems
              viewModelHasItemsField = viewModel.hasAddresses;
            }
            updateRegistration(0, viewModelHasItemsField);
            if (viewModelHasItemsField != null) {
              viewModelHasItems = viewModelHasItemsField.get();
            }
            // read !viewModel.hasItems
            viewModelHasItemsNot = !viewModelHasItems;
      }
      // 0xe adds the loading bit; a null model or a null field leaves busy false.
      if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean viewModelBusyField = null;

            if (viewModel != null) {
              // read viewModel.busy
              viewModelBusyField = viewModel.loading;
            }
            updateRegistration(1, viewModelBusyField);
            if (viewModelBusyField != null) {
              viewModelBusy = viewModelBusyField.get();
            }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {
      // When hasAddresses is false, the submit button and the list are hidden and the content
      // layout holding the empty view is shown; when it is true the reverse holds.
      BindingAdapters.bindVisibleIf(this.submitButton, viewModelHasItems);
      BindingAdapters.bindVisibleIf(this.contentLayout, viewModelHasItemsNot);
      BindingAdapters.bindVisibleIf(this.addressList, viewModelHasItems);
    }
    // The click listener and the empty-view image do not depend on the model, so they are set only
    // on full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
      this.submitButton.setClickListener(this.clickListener);
      this.emptyView.setImage(AppCompatResources.getDrawable(getRoot().getContext(), 2131230911));
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The submit button's loading state follows the model's loading flag.
      this.submitButton.setIsLoading(viewModelBusy);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.emptyView.setDialogData(viewModelEmptyDialog);
      BindingAdapters.bindAdapter(this.addressList, viewModelAdapter);
    }
    // Runs the empty view's pending bindings in this pass, after its dialog data and image were
    // set above.
    executeBindingsOn(emptyView);
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // localize variables for thread safety
    // viewModel
    AddressListViewModel viewModel = mAddressesViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click made before any model is set does nothing.
    if (viewModelJavaLangObjectNull) {

      viewModel.openAddressLocation();
    }
  }
}
