/*
 * Binds a LanguageViewModel to a settings screen with a list and a save button. The list gets the
 * model's languageAdapter, and the button shows the model's loading flag and, on click, calls
 * applyLanguage on the current model. Three dirty bits drive executeBindings: 0x1 when the
 * observed loading field changes, 0x2 when setSettings stores a model, and 0x4 from invalidateAll.
 * Each part of the screen is refreshed only for the bits that concern it, so a change of loading
 * alone leaves the adapter and the click listener untouched. The object's monitor guards
 * dirtyFlags.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.settings.language.LanguageViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class SettingsItemBinding extends SettingsListBinding
        implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    private final View.OnClickListener clickListener;
    static {
        // The separator and title have no binding tag and are found by id at indices 3 and 4; they
        // are passed to the superclass but never bound here.
        viewIdMap.put(R.id.settings_separator, 3);
        viewIdMap.put(R.id.settings_title, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SettingsItemBinding(@Nullable final DataBindingComponent bindingComponent,
                               @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private SettingsItemBinding(final DataBindingComponent bindingComponent,
                                final View view, final Object[] bindings) {
        super(bindingComponent, view, 1, (LoadingButton) bindings[2],
                (View) bindings[3], (RecyclerView) bindings[1], (TextView) bindings[4]);
        saveButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        settingsList.setTag(null);

        setRootTag(view);

        // One listener is created once, with this binding as its callback and source id 1, and
        // executeBindings attaches it to the save button.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    private boolean onIsLoadingChanged(final ObservableBoolean observable, final int fieldId) {
        // ObservableBoolean reports its changes with field id 0, the only id that marks the
        // binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int sourceId,
                                  final View source) {
        // localize variables for thread safety
        final LanguageViewModel viewModel = this.viewModel;
        // sourceId and source are not used; with no model set the click does nothing.
        final boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            viewModel.applyLanguage();
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final LanguageViewModel viewModel = this.viewModel;

        final boolean viewModelLoadingGet;
        ItemListAdapter viewModelLanguageAdapter = null;

        // A loading change gives dirtyFlags 0x1, so the 0x7 mask passes and the button's loading
        // state is refreshed, while the 0x6 mask fails and the adapter is neither read nor
        // rebound.
        final long dirtyFlagsAnd0x6VM = (dirtyFlags & 0x6L);
        final long dirtyFlagsAnd0x7VM = (dirtyFlags & 0x7L);

        if (dirtyFlagsAnd0x7VM != 0L) {
            // READ viewModel.languageAdapter
            if (dirtyFlagsAnd0x6VM != 0L) {
                viewModelLanguageAdapter = (viewModel != null) ? viewModel.languageAdapter : null;
            }

            final ObservableBoolean viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            } else {
                viewModelLoading = null;
            }

            // Registers slot 0 on the current loading field and drops the registration on any
            // earlier one, so only the bound model's flag triggers rebinds.
            updateRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            } else {
                // A missing model or field shows the button as not loading.
                viewModelLoadingGet = false;
            }
        } else {
            // NULL READS
            viewModelLoadingGet = false;
        }

        // Only a full invalidation attaches the click listener, and the constructor's
        // invalidateAll makes this happen on the first pass. onItemClick reads this.viewModel at
        // click time, so setting a new model needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            // fire events
            this.saveButton.setClickListener(this.clickListener);
        }
        if (dirtyFlagsAnd0x7VM != 0L) {
            this.saveButton.setIsLoading(viewModelLoadingGet);
        }
        if (dirtyFlagsAnd0x6VM != 0L) {
            // With a null model a null adapter is passed on.
            BindingAdapters.bindAdapter(this.settingsList, viewModelLanguageAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setSettings(@Nullable final LanguageViewModel languageViewModel) {
        this.viewModel = languageViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which every mask in executeBindings accepts, so
            // all parts are rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object observable, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIsLoadingChanged((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted; setVariable returns false for every other id and leaves
        // the model unchanged.
        if (31 == variableId) {
            setSettings((LanguageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
