/*
 * Base class for data-bound fragments that wraps each screen's layout in a shared frame holding
 * error, empty and progress stubs, and that owns the screen's view model. onAttach records the
 * BaseBindingActivity host. onCreate builds the view model through ViewModelProvider and makes
 * this fragment its router. onCreateView inflates the layout, nests it in the frame by default,
 * inflates the progress stub that carries a shared HeaderViewModel, and wires LiveData observers
 * that switch between the stubs and the content container. Most FragmentDelegate calls are
 * forwarded to the host, and a few are answered here while the shared header exists.
 */
package com.valnelio.pawsket.ui.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.common.dialog.DialogButtons;
import com.valnelio.pawsket.common.dialog.DialogText;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.binding.ActionDialogBinding;
import com.valnelio.pawsket.binding.FragmentBinding;
import com.valnelio.pawsket.binding.ShimmerBinding;
import com.valnelio.pawsket.data.helpers.LifecycleComponent;
import com.valnelio.pawsket.livedata.CheckedItem;
import com.valnelio.pawsket.screens.home.header.HeaderViewModel;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.base.dialog.message.MessageViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.viewmodel.ViewModelFactory;

import app.labels.StringTable;

import java.util.Calendar;
import java.util.Date;

/**
 * Lets layout expressions set app:srcCompat on an ImageView by calling setImageDrawable. T is the
 * generated binding for getLayoutId(), and V is the model set into it under getViewModelId().
 */
@BindingMethods({
        @BindingMethod(type = ImageView.class, attribute = "app:srcCompat", method = "setImageDrawable"),
})
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment implements FragmentDelegate {

    // Created in onCreate by initViewModel and null before that, so the stub observers and
    // lifecycle callbacks depend on onCreate having run.
    private V viewModel;
    // Binding for the subclass layout, created in onCreateView and given the view model in
    // onViewCreated.
    private T binding;
    // Frame around the subclass layout. It stays null when hasBaseLayout() returns false, and then
    // the stub and container getters all return null.
    private FragmentBinding rootBinding;
    // Target of the forwarding methods below.
    private BaseBindingActivity host;
    // Non-null only after inflateExtraStub has inflated the progress stub; several delegate
    // methods test it to decide whether to answer locally.
    private HeaderViewModel sharedViewModel;

    // Touches the string table when the class is loaded.
    static {
        StringTable.get(-22005946328067L);
    }

    // Observer body for messageState, added once the error stub is bound. A checked item becomes
    // the dialog model and shows the stub while hiding the empty stub and the content container.
    // An unchecked item hides the stub and shows the container again.
    private void applyStubLoading(ActionDialogBinding dialogBinding, ViewStub viewStub, CheckedItem<DialogData> item) {
        if (item.isChecked()) {
            dialogBinding.setViewModel(item.getItem());
            // After inflation, ViewStub.setVisibility applies to the inflated view, so the stub
            // captured before inflating still controls what is shown.
            viewStub.setVisibility(View.VISIBLE);
            // ViewStubProxy clears its ViewStub once it has inflated, so this only hides the empty
            // stub while that stub is still uninflated.
            if (getEmptyStub() != null && getEmptyStub().getViewStub() != null) {
                getEmptyStub().getViewStub().setVisibility(View.GONE);
            }
            if (getContainer() != null) {
                getContainer().setVisibility(View.GONE);
            }
        } else {
            viewStub.setVisibility(View.GONE);
            if (getContainer() != null) {
                getContainer().setVisibility(View.VISIBLE);
            }
        }
    }

    // Inflates the progress stub at once. ViewStub.inflate runs the listener synchronously, so
    // sharedViewModel is set before onCreateView moves on and before onViewCreated checks it.
    private void inflateExtraStub() {
        ViewStubProxy proxy = getProgressStub();
        // Without the frame there is no progress stub, and so no shared header.
        if (proxy == null) {
            return;
        }
        ViewStub viewStub = proxy.getViewStub();
        // A null ViewStub means the proxy has already inflated it, so the header is not created a
        // second time.
        if (viewStub == null) {
            return;
        }
        proxy.setOnInflateListener((stub, inflated) -> bindInflatedVariable((ViewStub) stub, inflated));
        viewStub.inflate();
    }

    // Inflate listener for the empty stub. It binds the shimmer layout and fills it from the
    // overridable hooks and from the view model's progress LiveData.
    private void bindInflatedView(ViewStub viewStub, View inflated) {
        ShimmerBinding binding = DataBindingUtil.bind(inflated);
        if (binding != null) {
            binding.setVisible(shouldBindViewState());
            binding.setLoading(getViewModel().getProgressState());
            binding.setItemSpacing(getCommonVariableId());
            binding.setSpanCount(getCommonLayoutId());
        }
    }

    // Prepares the error stub for the loading LiveData. On inflation, bindStubContent binds its
    // dialog layout. Each loading value then shows or hides the stub through
    // applyBooleanVisibility. Making a ViewStub VISIBLE inflates it, so the first true value both
    // inflates and binds the stub.
    private void observeFirstStub() {
        ViewStub viewStub = getErrorStub().getViewStub();
        if (viewStub == null) {
            return;
        }
        getErrorStub().setOnInflateListener((stub, inflated) -> bindStubContent(viewStub, (ViewStub) stub, inflated));
        getViewModel().getLoadingState().observe(getViewLifecycleOwner(), loading -> applyBooleanVisibility(viewStub, (Boolean) loading));
    }

    // Inflates the subclass layout without a parent. By default it then inflates the frame against
    // container and adds the subclass root to the frame's container view, returning the frame
    // root. With hasBaseLayout() false it returns the subclass root, and rootBinding stays null.
    private View inflateContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Installed first, so both inflations below are created with this lifecycle-aware default
        // component.
        DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        if (hasBaseLayout()) {
            // The attachToParent flag is false: container only supplies layout params, and the
            // fragment manager attaches the returned view.
            rootBinding = DataBindingUtil.inflate(inflater, 2131558454, container, false);
            rootBinding.container.addView(binding.getRoot());
            // Runs the frame's bindings now, so its views are already bound when the root is
            // handed back.
            rootBinding.executePendingBindings();
            return rootBinding.getRoot();
        }
        return binding.getRoot();
    }

    // The model lives in this fragment's ViewModelStore and is keyed by class. A recreated view
    // therefore gets the same instance back, and the setters rebind it to the current fragment.
    // The factory needs host to be set.
    private HeaderViewModel createSharedViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory(getBaseActivity().getClass()));
        HeaderViewModel model = provider.get(HeaderViewModel.class);
        model.setRouter(this);
        model.setBinding(AppSingleton.instance);
        model.setLifecycleOwner(this);
        return model;
    }

    // Inflate listener for the progress stub. It creates the shared header and then sets it on the
    // inflated binding under variable id 31.
    private void bindInflatedVariable(ViewStub viewStub, View inflated) {
        sharedViewModel = createSharedViewModel();
        ViewDataBinding binding = DataBindingUtil.bind(inflated);
        if (binding != null) {
            binding.setVariable(31, sharedViewModel);
        }
    }

    // Inflate listener set by observeFirstStub. It first binds the error stub with the
    // createStubConfig() model, then observes messageState so that later checked items replace
    // that model through applyStubLoading. The observer uses the view lifecycle, so it goes away
    // when the view is destroyed.
    private void bindStubContent(ViewStub stub, ViewStub deprecatedStub, View inflated) {
        ActionDialogBinding binding = DataBindingUtil.bind(inflated);
        if (binding != null) {
            binding.setViewModel(createStubConfig());
            viewModel.getMessageState().observe(getViewLifecycleOwner(), item -> applyStubLoading(binding, stub, (CheckedItem<DialogData>) item));
        }
    }

    // Observer body for progressState on the empty stub. True shows the empty stub and hides the
    // error stub and the content; false hides it and shows the content. getContainer() is used
    // without a null check here, so this needs the frame.
    private void applyStubVisibility(ViewStub viewStub, Boolean visible) {
        if (visible) {
            viewStub.setVisibility(View.VISIBLE);
            if (getErrorStub().getViewStub() != null) {
                getErrorStub().getViewStub().setVisibility(View.GONE);
            }
            getContainer().setVisibility(View.GONE);
        } else {
            viewStub.setVisibility(View.GONE);
            getContainer().setVisibility(View.VISIBLE);
        }
    }

    // Observer body for messageState from observeStatusStub. For a checked item, the dialog model
    // is applied at once if the error stub has inflated. Otherwise it waits in an inflate
    // listener, and setting the stub VISIBLE then inflates it and runs that listener.
    private void applyLoadingStub(ViewStub viewStub, CheckedItem<DialogData> item) {
        if (item.isChecked()) {
            ViewStubProxy errorStub = getErrorStub();
            // Binding an already-inflated view returns its existing binding, so this updates the
            // bound model in place.
            if (errorStub.isInflated()) {
                ActionDialogBinding binding = DataBindingUtil.bind(errorStub.getRoot());
                if(binding != null) {
                    binding.setViewModel(item.getItem());
                }
            } else {
                // ViewStubProxy keeps a single inflate listener and drops it after inflating, so
                // this replaces the listener observeFirstStub set.
                errorStub.setOnInflateListener((stub, inflated) -> {
                    ActionDialogBinding binding = DataBindingUtil.bind(inflated);
                    if (binding != null) {
                        binding.setViewModel(item.getItem());
                    }
                });
            }
            viewStub.setVisibility(View.VISIBLE);
            if (getEmptyStub().getViewStub() != null) {
                getEmptyStub().getViewStub().setVisibility(View.GONE);
            }
            getContainer().setVisibility(View.GONE);
        } else {
            viewStub.setVisibility(View.GONE);
            getContainer().setVisibility(View.VISIBLE);
        }
    }

    // Same pattern as observeFirstStub, applied to the empty stub: bindInflatedView binds it on
    // inflation, and each progressState value toggles it through applyStubVisibility.
    private void observeHeaderStub() {
        ViewStub viewStub = getEmptyStub().getViewStub();
        if (viewStub == null) {
            return;
        }
        getEmptyStub().setOnInflateListener((stub, inflated) -> bindInflatedView((ViewStub) stub, inflated));
        getViewModel().getProgressState().observe(getViewLifecycleOwner(), visible -> applyStubVisibility(viewStub, (Boolean) visible));
    }

    // Loading observer body for the error stub. It mirrors applyStubVisibility with the two stubs'
    // roles swapped.
    private void applyBooleanVisibility(ViewStub viewStub, Boolean visible) {
        if (visible) {
            viewStub.setVisibility(View.VISIBLE);
            if (getEmptyStub().getViewStub() != null) {
                getEmptyStub().getViewStub().setVisibility(View.GONE);
            }
            getContainer().setVisibility(View.GONE);
        } else {
            viewStub.setVisibility(View.GONE);
            getContainer().setVisibility(View.VISIBLE);
        }
    }

    // Keeps the error stub in step with messageState even before it inflates, whereas
    // bindStubContent only starts observing after inflation.
    private void observeStatusStub() {
        ViewStub viewStub = getErrorStub().getViewStub();
        if (viewStub == null) {
            return;
        }
        viewModel.getMessageState().observe(getViewLifecycleOwner(), item -> applyLoadingStub(viewStub, (CheckedItem<DialogData>) item));
    }

    // Runs in onCreate, after onAttach has set host, so getBaseActivity() is non-null here when the host
    // is a BaseBindingActivity. onViewModelCreated receives a model that already has its router
    // and lifecycle owner.
    private void initViewModel(Class<V> viewModelClass) {
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory(getBaseActivity().getClass()));
        viewModel = provider.get(viewModelClass);
        viewModel.setRouter(this);
        viewModel.setLifecycleOwner(this);
        viewModel.setDefaultActivityClass(getClass());
        onViewModelCreated(viewModel);
    }

    public BaseBindingActivity getBaseActivity() {
        return host;
    }

    // Returning false skips the frame, which leaves rootBinding null and means no stubs, no
    // container and no shared header.
    protected boolean hasBaseLayout() {
        return true;
    }

    // Passed to ShimmerBinding.setItemSpacing when the empty stub binds.
    protected int getCommonVariableId() {
        return 6;
    }

    // Initial model for the error stub's dialog binding, applied in bindStubContent before any
    // message item arrives.
    protected DialogData createStubConfig() {
        return new DialogData(2131230959, 2131951817, 2131951812);
    }

    protected ViewStubProxy getErrorStub() {
        return rootBinding == null ? null : rootBinding.errorStub;
    }

    protected ViewStubProxy getProgressStub() {
        return rootBinding == null ? null : rootBinding.progressStub;
    }

    // Passed to ShimmerBinding.setVisible in bindInflatedView.
    protected boolean shouldBindViewState() {
        return true;
    }

    protected View getContainer() {
        return rootBinding == null ? null : rootBinding.container;
    }

    protected ViewStubProxy getEmptyStub() {
        return rootBinding == null ? null : rootBinding.emptyStub;
    }

    // Passed to ShimmerBinding.setSpanCount in bindInflatedView.
    protected int getCommonLayoutId() {
        return 2131558781;
    }

    @LayoutRes
    public abstract int getLayoutId();

    // Default true inflates the progress stub with the shared HeaderViewModel. While that model
    // exists, several delegate methods are answered here instead of by the host.
    protected boolean useSharedViewModel() {
        return true;
    }

    protected abstract Class<V> getViewModelClass();

    // Binding variable id under which onViewCreated sets the view model on T.
    public abstract int getViewModelId();

    // When false, the loading and progress observers are skipped, but the messageState observer
    // still runs whenever the frame exists.
    public boolean shouldObserveStubs() {
        return true;
    }

    // Called from initViewModel in every onCreate, after the router, lifecycle owner and default
    // activity class are set.
    protected abstract void onViewModelCreated(V model);

    // Like the other one-line delegate methods, this goes straight to the host and needs onAttach
    // to have set it.
    @Override
    public void finishScreen() {
        getBaseActivity().finishScreen();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void navigateTo(Class fragmentClass, Class<? extends BaseBindingActivity> activity, Bundle arguments) {
        getBaseActivity().navigateTo(fragmentClass, activity, arguments);
    }

    @Override
    public void navigateToDestination(@IdRes int id, Bundle bundle) {
        getBaseActivity().navigateToDestination(id, bundle);
    }

    @Override
    public void showNotice(String message) {
        getBaseActivity().showNotice(message);
    }

    @Override
    public void showError(MessageViewModel viewModel, String message) {
        getBaseActivity().showError(viewModel, message);
    }

    // With the shared header present, the text becomes its title; otherwise the host shows it.
    @Override
    public void showInfo(String str) {
        if (useSharedViewModel() && sharedViewModel != null) {
            sharedViewModel.setTitle(str);
            return;
        }
        getBaseActivity().showInfo(str);
    }

    @Override
    public void showMessageWithCode(String message, int code) {
        getBaseActivity().showMessageWithCode(message, code);
    }

    @Override
    public void showDatePicker2(DatePickerDialog.OnDateSetListener listener, Calendar value) {
        getBaseActivity().showDatePicker2(listener, value);
    }

    @Override
    public void showDatePickerDialog(DatePickerDialog.OnDateSetListener listener, Calendar value, boolean allowPast) {
        getBaseActivity().showDatePickerDialog(listener, value, allowPast);
    }

    @Override
    public void showDateRangePicker2(DatePickerDialog.OnDateSetListener listener, Calendar value, Date startDate, Date endDate) {
        getBaseActivity().showDateRangePicker2(listener, value, startDate, endDate);
    }

    @Override
    public void showDialog(String titleTag, String message, String positiveActionTag, String negativeActionTag, AlertListener alertListener, String tag) {
        getBaseActivity().showDialog(titleTag, message, positiveActionTag, negativeActionTag, alertListener, tag);
    }

    @Override
    public boolean isAllowed(String permission) {
        return getBaseActivity().isAllowed(permission);
    }

    @Override
    public void openActivity(Class<? extends BaseBindingActivity> className) {
        getBaseActivity().openActivity(className);
    }

    @Override
    public void clearBackStack() {
        getBaseActivity().clearBackStack();
    }

    @Override
    public void openScreen(Class fragmentClass, Class<? extends BaseBindingActivity> activityClass, Bundle arguments) {
        getBaseActivity().openScreen(fragmentClass, activityClass, arguments);
    }

    @Override
    public void showConfirmDialog(String titleText, String msgText, String btn1Text, String btn2Text, AlertListener listener, String id) {
        getBaseActivity().showConfirmDialog(titleText, msgText, btn1Text, btn2Text, listener, id);
    }

    @Override
    public void startScreenForResult(Class<? extends BaseBindingActivity> activity, @IdRes int requestCode, Bundle bundle) {
        getBaseActivity().startScreenForResult(activity, requestCode, bundle);
    }

    @Override
    public void showWarning(String message) {
        getBaseActivity().showWarning(message);
    }

    @Override
    public void navigateToAction(int id, Bundle bundle) {
        getBaseActivity().navigateToAction(id, bundle);
    }

    @Override
    public <NA, VM extends BaseViewModel<NA>> void showFragment(@LayoutRes int layout, VM viewModel, boolean saveInHistory) {
        getBaseActivity().showFragment(layout, viewModel, saveInHistory);
    }

    // Started from the fragment rather than the host, so the result comes back to onActivityResult
    // here and then to the view model's onActivityResult2. Extras are copied only when data is
    // non-null.
    @Override
    public void startActivityForResult2(Class<? extends BaseBindingActivity> activity, int requestCode, Bundle data) {
        Intent intent = new Intent(getBaseActivity(), activity);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public <VM extends BaseViewModel<ScreenView>> void showCustomDialog(@LayoutRes int layoutId, VM parentModel, DialogText startText, DialogText endText, OnItemClickListener listener, DialogButtons buttons, DialogInterface.OnCancelListener cancelListener, boolean isCancelable, boolean showAsBottomSheet) {
        getBaseActivity().showCustomDialog(layoutId, parentModel, startText, endText, listener, buttons, cancelListener, isCancelable, showAsBottomSheet);
    }

    // Unlike initViewModel, this gives the factory this fragment's class and calls onScreenStarted
    // before returning. The store is keyed by class, so asking twice for the same class returns
    // the same instance and starts it again.
    @Override
    public <NA, VM extends BaseViewModel<NA>> VM newViewModel(Class<VM> model) {
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory(getClass()));
        VM vm = provider.get(model);
        vm.setRouter(this);
        vm.setLifecycleOwner(this);
        vm.onScreenStarted();
        return vm;
    }

    @Override
    public void replaceScreen(Class fragmentClass, Class<? extends BaseBindingActivity> activityClass, Bundle arguments) {
        getBaseActivity().replaceScreen(fragmentClass, activityClass, arguments);
    }

    @Override
    public <VM extends BaseViewModel<ScreenView>> BottomSheetDialog createBottomSheet(@LayoutRes int layout, VM parentModel, DialogText headerText, DialogText cancelText, OnItemClickListener listener) {
        return getBaseActivity().createBottomSheet(layout, parentModel, headerText, cancelText, listener);
    }

    @Override
    public void pickFile(int requestId) {
        // Builds an implicit intent from string-table values and opens it through a chooser.
        // requestId is both an extra and the request code, so the result arrives in
        // onActivityResult under that code.
        Intent intent = new Intent(StringTable.get(-22452622926851L));
        intent.addCategory(StringTable.get(-22306594038787L));
        intent.setType(StringTable.get(-22164860118019L));
        intent.putExtra(StringTable.get(-22199219856387L), requestId);
        startActivityForResult(Intent.createChooser(intent, CommonUtils.getResourceString(2131952289)), requestId);
    }

    @Override
    public <VM extends BaseViewModel<ScreenView>> BottomSheetDialog showBottomSheet(int layoutId, VM model, DialogText headerText, DialogText cancelText, OnItemClickListener listener, DialogButtons buttons, DialogInterface.OnCancelListener cancelListener, boolean isCancelable) {
        return getBaseActivity().showBottomSheet(layoutId, model, headerText, cancelText, listener, buttons, cancelListener, isCancelable);
    }

    @Override
    public <VM extends BaseViewModel<ScreenView>> void showDialogWithModel(int layout, VM model) {
        getBaseActivity().showDialogWithModel(layout, model);
    }

    @Override
    public String getScreenTitle() {
        // Returns null while the shared header exists, leaving the title to it; otherwise returns
        // the host's title.
        if (useSharedViewModel() && sharedViewModel != null) {
            return null;
        }
        return getBaseActivity().getScreenTitle();
    }

    @Override
    public void showMessage2(String message) {
        getBaseActivity().showMessage2(message);
    }

    public V getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host is set only for a BaseBindingActivity. Any other context leaves it null, and every
        // method that forwards through getBaseActivity() would then throw.
        if (context instanceof BaseBindingActivity) {
            host = (BaseBindingActivity) context;
            // Each attach to a BaseBindingActivity calls onUiReady on it.
            host.onUiReady();
        }
    }

    @Override
    public void setBackEnabled(boolean backEnabled) {
        getBaseActivity().setBackEnabled(backEnabled);
    }

    @Override
    public Bundle getArgumentsBundle() {
        // The fragment's own arguments come first, and the host's bundle is used only when none
        // were set.
        return getArguments() != null ? getArguments() : getBaseActivity().getArgumentsBundle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The model is built here, before any view exists, so it is in place for onCreateView's
        // observers; host must already be set by onAttach.
        super.onCreate(savedInstanceState);
        checkArguments(getArguments());
        initViewModel(getViewModelClass());
        setHasOptionsMenu(false);
    }

    public void checkArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. The frame is inflated first because every stub getter reads rootBinding.
        // The progress stub is inflated before the observers are added, so sharedViewModel is
        // ready for onViewCreated.
        View root = inflateContentView(inflater, container);
        if (useSharedViewModel()) {
            inflateExtraStub();
        }
        if (shouldObserveStubs()) {
            observeFirstStub();
            observeHeaderStub();
        }
        // Checked separately from shouldObserveStubs, so messageState drives the error stub
        // whenever the frame exists.
        if (getErrorStub() != null) {
            observeStatusStub();
        }
        return root;
    }

    public T getBinding() {
        return binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the model and flushes pending bindings before any start callback, so the layout
        // already shows the model's values.
        binding.setVariable(getViewModelId(), viewModel);
        binding.executePendingBindings();
        // On a first load the shared header is started before the screen model; otherwise the
        // model's onDestroyView is called instead.
        if (getViewModel().isFirstLoad()) {
            if (useSharedViewModel() && sharedViewModel != null) {
                sharedViewModel.onScreenStarted();
            }
            getViewModel().onScreenStarted();
        } else {
            getViewModel().onDestroyView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Routing is turned off before onViewReady and super.onPause, and onResume turns it back
        // on first.
        getViewModel().setRoutingDisabled(true);
        getViewModel().onViewReady();
        super.onPause();
    }

    @Override
    public void onResume() {
        getViewModel().setRoutingDisabled(false);
        getViewModel().onFirstResume();
        // When the host uses the data binding stub and has a main view model, that model is given
        // this fragment's class.
        if (getBaseActivity().shouldUseDataBindingStub() && getBaseActivity().mainViewModel != null) {
            getBaseActivity().mainViewModel.setActivityClass(getClass());
        }
        super.onResume();
    }

    @Override
    public <VM extends BaseViewModel<ScreenView>> void showBottomDialog(int layout, VM parentModel, DialogText headerText, DialogText cancelText, OnItemClickListener listener) {
        getBaseActivity().showBottomDialog(layout, parentModel, headerText, cancelText, listener);
    }

    @Override
    public void showOptionDialog(String messageText, int position, String tag) {
        getBaseActivity().showOptionDialog(messageText, position, tag);
    }

    @Override
    public boolean isBackAllowed() {
        // While the shared header exists, back is reported as not allowed without asking the host.
        if (useSharedViewModel() && sharedViewModel != null) {
            return false;
        }
        return getBaseActivity().isBackAllowed();
    }

    @Override
    public boolean isSwipeEnabled() {
        // Swiping is likewise reported as disabled while the shared header exists.
        if (useSharedViewModel() && sharedViewModel != null) {
            return false;
        }
        return getBaseActivity().isSwipeEnabled();
    }

    @Override
    public void requestPermissions2(String[] permissions, int requestId) {
        getBaseActivity().requestPermissions2(permissions, requestId);
    }

    @Override
    public void setLoading2(boolean loading) {
        getBaseActivity().setLoading2(loading);
    }

    @Override
    public boolean isLoadingState() {
        // Reported as loading while the shared header exists, without asking the host.
        if (useSharedViewModel() && sharedViewModel != null) {
            return true;
        }
        return getBaseActivity().isLoadingState();
    }

    @Override
    public void showActionMessage(String message, View.OnClickListener listener) {
        // With the shared header present, the message and listener go to its action button instead
        // of the host.
        if (useSharedViewModel() && sharedViewModel != null) {
            sharedViewModel.setActionButton(message, listener);
            return;
        }
        getBaseActivity().showActionMessage(message, listener);
    }

    @Override
    public void showDialogWithCancel(String titleText, String msgText, String btn1Text, String btn2Text, AlertListener listener, String actionTag, boolean showViewCancel, boolean cancellable) {
        getBaseActivity().showDialogWithCancel(titleText, msgText, btn1Text, btn2Text, listener, actionTag, showViewCancel, cancellable);
    }

    @Override
    public boolean hasContent() {
        // Reported as having content while the shared header exists.
        if (useSharedViewModel() && sharedViewModel != null) {
            return true;
        }
        return getBaseActivity().hasContent();
    }

    @Override
    public void hideKeyboard3() {
        getBaseActivity().hideKeyboard3();
    }

    @Override
    public void goBack() {
        // Runs the host's onBackPressed rather than doing any back handling in the fragment.
        getBaseActivity().onBackPressed();
    }

}
