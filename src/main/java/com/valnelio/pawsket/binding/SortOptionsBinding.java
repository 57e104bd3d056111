/*
 * Base binding for a sort-options row with three selectable options (all, newest, price), exposing
 * the option layouts, one icon and one label. It also carries bindable click listeners for each
 * option and a selected flag. Concrete subclasses implement the four setters that store these
 * values and refresh the views.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SortOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allOption;

  @NonNull
  public final LinearLayout newestOption;

  @NonNull
  public final LinearLayout priceOption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @Bindable
  protected View.OnClickListener allClickListener;

  /**
   * A boxed Boolean, so it can be null as well as true or false; the setter accepts null.
   */
  @Bindable
  protected Boolean selected;

  @Bindable
  protected View.OnClickListener newestClickListener;

  @Bindable
  protected View.OnClickListener priceClickListener;

  /**
   * allIcon, newestIcon, allText and newestText are passed in but not kept, so only icon and label
   * are reachable through this type.
   */
  protected SortOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allOption, LinearLayout newestOption, LinearLayout priceOption,
      ImageView allIcon, ImageView newestIcon, ImageView icon, TextView allText, TextView label,
      TextView newestText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allOption = allOption;
    this.newestOption = newestOption;
    this.priceOption = priceOption;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Each option has its own listener field and setter; setting one leaves the other two unchanged.
   */
  public abstract void setAllClickListener(@Nullable View.OnClickListener allClickListener);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setNewestClickListener(@Nullable View.OnClickListener newestClickListener);

  public abstract void setPriceClickListener(@Nullable View.OnClickListener priceClickListener);
}
