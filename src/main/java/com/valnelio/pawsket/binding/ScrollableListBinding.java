/*
 * Holds a scrollable list layout's loading button, recycler view, header and footer text views,
 * and a bindable OptionListViewModel for subclasses to bind from.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.di.OptionListViewModel;

abstract public class ScrollableListBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LoadingButton mButton;
  @NonNull
  public final RecyclerView mRecyclerView;
  @NonNull
  public final TextView mHeaderView;
  @NonNull
  public final TextView mFooterView;
  // variables
  @Bindable
  protected OptionListViewModel mViewModel;

  /**
   * Passes the component, root and local field count to ViewDataBinding and keeps the button,
   * recycler view, header and footer in final fields; the other view arguments are not kept.
   */
  protected ScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton button, View view, RecyclerView recyclerView, NestedScrollView nsvParent,
      TextView header, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mButton = button;
    this.mRecyclerView = recyclerView;
    this.mHeaderView = header;
    this.mFooterView = footer;
  }
}
