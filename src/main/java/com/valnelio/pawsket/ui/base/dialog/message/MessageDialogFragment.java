/*
 * Dialog that shows a MessageViewModel in a fixed layout. newInstance keeps the view model in a
 * field and marks the dialog cancelable, so a back press or a touch outside closes it. onCreate
 * takes a view model from a JSON view_model argument when one exists, and dismisses when it ends
 * up with none.
 */
package com.valnelio.pawsket.ui.base.dialog.message;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valnelio.pawsket.binding.AbstractDialogActionsBinding;
import com.valnelio.pawsket.ui.base.dialog.BaseDialogFragment;

public class MessageDialogFragment extends BaseDialogFragment<AbstractDialogActionsBinding, MessageViewModel> {

    private MessageViewModel viewModel;

    public static MessageDialogFragment newInstance(MessageViewModel viewModel) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        fragment.setViewModel(viewModel);
        fragment.setArguments(args);
        fragment.setCancelable2(true);
        return fragment;
    }

    private void setViewModel(MessageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public MessageViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is parsed only when the arguments carry the view_model key; otherwise the
        // one set by newInstance stays.
        if (getArguments() != null && getArguments().containsKey("view_model")) {
            viewModel = new Gson().fromJson(getArguments().getString("view_model"),
                    MessageViewModel.class);
        }
        // A dialog that the system recreates has lost its view model and listener, so it closes.
        if (viewModel == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558486;
    }
}
