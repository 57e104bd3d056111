package androidx.databinding;

import com.valnelio.pawsket.app.binding.AppBindingComponent;

/** Written by the data binding compiler in an app build: the source of the instance binding adapters. */
public interface DataBindingComponent {
    AppBindingComponent getViewBindings();
}
