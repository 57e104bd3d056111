/*
 * Fragment form of the web screen, mirroring the activity: it creates a ScreenPresenter, binds
 * itself to WebViewModel when the model is created, and passes the WebView to the model once the
 * view exists.
 */
package com.valnelio.pawsket.ui.view.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.binding.WebBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

public class WebFragment extends BaseFragment<WebBinding, WebViewModel> implements WebComponent {

    private ScreenPresenter<ScreenView> component;

    @Override
    protected void onViewModelCreated(WebViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public ScreenPresenter<ScreenView> getComponent() {
        return component;
    }

    @Override
    protected Class<WebViewModel> getViewModelClass() {
        return WebViewModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // As in the activity, the presenter is set before super.onCreate so getComponent already
        // returns it during the base class's creation.
        component = newViewModel(ScreenPresenter.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the WebView setup follows creation of the root view
        // that is returned.
        getViewModel().setupWebView(getBinding().webView);
        return root;
    }

    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return 2131558824;
    }

}
