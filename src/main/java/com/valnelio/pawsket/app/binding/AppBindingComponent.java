package com.valnelio.pawsket.app.binding;

import android.view.View;

/**
 * The binding adapters that need an instance: LifecycleComponent gives them per screen.
 */
public interface AppBindingComponent {
    void bindClickListener(View view, View.OnClickListener listener);
}
