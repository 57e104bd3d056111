/*
 * Abstract ViewDataBinding for an image-stub layout with no exposed views or variables. Its
 * constructor only forwards the component, root and slot count upward.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageStubBinding extends ViewDataBinding {

    protected ImageStubBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageStub) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
