/*
 * Holds one selectable row of a selection dialog: a RadioButton and its label, bound to a
 * SelectionItem. A subclass supplies both views and writes the item's values into them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.dialog.selection.SelectionItem;

public abstract class RadioItemBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView labelText;

  @Bindable
  protected SelectionItem viewModel;

  /**
   * The radio button comes before the label; both are kept as public final fields.
   */
  protected RadioItemBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RadioButton radioButton,
      TextView labelText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.labelText = labelText;
  }
}
