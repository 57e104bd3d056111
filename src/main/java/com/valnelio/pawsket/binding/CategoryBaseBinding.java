/*
 * Abstract base for a binding with one label TextView and a bindable CategoryItem; a subclass
 * passes the mapped label and its observable field count through the constructor to
 * ViewDataBinding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.screens.autoship.category.CategoryItem;

public abstract class CategoryBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView label;

  @Bindable
  protected CategoryItem categoryDetails;

  protected CategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
