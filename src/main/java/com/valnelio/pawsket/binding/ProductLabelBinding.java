/*
 * Binds an OptionItem to a label row: the label text follows the item's title, and the icon image
 * is visible only while the item's checked flag is true. Bits 1 and 2 mark changes to the observed
 * title and checked fields, 4 a new item and 8 a full invalidation. executeBindings reads and
 * updates only the halves whose bits are set.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.util.BindingAdapters;

public class ProductLabelBinding extends ProductImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, all three views are located through their layout tags, which the constructor
   * clears afterwards.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
    @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
  private final TextView label;

  private long dirtyFlags = -1;


  public ProductLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private ProductLabelBinding(
          DataBindingComponent bindingComponent,
          View root,
          Object[] bindings
  ) {
    // Two observable slots: 0 for the title and 1 for the checked flag.
    super(bindingComponent, root, 2,
            (ImageView) bindings[2]);

    iconImage.setTag(null);
    container = (ConstraintLayout) bindings[0];
    container.setTag(null);
    label = (TextView) bindings[1];
    label.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  protected void executeBindings() {
    String title = null;
    boolean showLabel = false;
    long dirtyFlags;

    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    OptionItem labelItem = itemModel;

    ObservableField<String> optionItemTitle = null;
    ObservableBoolean optionItemChecked = null;

    if ((dirtyFlags & 15L) != 0) {
      // Mask 13 is bits 1, 4 and 8, the title side; mask 14 is bits 2, 4 and 8, the checked side.
      if ((dirtyFlags & 13L) != 0) {
        if (labelItem != null) {
          optionItemTitle = labelItem.title;
        }

        updateRegistration(0, optionItemTitle);
        if (optionItemTitle != null) {
          title = optionItemTitle.get();
        }
      }

      if ((dirtyFlags & 14L) != 0) {
        if (labelItem != null) {
          optionItemChecked = labelItem.checked;
        }

        // A null item or flag leaves showLabel false, so the icon is hidden.
        updateRegistration(1, optionItemChecked);
        if (optionItemChecked != null) {
          showLabel = optionItemChecked.get();
        }
      }
    }

    // When checked toggles, bit 2 is set: 2 & 14 is non-zero, so the icon is updated, while 2 & 13
    // is zero, so the label text is left alone.
    if ((dirtyFlags & 14L) != 0) {
      // Make sure mark is shown only when selected
      BindingAdapters.bindVisibleIf(iconImage, showLabel);
    }

    if ((dirtyFlags & 13L) != 0) {
      TextViewBindingAdapter.setText(label, title);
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
      // Bit 8 alone satisfies both masks, so every view is rebound on the next pass.
      dirtyFlags = 8;
    }

    requestRebind();
  }

  public void setViewModel(@Nullable OptionItem item) {
    this.itemModel = item;
    synchronized (this) {
      dirtyFlags |= 4;
    }

    this.notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1:
        // The checked flag is handled by onChangeLoading, which sets bit 2.
        return onChangeLoading((ObservableBoolean) object, fieldId);
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setViewModel((OptionItem) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }

      return true;
    }

    return false;
  }

  /**
   * Only property id 0, the id ObservableBoolean uses for its changes, marks the flag; any other
   * id returns false and triggers no rebind.
   */
  private boolean onChangeLoading(ObservableBoolean checked, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2;
      }

      return true;
    }

    return false;
  }
}
