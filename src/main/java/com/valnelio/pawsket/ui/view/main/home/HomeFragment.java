/*
 * Runs the home screen. It asks for a shared view model and adds a search box: typed text produces
 * product suggestions, and submitted text opens search. Text changes are debounced by 400 ms. Each
 * phrase of three or more characters asks the view model for matches, and the reply fills a
 * MatrixCursor behind a SimpleCursorAdapter, with replies for older phrases dropped by comparing
 * against latestPhrase. Tapping a suggestion opens that product by id and parent id, and
 * submitting opens the search screen; both then clear the box. Back presses are intercepted by a
 * callback tied to the view lifecycle until goBack disables it and finishes the activity.
 */
package com.valnelio.pawsket.ui.view.main.home;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.transition.R;

import com.valnelio.pawsket.binding.HomeBinding;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.SearchProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseFragment;
import com.valnelio.pawsket.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment<HomeBinding, HomeViewModel> implements HomeView {

    private SearchView searchView;
    private SimpleCursorAdapter suggestionAdapter;
    /**
     * The text-change subscription, which onDestroyView disposes and nulls.
     */
    private Disposable searchDisposable;
    /**
     * The newest phrase passed to loadSuggestions, which the reply callbacks compare against.
     */
    private String latestPhrase;
    // Back on the home screen asks before leaving the app (HomeViewModel.shouldShowToolbar).
    private final OnBackPressedCallback exitConfirm = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            getViewModel().shouldShowToolbar();
        }
    };

    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return com.valnelio.pawsket.R.layout.home_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public boolean useSharedViewModel() {
        return true;
    }

    @Override
    protected boolean shouldBindViewState() {
        return true;
    }

    @Override
    protected int getCommonVariableId() {
        return 1;
    }

    @Override
    protected int getCommonLayoutId() {
        // Rows of the common list use the collection row layout, the same one CollectionViewModel
        // reports.
        return com.valnelio.pawsket.R.layout.collection_item_layout;
    }

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected void onViewModelCreated(HomeViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public void hideKeyboard2() {
        CommonUtils.hideKeyboard(getBaseActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSearchView();
        // Registered with the view lifecycle owner, so androidx removes the callback when the view
        // is destroyed, and a new view adds it again.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), exitConfirm);
    }

    @Override
    public void goBack() {
        // Leaving was confirmed in the quit dialog: the main screen closes.
        exitConfirm.setEnabled(false);
        // The callback is disabled before finish(), so a back press during finishing takes the
        // default path instead of the confirmation.
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call harmless.
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        super.onDestroyView();
    }

    private void loadSuggestions(String phrase) {
        // _id is the row key that CursorAdapter requires, name supplies the shown text, and
        // parent_id is read back when a suggestion is tapped.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "name", "parent_id"});
        latestPhrase = phrase;
        // Phrases under three characters swap in the empty cursor and send no request. For
        // example, "ca" shows nothing, while "cat" searches.
        if (TextUtils.isEmpty(phrase) || phrase.length() < 3) {
            suggestionAdapter.changeCursor(cursor);
            return;
        }
        getViewModel().searchProducts(phrase, new ApiCallback<List<SearchProduct>>() {
            @Override
            public void onSuccess(List<SearchProduct> response) {
                // A late reply for an older phrase is dropped.
                if (!phrase.equals(latestPhrase)) {
                    return;
                }
                // An empty reply still swaps in the cursor, which clears the old suggestions.
                if (!CommonUtils.isListEmpty(response)) {
                    for (SearchProduct product : response) {
                        cursor.addRow(new Object[]{product.id, product.getName(), product.parentId});
                    }
                }
                suggestionAdapter.changeCursor(cursor);
            }

            @Override
            public void onError(ApiError error) {
                if (!phrase.equals(latestPhrase)) {
                    return;
                }
                // On error the empty cursor replaces the previous suggestions.
                suggestionAdapter.changeCursor(cursor);
            }
        });
    }

    private void clearSearchView() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        CommonUtils.hideKeyboardFromView(getContext(), searchView);
    }

    private void updateDropDownSize(AutoCompleteTextView autoComplete, View parent,
                                    int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect rect = new Rect();
        // The drop-down is widened to the full display width and placed 8 pixels below its anchor
        // each time the anchor is laid out.
        requireActivity().getWindowManager().getDefaultDisplay().getRectSize(rect);
        autoComplete.setDropDownWidth(rect.width());
        autoComplete.setDropDownVerticalOffset(8);
    }

    private void setupSearchView() {
        // Starts with no cursor, and only the name column is bound into the platform's spinner
        // drop-down row.
        suggestionAdapter = new SimpleCursorAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                null, new String[]{"name"}, new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo info = searchManager.getSearchableInfo(requireActivity().getComponentName());
        searchView = getBinding().searchContainer.searchView;
        searchView.clearFocus();
        searchView.setSearchableInfo(info);
        searchView.setSuggestionsAdapter(suggestionAdapter);
        // Returning true consumes the close action, so SearchView does not clear and collapse
        // itself.
        searchView.setOnCloseListener(() -> true);
        // The id is read from the imported androidx R class, not the app's own R.
        AutoCompleteTextView autoComplete = searchView.findViewById(R.id.search_src_text);
        // A threshold of 1 lets the drop-down open from the first character, although requests
        // start only at three.
        autoComplete.setThreshold(1);
        View parent = searchView.findViewById(autoComplete.getDropDownAnchor());
        if (parent != null) {
            parent.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateDropDownSize(autoComplete, v, l, t, r, b, ol, ot, or, ob));
        }
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning true from both suggestion methods stops SearchView's default handling
                // of the tapped row.
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                // The cursor is moved to the tapped row before the _id and parent_id columns are
                // read.
                cursor.moveToPosition(position);
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String parentId = cursor.getString(cursor.getColumnIndex("parent_id"));
                getViewModel().openProduct(id, parentId);
                clearSearchView();
                return true;
            }
        });
        bindSearchTextChanges();
    }

    private void bindSearchTextChanges() {
        // Events are debounced by 400 ms and observed on the main thread, where the cursor adapter
        // and views are touched.
        searchDisposable = com.jakewharton.rxbinding3.appcompat.RxSearchView.queryTextChangeEvents(searchView).debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(event -> onSearchTextChanged(event));
    }

    private void onSearchTextChanged(com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent event) throws Exception {
        boolean isComplete = event.isSubmitted();
        String phrase = event.getQueryText().toString();
        // A submitted query opens full search, while any other change only refreshes the
        // suggestions.
        if (isComplete) {
            getViewModel().openSearch(phrase);
            clearSearchView();
        } else {
            loadSuggestions(phrase);
        }
    }
}
