/*
 * Holds a filter options list: a RecyclerView, two text views and the FilterOptionsViewModel that
 * drives them. The views come from a subclass, and the list and the two texts become public final
 * fields.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.view.filter.FilterOptionsViewModel;

public abstract class FilterListBinding2 extends ViewDataBinding {

  @NonNull
  public final RecyclerView list;
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView secondaryText;

  @Bindable
  protected FilterOptionsViewModel viewModel;

  /**
   * The arguments run separator, list, scroll view, then each text followed by its icon.
   * primaryText and secondaryText are both TextViews, so swapping them compiles.
   */
  protected FilterListBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View footerSeparator,
      RecyclerView list,
      NestedScrollView scrollView,
      TextView primaryText,
      TextView primaryIcon,
      TextView secondaryText,
      TextView secondaryIcon
  ) {
    // The base class is initialized first, then each exposed view is stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
