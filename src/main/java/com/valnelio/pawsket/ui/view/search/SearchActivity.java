/*
 * Runs the product search screen, with a toolbar search view whose typed text fills a suggestion
 * drop-down and whose submitted text starts a full search in the view model. onCreate sets up the
 * search view once. Text events are debounced by 400 ms, then submits go to
 * SearchViewModel.searchProducts and other edits go to updateSuggestions, which fills a cursor
 * from fetchSuggestions. The latestKeyword field is shared between each request and its callbacks,
 * so only the reply for the newest keyword replaces the drop-down. Tapping a suggestion reads its
 * row's id columns and asks the view model to open product details.
 */
package com.valnelio.pawsket.ui.view.search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.databinding.ViewStubProxy;
import androidx.transition.R;

import com.jakewharton.rxbinding3.appcompat.RxSearchView;
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent;
import com.valnelio.pawsket.binding.AbstractSearchScreenBinding;
import com.valnelio.pawsket.data.model.SearchProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.util.CommonUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseBindingActivity<AbstractSearchScreenBinding, SearchViewModel> implements SearchNavigator {

    private SearchView searchView;
    private SimpleCursorAdapter suggestionsAdapter;
    /**
     * Keyword of the newest suggestion request; callbacks carrying any other keyword are stale and
     * are dropped.
     */
    private String latestKeyword;

    @Override
    public int getLayoutResId() {
        return com.valnelio.pawsket.R.layout.search_layout;
    }

    @Override
    protected boolean shouldUseDataBindingStub() {
        return (false);
    }

    @Override
    protected View getContentView() {
        return (getBinding().contentLayout);
    }

    @Override
    protected ViewStubProxy getSecondaryViewStub() {
        return (getBinding().emptyStub);
    }

    @Override
    protected void attachViewModel(SearchViewModel model) {
        // SearchActivity hands itself to the model as its SearchNavigator, which searchProducts
        // later uses to hide the keyboard.
        model.setBinding(this);
    }

    @Override
    protected Class<SearchViewModel> getViewModelClass() {
        return (SearchViewModel.class);

    }

    public void animateFavImg(View imageView) {

        // Shown first, then hidden again by the end listener, so the image only flashes.
        imageView.setVisibility(View.VISIBLE);

        // Scales from 0 to 1.5 around the view's centre, since both pivots are half of its own
        // size.
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.5f, 0.0f, 1.5f, Animation.RELATIVE_TO_SELF, (float) .5, Animation.RELATIVE_TO_SELF, (float) .5);

        configureAnimation(scale);

        AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);

        configureAnimation(fade);

        AnimationSet animation = new AnimationSet(true);

        animation.addAnimation(fade);
        animation.addAnimation(scale);

        // An AnimationSet's duration is applied to every child, so fade and scale both run for 700
        // ms.
        animation.setDuration(700);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                imageView.setVisibility(View.GONE);

            }
        });

        imageView.startAnimation(animation);

    }

    /**
     * Sets one repeat in reverse on the given animation and returns the same instance.
     */
    private Animation configureAnimation(Animation anim){

        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);

        return(anim);

    }

    private void setupSearchView() {

        // Starts with no cursor and maps the cursor's name column to the row text;
        // updateSuggestions swaps in cursors later with changeCursor.
        suggestionsAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_dropdown_item, null, new String[] {"name"}, new int[] {android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Searchable metadata is looked up for this activity's own component.
        SearchableInfo info = manager.getSearchableInfo(getComponentName());

        searchView = getBinding().toolbarInclude.searchView;

        searchView.setSearchableInfo(info);
        searchView.setIconified(false);

        searchView.setSuggestionsAdapter(suggestionsAdapter);

        // Returning true consumes the close action, so the default clear-and-iconify step does not
        // run.
        searchView.setOnCloseListener(() -> {

            return true;

        });

        // With a threshold of 1 the drop-down may open after a single character.
        AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setThreshold(1);

        // When the anchor is found, every layout change of it resizes the drop-down.
        View parentRow = searchView.findViewById(searchText.getDropDownAnchor());

        if (parentRow != null) {
            parentRow.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustDropDownWidth(searchText, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

            @Override
            public boolean onSuggestionSelect(int position) {

                return (true);

            }

            @Override
            public boolean onSuggestionClick(int position) {

                // Rows follow the columns built in updateSuggestions: _id holds the product id and
                // parent_id is passed on as the brand.
                Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                cursor.moveToPosition(position);

                String productId = cursor.getString(cursor.getColumnIndex("_id"));
                String brandName = cursor.getString(cursor.getColumnIndex("parent_id"));

                getViewModel().openProductDetails(productId, brandName);

                return (true);

            }

        });

        observeSearchInput();

    }

    // Stretches the suggestion drop-down to the full display width.
    private void adjustDropDownWidth(AutoCompleteTextView searchText, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom){

        // The layout bounds passed in are not used; the width is read from the display size on
        // each change.
        Rect screenSize = new Rect();
        getWindowManager().getDefaultDisplay().getRectSize(screenSize);

        int rowWidth = screenSize.width();

        searchText.setDropDownWidth(rowWidth);

        // A fixed 8-pixel vertical offset below the anchor.
        int keyboardOffset = 8;
        searchText.setDropDownVerticalOffset(keyboardOffset);

    }

    private void observeSearchInput() {

        // Only the last event after 400 ms without a new one is delivered, on the main thread, so
        // fast typing yields one request; submits are debounced too.
        RxSearchView.queryTextChangeEvents(searchView).debounce(400, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((event) -> onSearchTextChanged(event));

    }

    /**
     * A submitted event runs a full search; any other change, including clearing the text,
     * refreshes suggestions.
     */
    private void onSearchTextChanged(SearchViewQueryTextEvent event) throws Exception {

        boolean isSubmit = event.isSubmitted();

        String keyword = event.getQueryText().toString();

        if (isSubmit)

            getViewModel().searchProducts(keyword);

        else

            updateSuggestions(keyword);

    }

    private void updateSuggestions(String keyWord) {

        // A new cursor for each call; its columns match those read in onSuggestionClick.
        final MatrixCursor cursor = new MatrixCursor(new String[] {BaseColumns._ID, "name", "parent_id"});

        // Recorded before the request, so a later call overwrites it and earlier replies see a
        // mismatch.
        latestKeyword = keyWord;

        // Suggestions are only requested for three or more characters.
        if (!TextUtils.isEmpty(keyWord) && keyWord.length() >= 3) {

            getViewModel().fetchSuggestions(keyWord, new ApiCallback<List<SearchProduct>>() {

                @Override
                public void onSuccess(List<SearchProduct> results) {

                    // Example: "cat" and then "cats" are both sent; if the "cat" reply arrives
                    // last, its keyword differs from latestKeyword and it is ignored.
                    if (!keyWord.equals(latestKeyword))
                        return;

                    if (!CommonUtils.isListEmpty(results)) {

                        for (SearchProduct product : results)

                            cursor.addRow(new Object[] {product.id, product.getName(), product.parentId});

                    }

                    // An empty or null result still installs the empty cursor, clearing old
                    // suggestions.
                    suggestionsAdapter.changeCursor(cursor);

                }

                @Override
                public void onError(ApiError error) {

                    if (!keyWord.equals(latestKeyword))
                        return;

                    // A failed request clears the drop-down with the empty cursor.
                    suggestionsAdapter.changeCursor(cursor);

                }

            });

        } else

            suggestionsAdapter.changeCursor(cursor);

    }

    @Override
    public void hideKeyboard() {

        // Takes focus off the search view, then hides the soft keyboard.
        getBinding().toolbarInclude.searchView.clearFocus();
        CommonUtils.hideKeyboard(this);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setupSearchView();

    }

}
