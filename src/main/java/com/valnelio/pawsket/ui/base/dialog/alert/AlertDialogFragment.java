/*
 * Alert dialog built on BaseDialogFragment that shows a title, a message and one or two buttons
 * bound to an AlertViewModel. All three factory methods lead to newInstanceFull. It builds the
 * view model, keeps it and the layout options in plain fields, and records the cancelable flag
 * before the fragment is shown. onCreate replaces the view model with one parsed from a JSON
 * string under the view_model argument key when that key is present, and dismisses when no view
 * model is left. onStart widens the window when fullWidth was requested.
 */
package com.valnelio.pawsket.ui.base.dialog.alert;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valnelio.pawsket.binding.AbstractDialogActionsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.dialog.BaseDialogFragment;

public class AlertDialogFragment extends BaseDialogFragment<AbstractDialogActionsBinding, AlertViewModel> {

    private boolean compactLayout;
    private boolean fullWidth;
    private AlertViewModel viewModel;

    public static AlertDialogFragment newInstance(String title, String message, String positiveText, String negativeText,
                                                  AlertListener listener, Class<? extends BaseBindingActivity> presenterClass) {
        // Defaults: not cancelable, standard layout, normal width.
        return newInstanceWithOptions(title, message, positiveText, negativeText, listener, presenterClass, false, false);
    }

    public static AlertDialogFragment newInstanceWithOptions(String title, String message, String positiveText, String negativeText,
                                                             AlertListener listener, Class<? extends BaseBindingActivity> presenterClass,
                                                             boolean cancelable, boolean compactLayout) {
        // fullWidth is always false on this path.
        return newInstanceFull(title, message, positiveText, negativeText, listener, presenterClass, cancelable, false, compactLayout);
    }

    public static AlertDialogFragment newInstanceFull(String title, String message, String positiveText, String negativeText,
                                                      AlertListener listener, Class<? extends BaseBindingActivity> presenterClass,
                                                      boolean cancelable, boolean fullWidth, boolean compactLayout) {
        AlertViewModel viewModel = AlertViewModel.create(title, message, positiveText, negativeText, listener, presenterClass);
        viewModel.setBinding(listener);

        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setViewModel(viewModel);
        // These options live only in fields and not in the arguments bundle, so an instance the
        // system recreates falls back to false for both.
        fragment.compactLayout = compactLayout;
        fragment.fullWidth = fullWidth;
        fragment.setCancelable2(cancelable);

        return fragment;
    }

    private void setViewModel(AlertViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public AlertViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        if (compactLayout) {
            return 2131558489;
        }

        return 2131558490;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A JSON string under view_model takes the place of the view model set by the factory.
        if (getArguments() != null && getArguments().containsKey("view_model")) {
            viewModel = new Gson().fromJson(getArguments().getString("view_model"),
                    AlertViewModel.class);
        }
        // A dialog that the system recreates has lost its view model and listener, so it closes.
        if (viewModel == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs in onStart, after super.onStart has shown the dialog window, so the
        // MATCH_PARENT width replaces the default dialog width; the height still wraps the
        // content.
        if (fullWidth) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
