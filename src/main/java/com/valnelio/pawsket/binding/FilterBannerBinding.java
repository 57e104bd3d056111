/*
 * Holds one filter banner row: the filterText view and the FilterItemViewModel bound to it. A
 * subclass passes in the resolved views, and only the text view is kept as a field.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.filter.FilterItemViewModel;

public abstract class FilterBannerBinding extends ViewDataBinding {

  @NonNull
  public final TextView filterText;

  @Bindable
  protected FilterItemViewModel viewModel;

  /**
   * The imageView argument comes before filterText, so callers must keep that order.
   */
  protected FilterBannerBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView imageView,
      TextView filterText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterText = filterText;
  }
}
