/*
 * A base activity for screens that pair a data-binding layout with a view model from
 * ViewModelFactory, and that carries out that view model's routing, dialog and permission
 * requests. onCreate first obtains the view model, then builds the content. The content goes
 * either straight into the window or into base_layout, which holds a drawer, a content container
 * and two view stubs. The view model's loading, progress and message LiveData switch between those
 * stubs and the content. Later lifecycle callbacks forward to the view model, and a subclass
 * supplies the layout, the view model class and optional hooks such as isDrawerEnabled or
 * getNavController.
 */
package com.valnelio.pawsket.ui.base;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.ActionDialogBinding;
import com.valnelio.pawsket.binding.ActivityBaseBinding;
import com.valnelio.pawsket.binding.ProductListBindingBase;
import com.valnelio.pawsket.binding.ShimmerBinding;
import com.valnelio.pawsket.common.dialog.DialogButtons;
import com.valnelio.pawsket.common.dialog.DialogText;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.helpers.LifecycleComponent;
import com.valnelio.pawsket.livedata.CheckedItem;
import com.valnelio.pawsket.ui.base.dialog.BaseDialogFragment;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertDialogFragment;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.base.dialog.message.MessageDialogFragment;
import com.valnelio.pawsket.ui.base.dialog.message.MessageViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.ui.view.login.LoginActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.DisplayUtils;
import com.valnelio.pawsket.util.EventLogger;
import com.valnelio.pawsket.util.LocaleContexts;
import com.valnelio.pawsket.viewmodel.ViewModelFactory;
import com.valnelio.pawsket.screens.home.header.HeaderViewModel;
import com.valnelio.pawsket.screens.home.item.IconListViewModel;

import app.labels.a;

import java.util.Calendar;
import java.util.Date;

/**
 * Tells data binding to set the app:srcCompat attribute on an ImageView by calling
 * setImageDrawable.
 */
@BindingMethods({
    @BindingMethod(type = ImageView.class,
                   attribute = "app:srcCompat",
                   method = "setImageDrawable")
})
public abstract class BaseBindingActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity
    implements FragmentDelegate {

  static {
    // Runs once when the class loads, before any subclass inflates a layout, so vector drawables
    // can be loaded from resources on older platforms.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  // Binding of base_layout, set only when initContentView wraps the screen layout. It stays null
  // when the layout is set directly, and the stub and content getters then return null.
  ActivityBaseBinding rootBinding;
  // Header view model, created only when the drawer stub inflates (bindMainViewModel). Until then
  // the header-forwarding methods do nothing.
  HeaderViewModel mainViewModel;
  // Created only by setupDrawerContent. onResume uses it whenever isDrawerEnabled is true, so a
  // subclass that enables the drawer must also get the drawer stub inflated.
  private IconListViewModel drawerViewModel;
  // Binding of the subclass's own layout, which receives the view model under
  // getBindingVariableId.
  private T binding2;
  private V viewModel;
  private DrawerLayout drawerLayout;
  // Dismissed by hideKeyboard3 only when it exists and is showing.
  private Dialog loadingDialog;
  // Root view whose global layout changes drive the keyboard detection. addKeyboardListener sets
  // it.
  private ViewGroup rootView;
  // Keyboard detection: after each layout pass, the gap between the full root height and the
  // bottom of the visible frame is taken as the keypad height.
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      Rect r = new Rect();
      rootView.getWindowVisibleDisplayFrame(r);
      int screenHeight = rootView.getRootView().getHeight();

      // r.bottom is the position above soft keypad or device button.
      // if keypad is shown, the r.bottom is smaller than that before.
      int keypadHeight = screenHeight - r.bottom;

      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseBindingActivity.this);

      // Example: root height 2000 and r.bottom 1200 give 800 > 300, so the keyboard counts as
      // shown. With r.bottom 1900 the gap is 100, so it counts as hidden, which keeps a navigation
      // bar from looking like a keyboard.
      if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
        // keyboard is opened
        onKeyboardShown();
        // The subclass hook runs first, then a local broadcast goes to in-app receivers listening
        // for the shown action.
        Intent intent = new Intent(a.a(-46753547887619L));
        localBroadcastManager.sendBroadcast(intent);
      } else {
        // keyboard is closed
        onKeyboardHidden();
        Intent intent = new Intent(a.a(-46817972397059L));
        localBroadcastManager.sendBroadcast(intent);
      }
    }
  };
  // Guards addKeyboardListener against registering the listener twice, and tells onDestroy whether
  // there is anything to remove.
  private boolean listenerAttached
      = false;

  // Inflates drawer_layout and sizes the drawer container: minimum width is 80% of the screen
  // (1080 px gives 864) and minimum height is the full screen. The existing first child is then
  // bound to the drawer view model before the drawer is unlocked.
  private void setupDrawerContent(final LinearLayout drawerStub) {
    ViewDataBinding contentView = DataBindingUtil.inflate(LayoutInflater.from(BaseBindingActivity.this),
        R.layout.drawer_layout, null, false);
    drawerStub.setMinimumWidth((int) (DisplayUtils.getScreenWidth(this) * 0.8));
    drawerStub.setMinimumHeight(DisplayUtils.getScreenHeight(this));
    drawerViewModel = createDrawerViewModel();
    // Binds the container's first child, not the freshly inflated contentView, so the drawer
    // layout must already sit inside drawerStub.
    ProductListBindingBase binding = DataBindingUtil.bind(drawerStub.getChildAt(0));
    if (binding != null) {
      binding.setRecyclerModel(drawerViewModel);
      binding.executePendingBindings();
    }
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
  }

  // Binds and shows or hides the primary stub from the view model's loading state. Both checks let
  // screens without base_layout or without a stub skip the setup.
  private void setupPrimaryStub() {
    if (getPrimaryViewStub() == null) {
      return;
    }
    ViewStub viewStub = getPrimaryViewStub().getViewStub();
    if (viewStub == null) {
      return;
    }
    // The ViewStub is captured here and reused by the observers. Setting a ViewStub visible
    // inflates it, which fires this listener, and later visibility changes still reach the
    // inflated view.
    getPrimaryViewStub().setOnInflateListener((stub, inflated) -> bindLoadingStub(viewStub, stub, inflated));
    //Primary stub manages the loader visibility
    getViewModel().getLoadingState().observe(this, state -> toggleLoadingStub(viewStub, (Boolean) state));
  }

  // Observes the message state against the primary stub. Only initContentView calls it, and only
  // when the primary stub proxy exists.
  private void observeSecondaryStub() {
    ViewStub viewStub = getPrimaryViewStub().getViewStub();
    if (viewStub == null) {
      return;
    }

    viewModel.getMessageState().observe(this, statusItem -> applyStatusStub(viewStub, (CheckedItem<DialogData>) statusItem));
  }

  // Counterpart of setupPrimaryStub for the secondary stub, driven by the progress state. Unlike
  // the primary path, it does not null-check the proxy, so it relies on rootBinding existing.
  private void setupSecondaryStub() {
    ViewStub viewStub = getSecondaryViewStub().getViewStub();
    if (viewStub == null) {
      return;
    }
    getSecondaryViewStub().setOnInflateListener((stub, inflated) -> bindToolbarStub(stub, inflated));
    //Secondary stub manages the loader visibility
    getViewModel().getProgressState().observe(this, isLoading -> toggleContentStub(viewStub, (Boolean) isLoading));
  }

  // The inflate listener must be set before viewStub.inflate(), because bindMainViewModel creates
  // mainViewModel inside it. The drawer is then either populated or locked closed depending on
  // isDrawerEnabled.
  private void inflateDrawerStub(final ViewStubProxy drawerStub, LinearLayout drawerStubView) {
    ViewStub viewStub = drawerStub.getViewStub();
    if (viewStub == null) {
      return;
    }
    drawerStub.setOnInflateListener((stub, inflated) -> bindMainViewModel(stub, inflated));
    viewStub.inflate();
    if (isDrawerEnabled()) {
      setupDrawerContent(drawerStubView);
    } else {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
  }

  // Builds but does not show a bottom sheet for layoutRes. The sheet is bound to the given view
  // model, whose ScreenView callbacks close the sheet. Callers decide when to call show().
  private <VM extends BaseViewModel<ScreenView>> BottomSheetDialog buildBottomSheet(int layoutRes, final VM viewModel,
                                                                                    DialogText onRefresh,
                                                                                    DialogText onStart,
                                                                                    OnItemClickListener onItemClick,
                                                                                    DialogButtons onRestoreState,
                                                                                    final DialogInterface.OnCancelListener onCancel,
                                                                                    boolean isCancelable, boolean isRounded) {
    // Sets the default binding component before inflating, so bindings created next get a
    // LifecycleComponent for this activity's lifecycle.
    DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
    final ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseBindingActivity.this),
        layoutRes, null, false);

    final BottomSheetDialog newDialog;
    // isRounded picks the platform-theme BottomSheetDialog with the circular style. Otherwise the
    // rounded bottom sheet library's dialog is used.
    if (isRounded) {
      newDialog = new BottomSheetDialog(BaseBindingActivity.this, R.style.CommonUtils_CircularBottomSheetDialog_Theme);
    } else {
      newDialog = new com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog(BaseBindingActivity.this);
    }
    // Every callback dismisses the dialog first, then forwards to its optional callback; a null
    // callback just dismisses. onViewStarted forwards nothing, and onBack forwards to the onStart
    // callback.
    viewModel.setBinding(new ScreenView() {
      @Override
      public void onViewStarted() {
        newDialog.dismiss();
      }

      @Override
      public void onRefresh() {
        newDialog.dismiss();
        if (onRefresh != null) {
          onRefresh.onAction();
        }
      }

      @Override
      public void showViewById(int id, int position) {
        newDialog.dismiss();
        if (onItemClick != null) {
          onItemClick.onItemClick(id, position);
        }
      }

      @Override
      public void onBack() {
        newDialog.dismiss();
        if (onStart != null) {
          onStart.onAction();
        }
      }

      @Override
      public void onRestoreState(Bundle savedInstance) {
        newDialog.dismiss();
        if (onRestoreState != null) {
          onRestoreState.onResult(savedInstance);
        }
      }
    });

    // Uses the literal 31, the same value getBindingVariableId returns by default, so an override
    // of that method does not affect dialogs.
    viewBinding.setVariable(31, viewModel);
    viewBinding.executePendingBindings();

    newDialog.setCancelable(isCancelable);
    // A null onCancel keeps whatever cancel behaviour the dialog already has.
    if (onCancel != null) {
      newDialog.setOnCancelListener(onCancel);
    }

    newDialog.setContentView(viewBinding.getRoot());
    return newDialog;
  }

  // Allows navigation only when the current destination has an action for the id, and that action
  // points to a real destination other than the current one. Example: current destination 5 with
  // an action leading to 5 is rejected, which stops re-opening the same screen.
  private boolean canNavigateTo(@IdRes int navigatableId) {
    NavDestination destination = getNavController().getCurrentDestination();

    return destination != null
        && destination.getAction(navigatableId) != null
        && destination.getAction(navigatableId).getDestinationId() != 0
        && destination.getAction(navigatableId).getDestinationId() != destination.getId();
  }

  // Drawer and header view models are built the same way: activity-scoped, with this activity as
  // router, binding and lifecycle owner.
  private IconListViewModel createDrawerViewModel() {
    ViewModelProvider.Factory mainFactory = new ViewModelFactory(getClass());
    IconListViewModel newViewModel
        = new ViewModelProvider(this, mainFactory)
        .get(IconListViewModel.class);
    newViewModel.setRouter(this);
    newViewModel.setBinding(this);
    newViewModel.setLifecycleOwner(this);
    return newViewModel;
  }

  private HeaderViewModel createMainViewModel() {
    ViewModelProvider.Factory mainFactory = new ViewModelFactory(getClass());
    HeaderViewModel newViewModel
        = new ViewModelProvider(this, mainFactory)
        .get(HeaderViewModel.class);
    newViewModel.setRouter(this);
    newViewModel.setBinding(this);
    newViewModel.setLifecycleOwner(this);
    return newViewModel;
  }

  // Runs before initContentView. The provider is scoped to this activity, so a configuration
  // change returns the existing view model instead of a new one.
  @SuppressWarnings("unchecked")
  private void initViewModel(Class<V> viewModelClass) {
    ViewModelProvider.Factory factory = new ViewModelFactory(getClass());
    viewModel = (V) new ViewModelProvider(this, factory)
        .get(viewModelClass);
    viewModel.setRouter(this);
    viewModel.setLifecycleOwner(this);
    // attachViewModel runs before any layout is inflated, so getBinding still returns null inside
    // it.
    attachViewModel(viewModel);
  }

  // Runs when the primary stub inflates: it binds the default banner style, then observes message
  // state so later messages rebind the stub and switch its visibility.
  private void bindLoadingStub(final ViewStub viewStub, final ViewStub stub, View inflated) {
    ActionDialogBinding viewBinding = DataBindingUtil.bind(inflated);
    if (viewBinding != null) {
      viewBinding.setViewModel(createBannerStyle());
      viewModel.getMessageState().observe(this, item -> applyStateToStub(viewBinding, viewStub, (CheckedItem<DialogData>) item));
    }
  }

  // Loading and content are mutually exclusive: while loading, the primary stub shows and the
  // secondary stub and content hide. When loading ends, only the primary stub hides and the
  // content shows again.
  private void toggleLoadingStub(ViewStub viewStub, Boolean isLoading) {
    if (isLoading) {
      viewStub.setVisibility(View.VISIBLE);
      if (getSecondaryViewStub().getViewStub() != null) {
        getSecondaryViewStub().getViewStub().setVisibility(View.GONE);
      }
      getContentView().setVisibility(View.GONE);
    } else {
      viewStub.setVisibility(View.GONE);
      getContentView().setVisibility(View.VISIBLE);
    }
  }

  // A checked item shows the primary stub with the item's data. If the stub is not inflated yet,
  // the data is bound from the inflate listener, which replaces the proxy's earlier listener. An
  // unchecked item hides the stub and shows the content.
  private void applyStatusStub(ViewStub viewStub, CheckedItem<DialogData> statusItem) {
    if (statusItem.isChecked()) {
      if (getPrimaryViewStub().isInflated()) {
        ActionDialogBinding viewBinding = DataBindingUtil.bind(getPrimaryViewStub().getRoot());
        if (viewBinding != null) {
          viewBinding.setViewModel(statusItem.getItem());
        }
      } else {
        getPrimaryViewStub().setOnInflateListener((stub, inflated) -> {
          ActionDialogBinding viewBinding = DataBindingUtil.bind(inflated);
          if (viewBinding != null) {
            viewBinding.setViewModel(statusItem.getItem());
          }
        });
      }
      // Setting the stub visible inflates it if needed, so the listener above runs before this
      // call returns.
      viewStub.setVisibility(View.VISIBLE);
      if (getSecondaryViewStub().getViewStub() != null) {
        getSecondaryViewStub().getViewStub().setVisibility(View.GONE);
      }
      getContentView().setVisibility(View.GONE);
    } else {
      viewStub.setVisibility(View.GONE);
      getContentView().setVisibility(View.VISIBLE);
    }
  }

  // Runs when the secondary stub inflates. Its visibility, loading LiveData and the two integer
  // settings come from the overridable hooks isStatusBarVisible, onBackPressed2 and
  // onRefreshRequested.
  private void bindToolbarStub(ViewStub stub, View inflated) {
    ShimmerBinding viewBinding = DataBindingUtil.bind(inflated);
    if (viewBinding != null) {
      viewBinding.setVisible(isStatusBarVisible());
      viewBinding.setLoading(getViewModel().getProgressState());
      viewBinding.setItemSpacing(onBackPressed2());
      viewBinding.setSpanCount(onRefreshRequested());
    }
  }

  // Mirror of toggleLoadingStub for progress state, which hides the primary stub instead of the
  // secondary.
  private void toggleContentStub(ViewStub viewStub, Boolean isLoading) {
    if (isLoading) {
      viewStub.setVisibility(View.VISIBLE);
      if (getPrimaryViewStub().getViewStub() != null) {
        getPrimaryViewStub().getViewStub().setVisibility(View.GONE);
      }
      getContentView().setVisibility(View.GONE);
    } else {
      viewStub.setVisibility(View.GONE);
      getContentView().setVisibility(View.VISIBLE);
    }
  }

  private void bindMainViewModel(ViewStub stub, View inflated) {
    mainViewModel = createMainViewModel();
    ViewDataBinding viewBinding = DataBindingUtil.bind(inflated);
    if (viewBinding != null) {
      viewBinding.setVariable(31, mainViewModel);
    }
  }

  // Same switching as applyStatusStub, but on a binding that already exists. Each stub and the
  // content view are null-checked, so it tolerates screens without base_layout.
  private void applyStateToStub(ActionDialogBinding viewBinding, ViewStub viewStub, CheckedItem<DialogData> item) {
    if (item.isChecked()) {
      viewBinding.setViewModel(item.getItem());
      viewStub.setVisibility(View.VISIBLE);
      if (getSecondaryViewStub() != null && getSecondaryViewStub().getViewStub() != null) {
        getSecondaryViewStub().getViewStub().setVisibility(View.GONE);
      }
      if (getContentView() != null) {
        getContentView().setVisibility(View.GONE);
      }
    } else {
      viewStub.setVisibility(View.GONE);
      if (getContentView() != null) {
        getContentView().setVisibility(View.VISIBLE);
      }
    }
  }

  // The screen layout is inflated detached first, then base_layout becomes the window content, and
  // the screen layout is added to its content container. Standalone screens, or ones that skip
  // inflation, set their own layout as the whole content.
  private void initContentView() {
    DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));

    if (!isStandalone() && shouldInflateLayout()) {
      binding2 = DataBindingUtil.inflate(LayoutInflater.from(BaseBindingActivity.this),
          getLayoutResId(), null, false);
      rootBinding = DataBindingUtil.setContentView(BaseBindingActivity.this, R.layout.base_layout);

      drawerLayout = rootBinding.drawerLayout;

      // The drawer stub is inflated only when data-binding stubs are in use. Otherwise the drawer
      // stays locked closed.
      if (shouldUseDataBindingStub()) {
        inflateDrawerStub(rootBinding.drawerStub, rootBinding.drawerContent);
      } else {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      }
      rootBinding.contentContainer.addView(binding2.getRoot());
    } else {
      binding2 = DataBindingUtil.setContentView(BaseBindingActivity.this, getLayoutResId());
    }

    // Keeps the view model from initViewModel. executePendingBindings pushes it into the views at
    // once, not on the next frame.
    viewModel = viewModel == null ? getViewModel() : viewModel;
    binding2.setVariable(getBindingVariableId(), viewModel);
    binding2.executePendingBindings();

    // Stub wiring needs base_layout, so standalone screens skip it. shouldSetupStubs lets a
    // subclass turn off loading and progress switching while keeping message handling.
    if (!isStandalone()) {
      if (shouldSetupStubs()) {
        setupPrimaryStub();
        setupSecondaryStub();
      }
      if (getPrimaryViewStub() != null) {
        observeSecondaryStub();
      }
    }
  }

  // Dismisses the dialog shown under supportTag, if any. A fragment under that tag must be a
  // DialogFragment because it is cast. Dismissing with state loss allowed still works after
  // onSaveInstanceState. An IllegalStateException is logged, not thrown.
  @Override
  public void showMessage2(String supportTag) {
    Fragment previous = getSupportFragmentManager().findFragmentByTag(supportTag);
    if (previous != null) {
      DialogFragment dialogFragment = (DialogFragment) previous;

      try {
        dialogFragment.dismissAllowingStateLoss();
      } catch (IllegalStateException exception) {
        EventLogger.getInstance().logEvent(BaseDialogFragment.class.getSimpleName(),
            a.a(-22710320964611L) + exception);
      }

    }
  }

  @Override
  public void openScreen(Class keyClass, Class<? extends BaseBindingActivity> destination, Bundle bundle) {
    // Routing stays disabled until onPause or onResume turns it back on, which stops a second
    // route starting while this one opens.
    getViewModel().setRoutingDisabled(true);

    closeDrawerIfOpen();
    Intent intent = new Intent(this, destination);

    if (bundle != null) {
      intent.putExtras(bundle);
    }

    if (keyClass != null) {
      // keyClass, when given, travels as an extra under a fixed key. The same key-class pattern
      // appears in replaceScreen and navigateTo.
      intent.putExtra(a.a(-22761860572163L), keyClass);
    }

    startActivity(intent);
  }

  // On API 23 and later, sets or clears only the light-status-bar flag, keeping the other system
  // UI flags through OR and AND-NOT, then applies getStatusBarColorRes. onStart calls it, so it
  // runs each time the screen becomes visible.
  protected void trackPageView() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      if (isLightStatusBar()) {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      } else {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
      getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColorRes()));
    }

    getViewModel().isBackAllowed();
  }

  // This and showInfo, showActionMessage and setBackEnabled forward to the header view model. They
  // do nothing when stubs are off or the drawer stub never inflated.
  @Override
  public void setLoading2(boolean isLoading) {
    if (!shouldUseDataBindingStub()) return;

    if (mainViewModel != null) {
      mainViewModel.setShowBanner(isLoading);
    }
  }

  // Shows a plain inflated layout, with no binding or view model, in a rounded sheet that is
  // displayed at once.
  public void showCustomBottomSheet(int layoutRes) {
    DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
    View contentView = getLayoutInflater().inflate(layoutRes, null);

    com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog dialog = new com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog(this);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {

      }
    });
    dialog.setContentView(contentView);
    dialog.show();
  }

  // Only the first call takes effect, so a later call with another root view is ignored. onDestroy
  // removes the listener.
  protected void addKeyboardListener(ViewGroup rootView) {
    if (listenerAttached) {
      return;
    }
    this.rootView = rootView;
    this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    listenerAttached = true;
  }

  // Shown immediately, cancelable, not circular-themed, with only refresh and start callbacks.
  public <VM extends BaseViewModel<ScreenView>> void showLayoutScreen(@LayoutRes int fragmentLayoutId, final VM viewModel,
      DialogText onRefresh, DialogText onStart) {
    showCustomDialog(fragmentLayoutId, viewModel, onRefresh, onStart, null, null, null, true, false);
  }

  @Override
  public void replaceScreen(Class keyClass, Class<? extends BaseBindingActivity> destination, Bundle bundle) {
    finish();
    closeDrawerIfOpen();
    Intent intent = new Intent(this, destination);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    if (keyClass != null) {
      intent.putExtra(a.a(-22804810245123L), keyClass);
    }
    startActivity(intent);
  }

  public void showOptionsDialog(String title, String message, String okButton,
      String cancelButton, AlertListener alertListener, String supportTag, boolean cancelable) {
    showDialogWithCancel(title, message, okButton, cancelButton,
        alertListener, supportTag, cancelable, false);
  }

  // The same sequence is used by showError, showConfirmDialog and showDialogWithCancel: dismiss
  // any dialog under the tag, remove its fragment in a new transaction, add the transaction to the
  // back stack, then show only if the activity is still alive. show commits the transaction.
  @Override
  public void showDialog(String title, String message, String okButton,
      String cancelButton, AlertListener alertListener, String supportTag) {
    showMessage2(supportTag);
    Fragment previous;
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    previous = getSupportFragmentManager().findFragmentByTag(supportTag);
    if (previous != null) {
      fragmentTransaction.remove(previous);
    }
    fragmentTransaction.addToBackStack(null);

    BaseDialogFragment dialogFragment = AlertDialogFragment.newInstance(title, message,
        okButton, cancelButton, alertListener, getClass());

    if (!isDestroyed() && !isFinishing()) {
      dialogFragment.show(fragmentTransaction, supportTag);
    }
  }

  // The isDrawerEnabled check comes first, so drawerLayout is read only on screens that claim a
  // drawer.
  public void closeDrawerIfOpen() {
    if (isDrawerEnabled() && drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();
    }
  }

  @Override
  public void showError(MessageViewModel errorMessage, final String supportTag) {
    // Unlike showDialog, the whole sequence is guarded: an IllegalStateException from a
    // state-saved fragment manager is logged, and no dialog appears.
    try {
      showMessage2(supportTag);
      Fragment previous;
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      previous = getSupportFragmentManager().findFragmentByTag(supportTag);
      if (previous != null) {
        fragmentTransaction.remove(previous);
      }
      fragmentTransaction.addToBackStack(null);

      BaseDialogFragment dialogFragment = MessageDialogFragment.newInstance(errorMessage);

      if (!isDestroyed() && !isFinishing()) {
        dialogFragment.show(fragmentTransaction, supportTag);
      }
    } catch (IllegalStateException e) {
      EventLogger.getInstance().logEvent(a.a(-23041033446403L), e.getMessage());
    }
  }

  @Override
  public void navigateTo(Class keyClass, Class<? extends BaseBindingActivity> destination, Bundle bundle) {
    Intent intent = new Intent(this, destination);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    if (bundle != null) {
      intent.putExtras(bundle);
    }

    if (keyClass != null) {
      intent.putExtra(a.a(-22607241749507L), keyClass);
    }

    finishAffinity();
    startActivity(intent);
  }

  @Override
  public void navigateToAction(int requestCode, Bundle bundle) {
    Intent intent = new Intent();
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    setResult(requestCode, intent);
    finish();
  }

  @Override
  public void showConfirmDialog(String title, String message, String okButton,
      String cancelButton, AlertListener alertListener, String supportTag) {
    try {
      //Dismiss previous dialogues
      showMessage2(supportTag);

      Fragment previous;
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      previous = getSupportFragmentManager().findFragmentByTag(supportTag);
      if (previous != null) {
        fragmentTransaction.remove(previous);
      }
      fragmentTransaction.addToBackStack(null);

      BaseDialogFragment dialogFragment = AlertDialogFragment.newInstanceWithOptions(title, message,
          okButton, cancelButton, alertListener,
          getClass(), true, true);
      if (!isDestroyed() && !isFinishing()) {
        dialogFragment.show(fragmentTransaction, supportTag);
      }
    } catch (IllegalStateException e) {
      EventLogger.getInstance().logEvent(a.a(-22955134100483L), e.getMessage());
    }
  }

  @Override
  public void showDatePicker2(DatePickerDialog.OnDateSetListener listener, Calendar userSelectedCalendar) {
    showDateRangePicker2(listener, userSelectedCalendar, Calendar.getInstance().getTime(), null);
  }

  // Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for a map marker. The
  // drawable needs a positive intrinsic width and height, because createBitmap rejects zero or
  // negative sizes.
  protected BitmapDescriptor createMarkerIcon(@DrawableRes int id) {
    Drawable shape = ResourcesCompat.getDrawable(getResources(), id, null);
    Bitmap bitmap = Bitmap.createBitmap(shape.getIntrinsicWidth(), shape.getIntrinsicHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    shape.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    shape.draw(canvas);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  // The content container inside base_layout, or null when the screen layout was set directly.
  protected View getContentView() {
    return rootBinding == null ? null : rootBinding.contentContainer;
  }

  @Override
  public void showInfo(String message) {
    if (!shouldUseDataBindingStub()) return;

    if (mainViewModel != null) {
      mainViewModel.setTitle(message);
    }
  }

  protected ViewStubProxy getPrimaryViewStub() {
    return rootBinding == null ? null : rootBinding.primaryStub;
  }

  /**
   * Secondary stubs are loaded as per the activity
   */
  protected ViewStubProxy getSecondaryViewStub() {
    return rootBinding == null ? null : rootBinding.secondaryStub;
  }

  public T getBinding() {
    return binding2;
  }

  protected V getViewModel() {
    return viewModel;
  }

  @Override
  public void showWarning(String platformVersion) {
    Intent i = new Intent(a.a(-46478669980675L));
    i.setData(Uri.parse(platformVersion));

    startActivity(i);
  }

  // Asks for logout confirmation under one tag. Confirming dismisses the dialog and opens
  // LoginActivity through openScreen, and cancelling only dismisses it.
  @Override
  public void finishScreen() {
    showOptionsDialog(CommonUtils.getResourceString(R.string.logout_title), CommonUtils.getResourceString(R.string.logout_message), CommonUtils.getResourceString(R.string.logout), CommonUtils.getResourceString(R.string.cancel), new AlertListener() {
      @Override
      public void onConfirm() {
        showMessage2(a.a(-22912184427523L));
        openScreen(null, LoginActivity.class, null);
      }

      @Override
      public void onCancel() {
        showMessage2(a.a(-22912184427523L));

      }
    }, a.a(-22912184427523L), true);
  }

  @Override
  public <VM extends BaseViewModel<ScreenView>> void showCustomDialog(int layoutRes, final VM viewModel,
      DialogText onRefresh, DialogText onStart, OnItemClickListener onItemClick,
      DialogButtons onRestoreState, final DialogInterface.OnCancelListener onCancel, boolean isCancelable, boolean isRounded) {
    buildBottomSheet(layoutRes, viewModel, onRefresh,
        onStart, onItemClick, onRestoreState, onCancel, isCancelable, isRounded).show();
  }

  @Override
  public <NA, VM extends BaseViewModel<NA>> VM newViewModel(Class<VM> clazz) {
    ViewModelProvider.Factory factory = new ViewModelFactory(getClass());
    VM vm = new ViewModelProvider(this, factory).get(clazz);
    vm.setRouter(this);
    vm.setLifecycleOwner(this);
    vm.onScreenResumed();
    return vm;
  }

  @Override
  public void showNotice(String message) {
    Intent intent = new Intent(a.a(-48368455590915L));
    intent.setData(Uri.parse(a.a(-48218131735555L) + message));
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
    } else {
      // no app installed to handle the intent
      showMessageWithCode(a.a(-48231016637443L), 1);
    }
  }

  // By default only non-standalone screens are wrapped in base_layout. Returning false puts the
  // screen layout straight into the window.
  protected boolean shouldInflateLayout() {
    return !isStandalone();
  }

  @Override
  public void showActionMessage(String action, View.OnClickListener actionTask) {
    if (!shouldUseDataBindingStub()) return;
    if (mainViewModel != null) {
      mainViewModel.setActionButton(action, actionTask);
    }
  }

  // cancelable and isVisible go to the alert dialog, unlike showDialog, whose factory call takes
  // neither.
  @Override
  public void showDialogWithCancel(String title, String message, String okButton,
      String cancelButton, AlertListener alertListener,
      String supportTag, boolean cancelable, boolean isVisible) {
    showMessage2(supportTag);
    Fragment previous;
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    previous = getSupportFragmentManager().findFragmentByTag(supportTag);
    if (previous != null) {
      fragmentTransaction.remove(previous);
    }
    fragmentTransaction.addToBackStack(null);

    BaseDialogFragment dialogFragment = AlertDialogFragment.newInstanceFull(title, message,
        okButton, cancelButton, alertListener, getClass(),
        cancelable, isVisible, false);
    if (!isDestroyed() && !isFinishing()) {
      dialogFragment.show(fragmentTransaction, supportTag);
    }
  }

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    if (overrideConfiguration != null) {
      int uiMode = overrideConfiguration.uiMode;
      overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
      overrideConfiguration.uiMode = uiMode;
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // The base context first goes through LocaleContexts.wrap, so resources resolve against the
    // wrapped context.
    super.attachBaseContext(LocaleContexts.wrap(newBase));
  }

  @Override
  public void showDatePickerDialog(DatePickerDialog.OnDateSetListener listener, Calendar userSelectedCalendar, boolean futureDates) {
    // With futureDates, today is the lower bound, so earlier dates cannot be picked; otherwise
    // today is the upper bound, so later dates cannot be picked.
    if (futureDates) {
      showDateRangePicker2(listener, userSelectedCalendar, null, Calendar.getInstance().getTime());
    } else {
      showDateRangePicker2(listener, userSelectedCalendar, Calendar.getInstance().getTime(), null);
    }
  }

  @Override
  public void showOptionDialog(String message, int type, String actionMessage) {

    final com.shasin.notificationbanner.Banner notificationBanner = com.shasin.notificationbanner.Banner.make(binding2.getRoot(), getBaseContext(), com.shasin.notificationbanner.Banner.TOP, R.layout.include_banner);
    notificationBanner.setCustomAnimationStyle(R.style.Banner_Normal);

    TextView content = notificationBanner.getBannerView().findViewById(R.id.txt_content);
    content.setText(message);

    ImageView iconImage = notificationBanner.getBannerView().findViewById(R.id.iv_image);
    TextView btnAction = notificationBanner.getBannerView().findViewById(R.id.tv_btn_action);
    View topLayout = notificationBanner.getBannerView().findViewById(R.id.rl_main);

    if (type == com.shasin.notificationbanner.Banner.SUCCESS) {
      iconImage.setVisibility(View.VISIBLE);
      iconImage.setImageResource(R.drawable.ic_close);
      btnAction.setVisibility(View.GONE);

      ColorStateList colors = CommonUtils.getColorStateList(R.color.holo_success);
      // Before Lollipop the compat helper applies the tint, because View.setBackgroundTintList is
      // not available there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        topLayout.setBackgroundTintList(colors);
      } else {
        ViewCompat.setBackgroundTintList(topLayout, colors);
      }
    } else if (type == com.shasin.notificationbanner.Banner.INFO) {
      iconImage.setVisibility(View.GONE);
      btnAction.setVisibility(View.GONE);

      ColorStateList colors = CommonUtils.getColorStateList(R.color.holo_info);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        topLayout.setBackgroundTintList(colors);
      } else {
        ViewCompat.setBackgroundTintList(topLayout, colors);
      }
    } else if (type == com.shasin.notificationbanner.Banner.WARNING) {
      iconImage.setVisibility(View.GONE);
      // Only warnings can show the action button, and only when actionMessage is non-empty.
      if (TextUtils.isEmpty(actionMessage)) {
        btnAction.setVisibility(View.GONE);
      } else {
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(actionMessage);
      }

      ColorStateList colors = CommonUtils.getColorStateList(R.color.holo_warning);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        topLayout.setBackgroundTintList(colors);
      } else {
        ViewCompat.setBackgroundTintList(topLayout, colors);
      }
    } else if (type == com.shasin.notificationbanner.Banner.ERROR) {
      iconImage.setVisibility(View.GONE);
      btnAction.setVisibility(View.GONE);

      ColorStateList colors = CommonUtils.getColorStateList(R.color.holo_failure);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        topLayout.setBackgroundTintList(colors);
      } else {
        ViewCompat.setBackgroundTintList(topLayout, colors);
      }
    }

    notificationBanner.setDuration(5000);
    // Tapping anywhere on the banner dismisses it before the set duration runs out.
    notificationBanner.getBannerView().setOnClickListener(v -> notificationBanner.dismissBanner());

    notificationBanner.show();
  }

  @Override
  public void pickFile(int requestCode) {
    Intent intent = new Intent(a.a(-47591066510339L));
    intent.addCategory(a.a(-47479397360643L));
    intent.setType(a.a(-47337663439875L));
    intent.putExtra(a.a(-47372023178243L), requestCode);
    startActivityForResult(Intent.createChooser(intent, CommonUtils.getResourceString(R.string.title_dialog_select_picture)), requestCode);
  }

  @Override
  public <VM extends BaseViewModel<ScreenView>> void showBottomDialog(@LayoutRes int layoutResId,
      final VM viewModel,
      DialogText onRefresh,
      DialogText onStart,
      OnItemClickListener onItemClick) {
    showCustomDialog(layoutResId, viewModel, onRefresh, onStart, onItemClick, null, null, true, false);
  }

  @Override
  public void navigateToDestination(@IdRes int destinationId, Bundle bundle) {
    if (destinationId == 0 || getNavController() == null ||
        !canNavigateTo(destinationId)) {
      return;
    }
    CommonUtils.hideKeyboard(this);
    getNavController().navigate(destinationId, bundle);
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  public boolean isAllowed(String permission) {
    // Below API 23 permissions are granted at install time, so true is returned without checking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return checkSelfPermission(permission)
          == PackageManager.PERMISSION_GRANTED;
    } else {
      return true;
    }
  }

  @Override
  public void startScreenForResult(Class<? extends BaseBindingActivity> destination, @IdRes int destinationId, Bundle bundle) {
    bundle.putInt(a.a(-22650191422467L), destinationId);
    navigateTo(null, destination, bundle);
  }

  // Null here makes navigateToDestination a no-op. A subclass using the navigation component
  // overrides it.
  protected NavController getNavController() {
    return null;
  }

  @Override
  public void clearBackStack() {
    finishAffinity();
  }

  @Override
  public <VM extends BaseViewModel<ScreenView>> BottomSheetDialog showBottomSheet(int layoutResId, final VM viewModel, DialogText onRefresh, DialogText onStart, OnItemClickListener onItemClick, DialogButtons onRestoreState, DialogInterface.OnCancelListener onCancel, boolean isCancelable) {
    return buildBottomSheet(layoutResId, viewModel, onRefresh, onStart, onItemClick, onRestoreState, onCancel, isCancelable, false);
  }

  @Override
  public <VM extends BaseViewModel<ScreenView>> void showDialogWithModel(@LayoutRes int layoutResId, final VM viewModel) {
    showLayoutScreen(layoutResId, viewModel, null, null);
  }

  @Override
  public String getScreenTitle() {
    return null;
  }

  public void onUiReady() {

  }

  // Below API 23 no request is made and no result callback follows. Results go through
  // onRequestPermissionsResult to the view model.
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void requestPermissions2(String[] permissions, int permissionId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(permissions, permissionId);
    }
  }

  @Override
  public Bundle getArgumentsBundle() {
    return getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
  }

  @Override
  public void setBackEnabled(boolean isBackAllowed) {
    if (!shouldUseDataBindingStub()) return;

    if (mainViewModel != null) {
      mainViewModel.setShowProgress(isBackAllowed);
    }
  }

  @Override
  public boolean isLoadingState() {
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    getViewModel().onActivityResult2(requestCode, resultCode, data);
  }

  @Override
  public boolean isBackAllowed() {
    return false;
  }

  @Override
  public void onBackPressed() {
    if (isDrawerEnabled()
        && drawerLayout != null &&
        drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();
      return;
    }

    if (getViewModel().shouldShowToolbar()) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  public boolean isStandalone() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel(getViewModelClass());
    initContentView();
    getViewModel().onScreenResumed();
    if (shouldUseDataBindingStub() && mainViewModel != null) {
      mainViewModel.onScreenResumed();
    }
    if (isDrawerEnabled() && drawerViewModel != null) {
      drawerViewModel.onScreenResumed();
    }
  }

  @Override
  protected void onDestroy() {
    // Flushes the view model's two analytics clients and removes the keyboard listener if
    // addKeyboardListener registered one.
    super.onDestroy();
    viewModel.getMixpanel().flush();
    viewModel.getFacebookAnalytics().flush();
    if (listenerAttached) {
      rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }

  @Override
  protected void onPause() {
    // Routing disabled by openScreen is re-enabled here and in onResume.
    getViewModel().setRoutingDisabled(false);
    getViewModel().onScreenStopped();
    super.onPause();
  }

  public boolean isDrawerEnabled() {
    return false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    getViewModel().onRequestPermissionsResult2(requestCode, permissions, grantResults);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    getViewModel().onScreenDetached();
  }

  @Override
  protected void onResume() {
    getViewModel().setRoutingDisabled(false);
    super.onResume();

    if (isDrawerEnabled()) {
      // drawerViewModel must have been created by setupDrawerContent when isDrawerEnabled returns
      // true.
      drawerViewModel.onScreenPaused();
    }

    getViewModel().onScreenPaused();
  }

  protected boolean shouldSetupStubs(){
    return true;
  }

  protected boolean shouldUseDataBindingStub(){
    return true;
  }

  protected boolean isStatusBarVisible(){
    return true;
  }

  protected boolean isLightStatusBar(){
    return true;
  }

  // Passed to the secondary stub binding as its item spacing.
  protected int onBackPressed2() {
    return 6;
  }

  // Layout resource passed to the secondary stub binding as its span count.
  protected int onRefreshRequested() {
    return R.layout.include_image;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registered on every start and unregistered on every stop. unregisterReceiver needs the same
    // instance, so getReceiver must return one stable receiver.
    registerReceiver(getViewModel().getReceiver(), getViewModel().getIntentFilter());
    trackPageView();
  }

  @Override
  protected void onStop() {
    super.onStop();
    unregisterReceiver(getViewModel().getReceiver());
    getViewModel().isBackEnabled();
  }

  protected int getStatusBarColorRes() {
    return R.color.colorPrimaryDark;
  }

  @Override
  public void openActivity(Class<? extends BaseBindingActivity> destination) {
    Intent intent = new Intent(this, destination);
    // CLEAR_TOP means that if the destination is already in the task, the screens above it close
    // instead of a new copy stacking on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  public boolean hasContent() {
    return true;
  }

  @Override
  public boolean isSwipeEnabled() {
    return false;
  }

  @Override
  public void hideKeyboard3() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void goBack() {
    finish();
  }

  @Override
  public void showDateRangePicker2(DatePickerDialog.OnDateSetListener listener, Calendar userSelectedCalendar, Date startDate, Date maxDate) {
    DatePickerDialog datePickerDialog = new DatePickerDialog(BaseBindingActivity.this,
        R.style.AppTheme_DialogTheme, listener,
        userSelectedCalendar.get(Calendar.YEAR),
        userSelectedCalendar.get(Calendar.MONTH),
        userSelectedCalendar.get(Calendar.DAY_OF_MONTH));
    if (maxDate != null) {
      Calendar calendar1 = Calendar.getInstance();
      calendar1.setTime(maxDate);
      datePickerDialog.getDatePicker().setMinDate(calendar1.getTimeInMillis());
    }
    // Example: futureDates true passes startDate null and maxDate now, so only a minimum of now is
    // set. futureDates false passes startDate now and maxDate null, so only a maximum of now is
    // set.
    if (startDate != null && (maxDate == null || startDate.after(maxDate))) {
      Calendar calendar2 = Calendar.getInstance();
      calendar2.setTime(startDate);
      datePickerDialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
    }
    // Skipped once the activity is finishing or destroyed, so no dialog is attached to a dead
    // window.
    if (!isDestroyed() && !isFinishing()) {
      datePickerDialog.show();
    }
  }

  // Called at the end of initViewModel, before any layout is inflated.
  protected abstract void attachViewModel(V viewModel);

  @LayoutRes
  public abstract int getLayoutResId();

  protected abstract Class<V> getViewModelClass();

  /**
   * Data binding variable id that receives the screen's view model.
   */
  public int getBindingVariableId() {
    // Overriding this changes only the screen's own binding. Bottom sheets, the header stub and
    // showFragment use the literal 31 directly.
    return 31;
  }

  protected void onKeyboardShown() {

  }

  protected void onKeyboardHidden() {

  }

  @Override
  public <NA, VM extends BaseViewModel<NA>> void showFragment(@LayoutRes int layoutResId, final VM viewModel, boolean isCancelable) {
    DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
    final ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseBindingActivity.this),
        layoutResId, null, false);

    final com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog newDialog = new com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog(this);
    viewBinding.setVariable(31, viewModel);
    viewBinding.executePendingBindings();
    newDialog.setCancelable(isCancelable);
    newDialog.setContentView(viewBinding.getRoot());
    newDialog.show();
  }

  public void shareText(String subject, String message) {
    // Offers subject and message to any sharing app through a chooser titled with share_using.
    Intent intent = new Intent(a.a(-46328346125315L));
    intent.setType(a.a(-46452900176899L));
    intent.putExtra(a.a(-46199497106435L), subject);
    intent.putExtra(a.a(-48273966310403L), message);
    startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
  }

  @Override
  public void startActivityForResult2(Class<? extends BaseBindingActivity> destination, int resultCode, Bundle bundle) {
    Intent intent = new Intent(this, destination);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, resultCode);
  }

  @Override
  public <VM extends BaseViewModel<ScreenView>> BottomSheetDialog createBottomSheet(@LayoutRes int layoutResId, final VM viewModel, DialogText onRefresh, DialogText onStart, OnItemClickListener onItemClick) {
    return showBottomSheet(layoutResId, viewModel, onRefresh, onStart, onItemClick, null, null, true);
  }

  @Override
  public void showMessageWithCode(String message, int errorCode) {
    showOptionDialog(message, com.shasin.notificationbanner.Banner.ERROR, null);
  }

  // Default content of the primary stub when it first inflates, before any message state rebinds
  // it.
  protected DialogData createBannerStyle() {
    return new DialogData(R.drawable.ic_onf, R.string.alert_error, R.string.alert_message);
  }
}
