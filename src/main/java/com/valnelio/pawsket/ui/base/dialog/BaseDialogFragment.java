/*
 * Base for dialog fragments that inflate a data-binding layout, bind a view model to it and show
 * it as a dialog with no title bar. Subclasses supply the layout through getLayoutId and the view
 * model through getViewModel. onCreateView reads both, sets the binding variable named by
 * getVariableId, and applies the cancelable flag that setCancelable2 stored earlier. show does
 * nothing while the fragment is already added, and it logs an IllegalStateException instead of
 * letting it escape. Dismissing hides the soft keyboard.
 */
package com.valnelio.pawsket.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnelio.pawsket.data.helpers.LifecycleComponent;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.EventLogger;

import java.util.Objects;

public abstract class BaseDialogFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DialogFragment {

    private boolean cancelable = false;
    protected T binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseBindingActivity) {
            ((BaseBindingActivity) context).onUiReady();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // sets the fragment's lifecycle as the default data binding component
        DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));

        // The layout is inflated without attaching it to container, because the dialog framework
        // adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        binding.setVariable(getVariableId(), getViewModel());
        // Pending bindings run at once, so the views hold the view model's values before the
        // dialog is first drawn.
        binding.executePendingBindings();

        // no title bar and a transparent window background
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // One flag controls both back-press cancel and touch-outside cancel. It is read only here,
        // so setCancelable2 has to be called before the view is created.
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelable);

        return binding.getRoot();
    }

    /**
     * Override for set view model
     *
     * @return view model instance
     */
    public abstract V getViewModel();

    /**
     * Override for set binding variable
     *
     * @return variable id
     */
    public int getVariableId() {
        return 31;
    }

    /**
     * @return layout resource id
     */
    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden only while an activity is still attached, and before the base
        // class finishes the dismissal.
        if (getActivity() != null) {
            CommonUtils.hideKeyboard(getActivity());
        }
        super.onDismiss(dialog);
    }

    /**
     * Returns -1 without showing if the fragment is already added, so a double tap cannot add the
     * same instance twice. If the transaction throws IllegalStateException, for example after the
     * host's state has been saved, the exception is logged and -1 is returned instead of the
     * commit id.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        if (this.isAdded()) {
            return -1;
        }

        int result = -1;
        try {
            result = super.show(transaction, tag);

        } catch (IllegalStateException e) {
            EventLogger.getInstance().logEvent(BaseDialogFragment.class.getSimpleName(), "Exception: " + e);
        }
        return result;
    }

    /**
     * Named apart from DialogFragment.setCancelable; it only stores the flag, which onCreateView
     * later applies to the dialog.
     */
    protected void setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
