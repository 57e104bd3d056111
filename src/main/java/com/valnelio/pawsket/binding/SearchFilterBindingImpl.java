/*
 * Binds the search screen to a SearchViewModel. It maps the layout's views and two included
 * layouts, registers six observable fields of the view model, and pushes their values into
 * visibility, text, pagination and listener adapters. Each observable has its own bit in
 * mDirtyFlags; the view model itself uses 0x80 and a full invalidate uses 0x100. Field-change
 * callbacks set these bits, and executeBindings snapshots and clears them, then re-reads and
 * re-applies only the groups whose mask matches. Click listeners built in the constructor funnel
 * into onItemClick, which calls view-model actions.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.Orientation;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.ui.view.search.SearchViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class SearchFilterBindingImpl extends AbstractSearchScreenBinding implements ClickListener.Callback {

    /**
     * Describes the 13-slot binding array. Slot 0 includes the search bar layout into slot 7, and
     * slot 3 includes the sort/filter banner layout into slot 8. The last arrays hold the included
     * layouts' resource ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"search_bar_layout"}, new int[]{7}, new int[]{2131558768});
        sIncludes.setIncludes(3, new String[]{"sort_filter_banner_layout"}, new int[]{8}, new int[]{2131558789});
        // Views found by id rather than by binding tag go into slots 9 to 12 of the array that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362183, 9);
        sViewsWithIds.put(2131363154, 10);
        sViewsWithIds.put(2131363153, 11);
        sViewsWithIds.put(2131362647, 12);
    }

    /**
     * Four ClickListener instances, each carrying its own source id from 1 to 4 so that
     * onItemClick can tell which view was tapped. They are created once in the constructor and
     * wired on the 0x100 pass.
     */
    @Nullable
    private final View.OnClickListener mClickListener3;
    @Nullable
    private final View.OnClickListener mClickListener1;
    @Nullable
    private final View.OnClickListener mClickListener4;
    @Nullable
    private final View.OnClickListener mClickListener2;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * The included sort banner binding from slot 8. It is invalidated, given the lifecycle owner
     * and rebound together with this binding.
     */
    @Nullable
    private final SortOptionsBinding mSortBanner;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x100
     * before any pass. The bits are: 0x1 keyword, 0x2 verticalLayout, 0x4 loading2, 0x8
     * orientation, 0x10 results text, 0x20 emptyState2, 0x40 toolbar include, 0x80 view model and
     * 0x100 full invalidate.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 13-slot array using the include and id tables.
     * The private constructor then unpacks that array.
     */
    public SearchFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observable slots, matching field ids 0 to 6 in onFieldChange. Slot 12 is
        // wrapped in a ViewStubProxy, so its layout exists only after the stub is inflated.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (ConstraintLayout) bindings[9]
                , (SearchToolbarBinding) bindings[7]
                , (ImageView) bindings[1]
                , new ViewStubProxy((ViewStub) bindings[12])
                , (RecyclerView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
        );
        // Fails early without an AppBindingComponent, because the 0x100 pass calls
        // mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Tags that identified these views for mapBindings are cleared once the views are
        // captured.
        this.filterLayout.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarInclude);
        this.emptyIcon.setTag(null);
        // Makes this binding the parent of the stub's binding once the stub is inflated.
        // executeBindings runs that binding only when getBinding() is non-null.
        this.emptyStub.setContainingBinding(this);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mSortBanner = (SortOptionsBinding) bindings[8];
        setContainedBinding(this.mSortBanner);
        this.mTitleText = (TextView) bindings[5];
        this.mTitleText.setTag(null);
        this.resultList.setTag(null);
        this.resultCount.setTag(null);
        setRootTag(root);
        mClickListener3 = new ClickListener(this, 3);
        mClickListener1 = new ClickListener(this, 1);
        mClickListener4 = new ClickListener(this, 4);
        mClickListener2 = new ClickListener(this, 2);
        // Sets 0x100 and requests the first rebind, so every view receives its initial values.
        invalidateAll();
    }

    /**
     * Only field id 0, a whole-object change notice, is handled. No mask in executeBindings tests
     * the 0x40 bit, so it only marks this binding dirty. Returning true lets the base class
     * schedule a rebind, in which executeBindingsOn(toolbarInclude) always runs.
     */
    private boolean onChangeSearchBar(SearchToolbarBinding searchBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each onChange helper reacts only to field id 0, the notice an ObservableBoolean or
     * ObservableField sends on set. It sets its own bit under the lock and returns true; any other
     * id returns false and causes no rebind.
     */
    private boolean onChangeBoolField5(ObservableBoolean boolField5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolField2(ObservableBoolean boolField2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolField1(ObservableBoolean boolField1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: searchKeyword.set("cat") arrives here as local id 0 and sets 0x1. The next pass
     * matches masks 0x1bf and 0x181 but not 0x184, so only the title text and its visibility are
     * rewritten.
     */
    private boolean onChangeStringField0(ObservableField<String> stringField0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField4(ObservableField<String> stringField4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelField3(ObservableField<Orientation> modelField3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the id given to each ClickListener: 1 (empty icon) reloads, 2 (banner all)
     * shows the filter, 3 (banner newest) shows the sort dialog, and 4 (banner price) toggles
     * orientation. It reads searchModel once and does nothing when no view model is set.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                SearchViewModel viewModel = searchModel;
                if (viewModel != null) {
                    viewModel.reloadData();
                }
                break;
            }
            case 2: {
                SearchViewModel viewModel = searchModel;
                if (viewModel != null) {
                    viewModel.showFilter();
                }
                break;
            }
            case 3: {
                SearchViewModel viewModel = searchModel;
                if (viewModel != null) {
                    viewModel.showSortDialog();
                }
                break;
            }
            case 4: {
                SearchViewModel viewModel = searchModel;
                if (viewModel != null) {
                    viewModel.toggleOrientation();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // When a group's mask misses, its locals keep defaults. Those defaults are never written
        // to views, because each apply step below tests the same mask.
        SearchViewModel viewModel = searchModel;
        String query;
        boolean queryVisible;
        RecyclerView.OnScrollListener scrollListener;
        View.OnClickListener onClickListener;
        SearchView.OnCloseListener onCloseListener;
        PagedItemAdapter<BrandItem> pagedAdapter;
        String resultCountText;
        boolean sortSelected;
        boolean filterVisible;
        boolean resultsHidden;
        Orientation orientation;
        SearchView.OnQueryTextListener onQueryTextListener;
        boolean resultsVisible;
        // 0x1bf is every bit except 0x40, so a toolbar-only change skips all view-model reads
        // here.
        if ((dirtyFlags & 0x1bfL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableField<String> queryField;
                if (viewModel != null) {
                    queryField = viewModel.searchKeyword;
                } else {
                    queryField = null;
                }
                // Re-registering on each matching pass moves the listener to the new field when
                // the view model is replaced. Passing null drops the old registration.
                updateRegistration(0, queryField);
                if (queryField != null) {
                    query = queryField.get();
                } else {
                    query = null;
                }
                // shown unless the query is an empty string
                queryVisible = !(query != null ? query.isEmpty() : false);
            } else {
                query = null;
                queryVisible = false;
            }
            // The banner's selected state comes from verticalLayout. A missing view model or field
            // gives false.
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableBoolean sortSelectedField;
                if (viewModel != null) {
                    sortSelectedField = viewModel.verticalLayout;
                } else {
                    sortSelectedField = null;
                }
                updateRegistration(1, sortSelectedField);
                if (sortSelectedField != null) {
                    sortSelected = sortSelectedField.get();
                } else {
                    sortSelected = false;
                }
            } else {
                sortSelected = false;
            }
            // These listeners are plain fields, not observables. They are refreshed only when the
            // view model is replaced (0x80) or on a full invalidate (0x100).
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                scrollListener = viewModel.scrollListener;
                onClickListener = viewModel.onClickListener;
                onCloseListener = viewModel.onCloseListener;
                onQueryTextListener = viewModel.onQueryTextListener;
            } else {
                onCloseListener = null;
                onQueryTextListener = null;
                scrollListener = null;
                onClickListener = null;
            }
            // loading2 drives two opposite values: true shows the result list and count, and false
            // shows filterLayout instead.
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableBoolean resultsVisibleField;
                if (viewModel != null) {
                    resultsVisibleField = viewModel.loading2;
                } else {
                    resultsVisibleField = null;
                }
                updateRegistration(2, resultsVisibleField);
                if (resultsVisibleField != null) {
                    resultsVisible = resultsVisibleField.get();
                } else {
                    resultsVisible = false;
                }
                resultsHidden = !resultsVisible;
            } else {
                resultsVisible = false;
                resultsHidden = false;
            }
            // pagedAdapter is a plain field read in the orientation group. It is re-read when
            // orientation changes, when the view model changes or on a full invalidate.
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField<Orientation> orientationField;
                if (viewModel != null) {
                    orientationField = viewModel.orientation;
                    pagedAdapter = viewModel.pagedAdapter;
                } else {
                    orientationField = null;
                    pagedAdapter = null;
                }
                updateRegistration(3, orientationField);
                if (orientationField != null) {
                    orientation = orientationField.get();
                } else {
                    orientation = null;
                }
            } else {
                orientation = null;
                pagedAdapter = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableField<String> resultCountField;
                if (viewModel != null) {
                    resultCountField = viewModel.resultsText;
                } else {
                    resultCountField = null;
                }
                updateRegistration(4, resultCountField);
                if (resultCountField != null) {
                    resultCountText = resultCountField.get();
                } else {
                    resultCountText = null;
                }
            } else {
                resultCountText = null;
            }
            // A missing view model or field counts as not empty, so rootLayout stays visible. A
            // null field gives filterVisible true, and a true emptyState2 gives false.
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableBoolean filterHiddenField;
                if (viewModel != null) {
                    filterHiddenField = viewModel.emptyState2;
                } else {
                    filterHiddenField = null;
                }
                updateRegistration(5, filterHiddenField);
                filterVisible = !(filterHiddenField != null ? filterHiddenField.get() : false);
            } else {
                filterVisible = false;
            }
        } else {
            // No read group matched, for example when only 0x40 was set. Only the included
            // bindings are rebound below.
            resultsVisible = false;
            filterVisible = false;
            orientation = null;
            query = null;
            queryVisible = false;
            resultsHidden = false;
            onQueryTextListener = null;
            pagedAdapter = null;
            resultCountText = null;
            onCloseListener = null;
            scrollListener = null;
            onClickListener = null;
            sortSelected = false;
        }
        // The apply phase tests the same masks as the reads, so only changed groups touch views.
        if ((dirtyFlags & 0x184L) != 0L) {
            BindingAdapters.bindVisibleIf(this.filterLayout, resultsHidden);
            BindingAdapters.bindVisibleIf(this.resultList, resultsVisible);
            BindingAdapters.bindVisibleIf(this.resultCount, resultsVisible);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            BindingAdapters.bindVisibleIf(this.rootLayout, filterVisible);
        }
        // The toolbar include receives its listeners through its own setters, and
        // executeBindingsOn below applies them.
        if ((dirtyFlags & 0x180L) != 0L) {
            this.toolbarInclude.setQueryTextListener(onQueryTextListener);
            this.toolbarInclude.setClickListener(onClickListener);
            this.toolbarInclude.setCloseListener(onCloseListener);
            BindingAdapters.bindRecyclerScrollListener(this.resultList, scrollListener);
        }
        // only on the first binding after invalidateAll()
        if ((dirtyFlags & 0x100L) != 0L) {
            mBindingComponent.getViewBindings().bindClickListener(this.emptyIcon, mClickListener1);
            this.mSortBanner.setAllClickListener(mClickListener2);
            this.mSortBanner.setNewestClickListener(mClickListener3);
            this.mSortBanner.setPriceClickListener(mClickListener4);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            this.mSortBanner.setSelected(sortSelected);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            BindingAdapters.bindVisibleIf(this.mTitleText, queryVisible);
            TextViewBindingAdapter.setText(this.mTitleText, query);
        }
        // bindPagination receives the adapter and orientation together. Both are null when the
        // view model is absent.
        if ((dirtyFlags & 0x188L) != 0L) {
            BindingAdapters.bindPagination(this.resultList, pagedAdapter, orientation);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.resultCount, resultCountText);
        }
        // Included bindings are rebound on every pass, even when no local bit is set. The stub's
        // binding is rebound only after the stub has been inflated.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(mSortBanner);
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }

    /**
     * Reports pending work if this binding or either include has unapplied changes. The inflated
     * stub's binding is not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (mSortBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x100 rather than OR-ing it in. 0x100 falls inside every mask, so
     * the next pass re-reads and re-applies everything, and both includes are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        toolbarInclude.invalidateAll();
        mSortBanner.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change notice by the slot it was registered under: 0 to 5 for the view-model
     * observables from executeBindings, or 6 for the toolbar include. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStringField0((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeBoolField1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeBoolField2((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelField3((ObservableField<Orientation>) object, fieldId);
            case 4:
                return onChangeStringField4((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeBoolField5((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSearchBar((SearchToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Propagates the owner to both includes, so they observe with the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        mSortBanner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 31 and returns false for any other id, telling the caller the
     * variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model in the superclass field read by executeBindings and onItemClick. It then
     * sets 0x80, so every read group re-runs and re-registers against the new model's observables,
     * and finally notifies the property and schedules a rebind.
     */
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.searchModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
