/*
 * Binds a DialogData view model to a dialog with a close button, an icon, a title and a message.
 * setViewModel stores the model, sets a dirty bit and requests a rebind. executeBindings later
 * copies and clears the flags under the object lock, reads the model's subtitle, icon, message and
 * title, and then sets the text, image and visibility of each view. Bit 0x1 marks a new model and
 * bit 0x2 marks a full invalidation, which also attaches the close button's click listener through
 * the binding component. A close-button click comes back through onItemClick, which calls
 * invokeAction on the model if one is set.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.util.BindingAdapters;

/** An implementation of the bindings for the action button dialog. */
public class ActionButtonBinding extends ActionDialogBinding implements ClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final @Nullable
  SparseIntArray sparseIncludes;

  static {
    // There are no included layouts and no views mapped only by id, so mapBindings gets null for
    // both.
    includedLayouts = null;
    sparseIncludes = null;
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener clickListener;

  // variable values
  private long dirtyFlags = -1L;

  /**
   * mapBindings walks the view tree into a 5-slot array, and the private constructor casts each
   * slot to a fixed view type, so slot order must match the layout's tags.
   */
  public ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts,
        sparseIncludes));
  }

  private ActionButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are registered, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    // Throws if no binding component was supplied, because executeBindings calls getViewBindings
    // on mBindingComponent.
    ensureBindingComponentIsNotNull(AppBindingComponent.class);
    // The tags that mapBindings used to locate each view are cleared once the view is held in a
    // field.
    this.closeButton.setTag(null);
    this.iconImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    // Schedules the first bind with only the full-invalidation bit set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x2 is the full-invalidation bit, and because 0x2 & 0x3 is
      // nonzero it also triggers every view update in executeBindings.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a bind is still owed; there are no child bindings to check.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 11 is the only variable id this binding accepts; any other id returns false without changing
    // state.
    if (11 == variableId) {
      setViewModel((DialogData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DialogData viewModel) {
    // The model is stored before the flag is set, so the scheduled executeBindings reads the new
    // model; notifyPropertyChanged(11) tells property listeners separately.
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during the bind sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final DialogData viewModel = this.mViewModel;
    String viewModelCloseText = null;
    String viewModelMessage = null;
    String viewModelTitle = null;
    Drawable viewModelImage = null;
    boolean viewModelCloseVisible = false;
    boolean viewModelImageVisible = false;
    boolean viewModelTitleVisible = false;
    boolean viewModelMessageVisible = false;

    // With a null model every string and the drawable stay null, so all the checks below run on
    // null values.
    if ((dirtyFlags & 0x3L) != 0) {

      if (viewModel != null) {
          // read viewModel.close
          viewModelCloseText = viewModel.getSubtitle();
          // read viewModel.image
          viewModelImage = viewModel.getIcon();
          // read viewModel.message
          viewModelMessage = viewModel.getMessage();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
      }

      // read viewModel.close.empty
      boolean viewModelCloseEmpty = false;
      // A null string does not count as empty: with a null subtitle the close button stays visible
      // with no text, while "" hides it; title and message follow the same rule.
      if (viewModelCloseText != null) {
          viewModelCloseEmpty = viewModelCloseText.isEmpty();
      }
      // read viewModel.image != null
      viewModelImageVisible = (viewModelImage) != (null);
      // read viewModel.message.empty
      boolean viewModelMessageEmpty = false;
      if (viewModelMessage != null) {
          viewModelMessageEmpty = viewModelMessage.isEmpty();
      }
      // read viewModel.title.empty
      boolean viewModelTitleEmpty = false;
      if (viewModelTitle != null) {
          viewModelTitleEmpty = viewModelTitle.isEmpty();
      }
      // read !viewModel.message.empty
      viewModelMessageVisible = !viewModelMessageEmpty;
      // read !viewModel.title.empty
      viewModelTitleVisible = !viewModelTitleEmpty;
      // read !viewModel.close.empty
      viewModelCloseVisible = !viewModelCloseEmpty;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindVisibleIf(this.closeButton, viewModelCloseVisible);
      TextViewBindingAdapter.setText(this.closeButton, viewModelCloseText);
      // The icon view is shown only for a non-null drawable.
      BindingAdapters.bindVisibleIf(this.iconImage, viewModelImageVisible);
      this.iconImage.setImageDrawable(viewModelImage);
      BindingAdapters.bindVisibleIf(this.titleText, viewModelTitleVisible);
      TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
      BindingAdapters.bindVisibleIf(this.messageText, viewModelMessageVisible);
      TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
    }
    // Only full invalidation attaches the listener; a new model does not need it again, because
    // onItemClick reads mViewModel when the click happens.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mBindingComponent.getViewBindings().bindClickListener(this.closeButton, this.clickListener);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // localize variables for thread safety
    // viewModel
    DialogData viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click made before any model is set does nothing.
    if (viewModelJavaLangObjectNull) {

      viewModel.invokeAction();
    }
  }
}
