/*
 * Hosts the web screen as an activity: it creates a ScreenPresenter, binds itself to its
 * WebViewModel, and hands the layout's WebView to the view model for setup. The presenter is
 * exposed through WebComponent so the view model can reach it.
 */
package com.valnelio.pawsket.ui.view.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.binding.WebBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

public class WebActivity extends BaseBindingActivity<WebBinding, WebViewModel> implements WebComponent {

    private ScreenPresenter<ScreenView> component;

    @Override
    protected void attachViewModel(WebViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<WebViewModel> getViewModelClass() {
        return WebViewModel.class;
    }

    @Override
    public ScreenPresenter<ScreenView> getComponent() {
        return component;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreate so getComponent already returns it while
        // the base class's creation runs.
        component = newViewModel(ScreenPresenter.class);
        super.onCreate(savedInstanceState);

        getViewModel().setupWebView(getBinding().webView);
    }

    @Override
    public int getLayoutResId() {
        return 2131558824;
    }

}
