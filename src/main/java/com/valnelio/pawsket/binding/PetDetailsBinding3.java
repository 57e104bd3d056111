/*
 * Holds a pet collection detail view: a container, a RecyclerView and name, price and description
 * texts, bound to a PetCollectionViewModel. A subclass passes in the views and this class stores
 * them in public final fields.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.view.pet.pet_details.PetCollectionViewModel;

public abstract class PetDetailsBinding3 extends ViewDataBinding {

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected PetCollectionViewModel viewModel;

  /**
   * The three TextViews come last, in the order name, price, description. Because they share a
   * type, a swap compiles but shows text in the wrong place.
   */
  protected PetDetailsBinding3(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout container,
      ImageView imageView,
      RecyclerView recycler,
      TextView nameText,
      TextView priceText,
      TextView descriptionText
  ) {
    // The base class is set up before the fields; each field is assigned once here and is final
    // from then on.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recycler = recycler;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }
}
