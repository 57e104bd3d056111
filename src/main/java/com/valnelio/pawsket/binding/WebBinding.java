/*
 * Holds the WebView of a web screen and the WebViewModel bound to it. A subclass passes the
 * WebView to the protected constructor, which stores it in a final field.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.web.WebViewModel;

public abstract class WebBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.webkit.WebView webView;
    // variables
    @Bindable
    protected WebViewModel mViewModel;

    protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
