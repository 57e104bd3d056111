/*
 * Screen-level operations for navigation, dialogs, date pickers, permissions, activity results and
 * screen state. BaseFragment implements it and passes itself to setRouter on each view model it
 * creates. In BaseFragment most methods forward to the host BaseBindingActivity. isFullScreen,
 * startActivityForResult2, pickFile and newViewModel are handled in the fragment itself, and the
 * title, back, swipe, loading, content and action-message methods are handled there while the
 * shared header exists.
 */
package com.valnelio.pawsket.ui.base;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.common.dialog.DialogButtons;
import com.valnelio.pawsket.common.dialog.DialogText;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.base.dialog.message.MessageViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

import java.util.Calendar;
import java.util.Date;

public interface FragmentDelegate {
    void finishScreen();

    /**
     * BaseFragment always returns false.
     */
    boolean isFullScreen();

    void navigateTo(Class fragmentClass, Class<? extends BaseBindingActivity> activity, Bundle arguments);

    void navigateToDestination(@IdRes int id, Bundle arguments);

    void showNotice(String message);

    void showWarning(String message);

    void showError(MessageViewModel message, String tag);

    /**
     * BaseFragment sets this as the shared header's title when one exists, and otherwise forwards
     * it to the host.
     */
    void showInfo(String message);

    void showMessageWithCode(String message, int code);

    void showDatePicker2(DatePickerDialog.OnDateSetListener listener, Calendar value);

    void showDatePickerDialog(DatePickerDialog.OnDateSetListener listener, Calendar value, boolean allowPast);

    void showDateRangePicker2(DatePickerDialog.OnDateSetListener listener, Calendar initialDate, Date startDate, Date endDate);

    void showDialog(String titleTag, String message, String positiveActionTag, String negativeActionTag, AlertListener alertListener, String tag);

    boolean isAllowed(String permission);

    void clearBackStack();

    void openScreen(Class fragmentClass, Class<? extends BaseBindingActivity> activityClass, Bundle arguments);

    void showConfirmDialog(String titleText, String msgText, String btn1Text, String btn2Text, AlertListener listener, String id);

    void startScreenForResult(Class<? extends BaseBindingActivity> activity, @IdRes int requestCode, Bundle bundle);

    void navigateToAction(int id, Bundle arguments);

    <NA, VM extends BaseViewModel<NA>> void showFragment(@LayoutRes int layout, VM viewModel, boolean saveInHistory);

    /**
     * BaseFragment starts this from the fragment itself, and data becomes the intent's extras only
     * when non-null.
     */
    void startActivityForResult2(Class<? extends BaseBindingActivity> activity, int requestCode, Bundle data);

    <VM extends BaseViewModel<ScreenView>> void showCustomDialog(@LayoutRes int layoutId, VM parentModel, DialogText startText, DialogText endText, OnItemClickListener listener, DialogButtons buttons, DialogInterface.OnCancelListener cancelListener, boolean dimBackground, boolean shouldCancel);

    <NA, VM extends BaseViewModel<NA>> VM newViewModel(Class<VM> model);

    void replaceScreen(Class fragmentClass, Class<? extends BaseBindingActivity> activityClass, Bundle arguments);

    <VM extends BaseViewModel<ScreenView>> BottomSheetDialog createBottomSheet(@LayoutRes int layout, VM parentModel, DialogText headerText, DialogText cancelText, OnItemClickListener listener);

    /**
     * requestId comes back as the request code of the resulting activity result.
     */
    void pickFile(int requestId);

    <VM extends BaseViewModel<ScreenView>> BottomSheetDialog showBottomSheet(@LayoutRes int layoutId, VM model, DialogText headerText, DialogText cancelText, OnItemClickListener listener, DialogButtons buttons, DialogInterface.OnCancelListener cancelListener, boolean isCancelable);

    <VM extends BaseViewModel<ScreenView>> void showDialogWithModel(@LayoutRes int layout, VM viewModel);

    /**
     * May be null, since BaseFragment returns null while its shared header exists.
     */
    String getScreenTitle();

    void showMessage2(String message);

    void setBackEnabled(boolean backEnabled);

    /**
     * BaseFragment prefers its own arguments and falls back to the host's bundle.
     */
    Bundle getArgumentsBundle();

    <VM extends BaseViewModel<ScreenView>> void showBottomDialog(@LayoutRes int layout, VM parentModel, DialogText headerText, DialogText cancelText, OnItemClickListener listener);

    void showOptionDialog(String messageText, int position, String tag);

    void openActivity(Class<? extends BaseBindingActivity> className);

    /**
     * BaseFragment returns false for this and for isSwipeEnabled while its shared header exists.
     */
    boolean isBackAllowed();

    boolean isSwipeEnabled();

    void requestPermissions2(String[] permissions, int requestId);

    void setLoading2(boolean loading);

    /**
     * BaseFragment returns true for this and for hasContent while its shared header exists.
     */
    boolean isLoadingState();

    void showActionMessage(String message, View.OnClickListener listener);

    void showDialogWithCancel(String titleText, String msgText, String btn1Text, String btn2Text, AlertListener listener, String actionTag, boolean showViewCancel, boolean cancellable);

    boolean hasContent();

    void hideKeyboard3();

    /**
     * BaseFragment calls the host's onBackPressed.
     */
    void goBack();
}
