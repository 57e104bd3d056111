/*
 * Base binding for a search toolbar that holds the SearchView together with bindable query-text,
 * click and close listeners and a query string. A concrete subclass must implement the three
 * listener setters, which are expected to store the value in the matching field and refresh the
 * bound view.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchToolbarBinding extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  @Bindable
  protected SearchView.OnQueryTextListener queryTextListener;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected SearchView.OnCloseListener closeListener;

  @Bindable
  protected String query;

  protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
  }

  /**
   * Accepts null; what a null listener does to the view depends on the implementing subclass.
   */
  public abstract void setQueryTextListener(@Nullable SearchView.OnQueryTextListener queryTextListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setCloseListener(@Nullable SearchView.OnCloseListener closeListener);
}
