/*
 * Holds a settings list screen: a RecyclerView of options and a save LoadingButton, bound to a
 * LanguageViewModel. A subclass passes in the views, and only the button and the list are exposed.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.settings.language.LanguageViewModel;

public abstract class SettingsListBinding extends ViewDataBinding {

  @NonNull
  public final LoadingButton saveButton;

  @NonNull
  public final RecyclerView settingsList;

  @Bindable
  protected LanguageViewModel viewModel;

  /**
   * Arguments run button, icon, list, title. Keep this order, since the constructor picks fields
   * by position.
   */
  protected SettingsListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LoadingButton saveButton,
      View saveIcon,
      RecyclerView settingsList,
      TextView settingsTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.settingsList = settingsList;
  }
}
