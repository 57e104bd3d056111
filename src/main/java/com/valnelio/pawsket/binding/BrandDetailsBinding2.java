/*
 * Binds a BrandProductsViewModel to a brand page. The page has a header with a logo and a name, a
 * title, a paged product RecyclerView, an included sort/filter banner binding, and an included
 * empty view inside a scroll view. Seven local slots (six model observables and the banner
 * binding) map to dirty bits 0x1 through 0x40, a new model sets 0x80, and a full invalidation sets
 * 0x100. Each view update in executeBindings runs only when its own bit or one of those two higher
 * bits is set. Three ClickListener ids send banner clicks back through onItemClick to showFilter,
 * showSortDialog or toggleOrientation on the current model, and executeBindings ends by running
 * both included bindings.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.product.listing.ProductListViewModel;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.Orientation;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * An implementation of the bindings for the brand product list.
 */
public class BrandDetailsBinding2 extends BrandDetailsBinding implements ClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final @Nullable
  SparseIntArray sparseIncludes;

  static {
    // Header slot 1 includes sort_filter_banner_layout as slot 7, and scroll-view slot 6 includes
    // base_empty_view as slot 8.
    includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    includedLayouts.setIncludes(1,
        new String[] {"sort_filter_banner_layout"},
        new int[] {7},
        new int[] {2131558789});
    includedLayouts.setIncludes(6,
        new String[] {"base_empty_view"},
        new int[] {8},
        new int[] {2131558452});
    // Two views found only by their ids go into slots 9 and 10, which the constructor passes on as
    // the collapsing toolbar and the card.
    sparseIncludes = new SparseIntArray();
    sparseIncludes.put(2131362096, 9);
    sparseIncludes.put(2131362178, 10);
  }

  /**
   * The constructor's invalidateAll replaces this with 0x100, the full-invalidation bit.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final CoordinatorLayout rootLayout;
  @NonNull
  private final ConstraintLayout headerLayout;
  @Nullable
  private final BaseEmptyViewBinding emptyView;
  @NonNull
  private final TextView titleView;
  /**
   * Id 3: onItemClick calls toggleOrientation; attached to the banner's price button.
   */
  @Nullable
  private final View.OnClickListener editClickListener;
  /**
   * Id 1: onItemClick calls showFilter; attached to the banner's all button.
   */
  @Nullable
  private final View.OnClickListener saveClickListener;
  /**
   * Id 2: onItemClick calls showSortDialog; attached to the banner's newest button.
   */
  @Nullable
  private final View.OnClickListener cancelClickListener;
  @NonNull
  private final NestedScrollView scrollView;

  public BrandDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 11 slots; slots 7 and 8 hold the included bindings rather than plain
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts,
        sparseIncludes));
  }

  private BrandDetailsBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 7 matches the seven slots dispatched in onFieldChange.
    super(bindingComponent, root, 7
        , (CollapsingToolbarLayout) bindings[9]
        , (RecyclerView) bindings[4]
        , (CardView) bindings[10]
        , (ImageView) bindings[2]
        , (SortOptionsBinding) bindings[7]
        , (TextView) bindings[3]
    );
    this.productList.setTag(null);
    this.brandLogo.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerLayout = (ConstraintLayout) bindings[1];
    this.headerLayout.setTag(null);
    this.titleView = (TextView) bindings[5];
    this.titleView.setTag(null);
    this.scrollView = (NestedScrollView) bindings[6];
    this.scrollView.setTag(null);
    this.emptyView = (BaseEmptyViewBinding) bindings[8];
    // Both included bindings are attached to this one as their container.
    setContainedBinding(this.emptyView);
    setContainedBinding(this.includedCard);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    editClickListener = new ClickListener(this, 3);
    saveClickListener = new ClickListener(this, 1);
    cancelClickListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 is part of every mask tested in executeBindings, so a full invalidation refreshes
      // every view and listener.
      dirtyFlags = 0x100L;
    }
    this.includedCard.invalidateAll();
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
    // Pending if this binding's bits or either included binding's are outstanding.
    if (this.includedCard.hasPendingBindings()) {
      return true;
    }
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (31 == variableId) {
      setViewModel((BrandProductsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BrandProductsViewModel viewModel) {
    this.mBrandViewModel = viewModel;
    synchronized(this) {
      // 0x80 is part of every mask in executeBindings except the 0x100-only listener block, so a
      // new model re-reads all values without reattaching the banner listeners.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both included bindings get the same lifecycle owner.
    this.includedCard.setLifecycleOwner(lifecycleOwner);
    emptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot map from executeBindings: 0 pageInfo, 1 verticalLayout, 2 imageUrl, 3 loading2, 4
    // orientation, 6 titleText; slot 5 is the banner binding.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onSortSelectedChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onImageUrlChanged((ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onHasItemsChanged((ObservableBoolean) object, fieldId);
      case 4 :
        return onOrientationChanged((ObservableField<com.valnelio.pawsket.ui.base.Orientation>) object, fieldId);
      case 5 :
        return onBannerChanged((com.valnelio.pawsket.binding.SortOptionsBinding) object, fieldId);
      case 6 :
        return onNameChanged((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  /**
   * Every handler below sets its slot's bit (0x1, 0x2 and so on up to 0x40 for slot 6) only for
   * fieldId 0, and otherwise returns false.
   */
  private boolean onTitleChanged(ObservableField<java.lang.String> observable, int fieldId)  {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onSortSelectedChanged(ObservableBoolean observable, int fieldId)  {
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

  private boolean onImageUrlChanged(ObservableField<java.lang.String> observable, int fieldId)  {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onHasItemsChanged(ObservableBoolean observable, int fieldId)  {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onOrientationChanged(ObservableField<com.valnelio.pawsket.ui.base.Orientation> observable, int fieldId)  {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * The banner slot holds a binding instead of an observable field but follows the same fieldId 0
   * rule with bit 0x20.
   */
  private boolean onBannerChanged(com.valnelio.pawsket.binding.SortOptionsBinding observable, int fieldId)  {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onNameChanged(ObservableField<java.lang.String> observable, int fieldId)  {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps changes that arrive during the bind for the next
    // pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final BrandProductsViewModel brandViewModel = this.mBrandViewModel;
    java.lang.String brandViewModelTitleGet = null;
    boolean brandViewModelTitleGetEmptyNot = false;
    boolean brandViewModelSortSelectedGet = false;
    RecyclerView.OnScrollListener brandViewModelScroll = null;
    DialogData brandViewModelEmpty = null;
    int brandViewModelImagePlaceholder = 0;
    java.lang.String brandViewModelImageGet = null;
    boolean brandViewModelHasItemsGet = false;
    boolean brandViewModelHasItemsGetNot = false;
    PagedItemAdapter<BrandItem> brandViewModelAdapter = null;
    Orientation brandViewModelOrientationGet = null;
    java.lang.String brandViewModelNameGet = null;

    // 0x1df is every bit except 0x20, so a change to the banner slot alone skips the read phase.
    if ((dirtyFlags & 0x1dfL) != 0) {

      // Example: pageInfo "" hides the title; a null pageInfo counts as not empty, so the title
      // stays visible with no text.
      if ((dirtyFlags & 0x181L) != 0) {
            ObservableField<java.lang.String> brandViewModelTitle = null;
            if (brandViewModel != null) {
        // read brandViewModel.title
        brandViewModelTitle = brandViewModel.pageInfo;
      }
            updateRegistration(0, brandViewModelTitle);
            if (brandViewModelTitle != null) {
        brandViewModelTitleGet = brandViewModelTitle.get();
      }

              // read brandViewModel.title.empty
              boolean brandViewModelTitleGetEmpty = false;
              if (brandViewModelTitleGet != null) {
          brandViewModelTitleGetEmpty = brandViewModelTitleGet.isEmpty();
      }
                // read !brandViewModel.title.empty
                brandViewModelTitleGetEmptyNot = !brandViewModelTitleGetEmpty;
      }
      // verticalLayout becomes the banner's selected state; it is false when the model or the
      // field is null.
      if ((dirtyFlags & 0x182L) != 0) {
            ObservableBoolean brandViewModelSortSelected = null;
            if (brandViewModel != null) {
        // read brandViewModel.sortSelected
        brandViewModelSortSelected = brandViewModel.verticalLayout;
      }
            updateRegistration(1, brandViewModelSortSelected);
            if (brandViewModelSortSelected != null) {
        brandViewModelSortSelectedGet = brandViewModelSortSelected.get();
      }
      }
      // scrollListener and emptyState are plain fields, so only a new model or a full invalidation
      // refreshes them.
      if ((dirtyFlags & 0x180L) != 0) {

            if (brandViewModel != null) {
        // read brandViewModel.scrollListener
        brandViewModelScroll = brandViewModel.scrollListener;
        // read brandViewModel.emptyDialog
        brandViewModelEmpty = brandViewModel.emptyState;
      }
      }
      if ((dirtyFlags & 0x184L) != 0) {
            ObservableField<java.lang.String> brandViewModelImage = null;
            if (brandViewModel != null) {
        // read brandViewModel.imageUrl
        brandViewModelImage = brandViewModel.imageUrl;
        // placeholderRes is read inside the model check, so it stays 0 when no model is set.
        brandViewModelImagePlaceholder = brandViewModel.placeholderRes;
      }
            updateRegistration(2, brandViewModelImage);
            if (brandViewModelImage != null) {
        brandViewModelImageGet = brandViewModelImage.get();
      }
      }
      // loading2 chooses between the two views: true shows productList, false shows the scroll
      // view holding the empty view.
      if ((dirtyFlags & 0x188L) != 0) {
            ObservableBoolean brandViewModelHasItems = null;
            if (brandViewModel != null) {
        // read brandViewModel.hasItems
        brandViewModelHasItems = brandViewModel.loading2;
      }
            updateRegistration(3, brandViewModelHasItems);
            if (brandViewModelHasItems != null) {
        brandViewModelHasItemsGet = brandViewModelHasItems.get();
      }

              // read !brandViewModel.hasItems
              brandViewModelHasItemsGetNot = !brandViewModelHasItemsGet;
      }
      if ((dirtyFlags & 0x190L) != 0) {
            ObservableField<Orientation> brandViewModelOrientation = null;
            if (brandViewModel != null) {
        // read brandViewModel.orientation
        brandViewModelOrientation = brandViewModel.orientation;
        // productAdapter is read under the orientation mask, so bindPagination always receives the
        // adapter and the current orientation together.
        brandViewModelAdapter = brandViewModel.productAdapter;
      }
            updateRegistration(4, brandViewModelOrientation);
            if (brandViewModelOrientation != null) {
        brandViewModelOrientationGet = brandViewModelOrientation.get();
      }
      }
      if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableField<java.lang.String> brandViewModelName = null;
            if (brandViewModel != null) {
        // read brandViewModel.name
        brandViewModelName = brandViewModel.titleText;
      }
            // Slot 6 is registered here; slot 5 is not registered anywhere in executeBindings.
            updateRegistration(6, brandViewModelName);
            if (brandViewModelName != null) {
        brandViewModelNameGet = brandViewModelName.get();
      }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x188L) != 0) {
      BindingAdapters.bindVisibleIf(this.productList, brandViewModelHasItemsGet);
      BindingAdapters.bindVisibleIf(this.scrollView, brandViewModelHasItemsGetNot);
    }
    if ((dirtyFlags & 0x180L) != 0) {
      // The scroll listener and the empty view's dialog data are replaced only when the model
      // changes or on full invalidation.
      BindingAdapters.bindRecyclerScrollListener(this.productList, brandViewModelScroll);
      this.emptyView.setDialogData(brandViewModelEmpty);
    }
    if ((dirtyFlags & 0x190L) != 0) {
      // Called again whenever orientation changes, passing the same adapter with the new
      // Orientation.
      BindingAdapters.bindPagination(this.productList, brandViewModelAdapter, brandViewModelOrientationGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {
      // The logo gets the current URL and placeholder; with a null model these are null and 0.
      BindingAdapters.bindImageUrl(this.brandLogo, brandViewModelImageGet, brandViewModelImagePlaceholder);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      BindingAdapters.bindVisibleIf(this.titleView, brandViewModelTitleGetEmptyNot);
      TextViewBindingAdapter.setText(this.titleView, brandViewModelTitleGet);
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // These listener objects never change, so they are attached only under the 0x100 bit.
      this.includedCard.setAllClickListener(this.saveClickListener);
      this.includedCard.setNewestClickListener(this.cancelClickListener);
      this.includedCard.setPriceClickListener(this.editClickListener);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      // The banner's selected state is set from verticalLayout.
      this.includedCard.setSelected(brandViewModelSortSelectedGet);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
      // The name view shows the model's titleText value.
      TextViewBindingAdapter.setText(this.nameText, brandViewModelNameGet);
    }
    // The included bindings run after their inputs were set above, in the same pass.
    executeBindingsOn(includedCard);
    executeBindingsOn(emptyView);
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // callbackArg_0 is the ClickListener id given in the constructor: 1, 2 or 3.
    switch(callbackArg_0) {
      // The model is held as ProductListViewModel here; since BrandProductsViewModel values are
      // stored in mBrandViewModel and read back as that type in case 3, BrandProductsViewModel
      // must be a subtype.
      case 1: {
        // localize variables for thread safety
        // brandViewModel
        ProductListViewModel brandViewModel = this.mBrandViewModel;
        // brandViewModel != null
        boolean brandViewModelJavaLangObjectNull = false;

        brandViewModelJavaLangObjectNull = (brandViewModel) != (null);
        // A click made before any model is set does nothing; the same check guards cases 2 and 3.
        if (brandViewModelJavaLangObjectNull) {

          brandViewModel.showFilter();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // brandViewModel
        ProductListViewModel brandViewModel = this.mBrandViewModel;
        // brandViewModel != null
        boolean brandViewModelJavaLangObjectNull = false;

        brandViewModelJavaLangObjectNull = (brandViewModel) != (null);
        if (brandViewModelJavaLangObjectNull) {

          brandViewModel.showSortDialog();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // brandViewModel
        BrandProductsViewModel brandViewModel = this.mBrandViewModel;
        // brandViewModel != null
        boolean brandViewModelJavaLangObjectNull = false;

        brandViewModelJavaLangObjectNull = (brandViewModel) != (null);
        if (brandViewModelJavaLangObjectNull) {

          // toggleOrientation exists only on the subclass type, which is why case 3 uses
          // BrandProductsViewModel.
          brandViewModel.toggleOrientation();
        }
        break;
      }
    }
  }
}
