/*
 * Supplies static data-binding adapters that the generated binding code calls whenever a bound
 * layout attribute changes. Each adapter turns attribute values into calls on a widget: rating
 * bars, tabs, search views, web views, recycler views, banners, images and layout params. The
 * methods share no state and read only their arguments, the widget's context and app resources.
 * Several of them wire a RecyclerView the same way: set the adapter, declare a fixed size, turn
 * off nested scrolling, then pick a layout manager. Image loading goes through Glide and falls
 * back to a drawable resource when there is no path or the load fails.
 */
package com.valnelio.pawsket.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.gw.swipeback.SwipeBackLayout;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.core.contracts.RatingChangeListener;
import com.valnelio.pawsket.common.view.ValueListener;
import com.valnelio.pawsket.data.model.Slider;
import com.valnelio.pawsket.ui.base.BannerAdapter;
import com.valnelio.pawsket.ui.base.BannerItem;
import com.valnelio.pawsket.ui.base.BaseApplication;
import com.valnelio.pawsket.ui.base.Orientation;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Holds only static methods; data binding picks each one by the attribute names in its annotation,
 * and the first parameter is the view type it applies to.
 */
public final class BindingAdapters {
    /**
     * With requireAll false, either attribute may be left unbound; a missing listener arrives as
     * null and a missing rate as 0f, so binding only the listener resets the bar to zero stars.
     */
    @BindingAdapter(value = {"ratingListener", "rate"}, requireAll = false)
    public static void bindRating(RatingBar ratingBar, RatingChangeListener listener, float rate) {
        if (listener != null) {
            // Only the new rating is forwarded; the fromUser flag is dropped, so the listener
            // cannot tell a user change from a programmatic one.
            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> listener.onRatingChanged(rating));
        }
        ratingBar.setRating(rate);
    }

    @BindingAdapter(value = {"swipeBackListener"})
    public static void bindSwipeBackListener(SwipeBackLayout swipeBackLayout, SwipeBackLayout.OnSwipeBackListener listener) {
        swipeBackLayout.setSwipeBackListener(listener);
    }

    /**
     * Both attributes are optional; an unbound selectedTab arrives as 0, which selects the first
     * tab, and an unbound listener arrives as null and is passed on as is.
     */
    @BindingAdapter(value = {"selectedTab", "onTabSelected"}, requireAll = false)
    public static void bindSelectedTab(SwitchMultiButton switchMultiButton, int selectedTab, SwitchMultiButton.OnSwitchListener onTabSelected) {
        switchMultiButton.setSelectedTab(selectedTab);
        switchMultiButton.setOnSwitchListener(onTabSelected);
    }

    @BindingAdapter(value = {"tabListener", "selectedTab"}, requireAll = false)
    public static void bindTabListener(TabLayout tabLayout, ValueListener listener, int selectedTab) {
        // A one-element array lets the anonymous listener update the last reported position. A tab
        // change is forwarded only when its position differs from that value, e.g. with
        // selectedTab 1, tapping tab 1 again sends nothing, tapping tab 2 sends 2 and stores it.
        final int[] selected = {selectedTab};
        // getTabAt returns null for a position outside the tab count, so selectedTab must be a
        // valid index (0 when unbound).
        tabLayout.getTabAt(selectedTab).select();
        // The listener is attached after the initial select, so that programmatic selection is not
        // reported to it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() != selected[0]) {
                    selected[0] = tab.getPosition();
                    listener.onValueChanged(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Example: true strikes the text through and false underlines it, so the view carries exactly
     * one of the two decorations after each bind.
     */
    @BindingAdapter(value = {"textPaint"})
    public static void bindTextPaint(TextView view, boolean isStrike) {
        // Both decoration flags are cleared first, then the one for the current value is set.
        view.setPaintFlags((view.getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG))
                | (isStrike ? Paint.STRIKE_THRU_TEXT_FLAG : Paint.UNDERLINE_TEXT_FLAG));
    }

    /**
     * requireAll defaults to true here, so all three attributes must be bound on the same view,
     * though each may evaluate to null and is then left unset.
     */
    @BindingAdapter(value = {"android:OnQueryTextListener", "android:OnSearchClickListener", "android:OnSearchCloseListener"})
    public static void bindSearchListeners(SearchView searchView, SearchView.OnQueryTextListener queryTextListener,
                    View.OnClickListener searchClickListener, SearchView.OnCloseListener searchCloseListener) {
        if (queryTextListener != null) {
            // The caller's listener is wrapped so that a submit clears the query and drops focus
            // before the caller sees the submitted text.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Clearing the text makes the wrapper's onQueryTextChange pass an empty string
                    // to the caller first; the submit flag does not resubmit, because SearchView
                    // only submits a non-empty query.
                    searchView.setQuery("", true);
                    searchView.clearFocus();
                    // The caller's return value tells SearchView whether the submit was handled.
                    return queryTextListener.onQueryTextSubmit(query);
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return queryTextListener.onQueryTextChange(newText);
                }
            });
        }
        if (searchClickListener != null) {
            searchView.setOnSearchClickListener(searchClickListener);
        }
        if (searchCloseListener != null) {
            searchView.setOnCloseListener(searchCloseListener);
        }
        searchView.clearFocus();
    }


    @BindingAdapter(value = {"webUrl"})
    public static void bindWebUrl(WebView webView, String path) {
        if (TextUtils.isEmpty(path)) return;

        String url = path.startsWith("http") ? "" : "file:///android_asset/";
        webView.loadUrl(url + path);
    }

    /**
     * Unlike webUrl, the value is loaded exactly as given with no assets prefix; null or empty is
     * ignored.
     */
    @BindingAdapter(value = {"webLink"})
    public static void bindWebLink(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) return;
        webView.loadUrl(url);
    }

    /**
     * Only positive widths are applied, in pixels, so 0 (the value of an unbound int) or a
     * negative value leaves the layout's own width, including MATCH_PARENT or WRAP_CONTENT, in
     * place.
     */
    @BindingAdapter(value = {"customWidth"})
    public static void bindCustomWidth(ConstraintLayout viewGroup, int customWidth) {
        if(customWidth > 0) {
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            layoutParams.width = customWidth;
            viewGroup.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter(value = {"shimmerViewLayout", "shimmerViewCount"})
    public static void bindShimmerViewLayout(ShimmerRecyclerViewX shimmerView, @IdRes int layoutId, int count) {
        shimmerView.setDemoLayoutReference(layoutId);
        shimmerView.setDemoChildCount(count);
    }

    @BindingAdapter(value = {"shimmerViewLoad"})
    public static void bindShimmerViewLoad(ShimmerRecyclerViewX shimmerView, boolean showShimmer) {
        if(showShimmer)
            shimmerView.showShimmerAdapter();
        else
            shimmerView.hideShimmerAdapter();
    }

    /**
     * GONE removes the view from layout, so neighbours move into its space, unlike invisibleIf
     * below.
     */
    @BindingAdapter("visibleIf")
    public static void bindVisibleIf(@NonNull View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the view's space, so surrounding views do not shift when it hides.
     */
    @BindingAdapter("invisibleIf")
    public static void bindInvisibleIf(@NonNull View view, boolean hide) {
        view.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter(value = {"recyclerScrollListener"})
    public static void bindRecyclerScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Pull-to-refresh is enabled only while the first item is fully in view, so a downward swipe
     * inside a scrolled list scrolls it instead of refreshing. Example: with item 3 at the top,
     * the first fully visible position is 3 and refresh is disabled; scrolling back to item 0
     * enables it again.
     */
    @BindingAdapter(value = {"recyclerSwipe"})
    public static void bindRecyclerSwipe(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Grid layouts pass this check, since GridLayoutManager extends
                // LinearLayoutManager; any other layout manager leaves the refresh layout's
                // enabled state unchanged.
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = ((LinearLayoutManager)rv.getLayoutManager());
                    // Returns RecyclerView.NO_POSITION (-1) when no item is fully visible, as for
                    // an empty list after a layout pass, which also disables refresh.
                    int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    swipeRefreshLayout.setEnabled(firstVisiblePosition == 0);
                }
            }
        });
    }

    /**
     * setHasFixedSize tells RecyclerView that item changes do not change its own size, and
     * disabling nested scrolling lets a scrolling parent move the whole list.
     */
    @BindingAdapter(value = "adapter")
    public static void bindAdapter(RecyclerView recyclerView, ItemListAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A new vertical LinearLayoutManager is created on each bind and replaces any layout
        // manager set in XML.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * The imageHolder value is negated before reaching BannerAdapter: binding true passes false,
     * and an unbound value (false) passes true. The adapter and indicator styling are set before
     * the empty-list check, so a null or empty list still configures the banner but never reaches
     * create.
     */
    @BindingAdapter(value = {"list", "imageHolder", "isIndicatorScale"}, requireAll = false)
    public static void bindBannerList(BannerViewPager<BannerItem> banner, List<BannerItem> mainAndChildSliders, boolean boolWithoutImageHolder,
                                      boolean boolIsIndicatorScale) {
        banner.setAdapter(new BannerAdapter(!boolWithoutImageHolder));
        if (boolIsIndicatorScale) {
            banner.setIndicatorStyle(4);
            // dp2px converts 10 dp into pixels for the current screen density.
            banner.setIndicatorSliderGap(BannerUtils.dp2px(10.0F));
            banner.setIndicatorSlideMode(4);
            // Resources come from the application context, not the banner's own context, and
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            banner.setIndicatorHeight(BaseApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen._8sdp));
            banner.setIndicatorSliderWidth(BaseApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen._8sdp),
                    BaseApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen._3sdp));
        }
        // create is only called with at least one item, so the banner stays without pages until a
        // non-empty list is bound.
        if (mainAndChildSliders == null || mainAndChildSliders.size() <= 0) return;
        banner.create(mainAndChildSliders);
    }

    @BindingAdapter(value = {"indicator"})
    public static void bindBannerIndicator(BannerViewPager<Slider> banner, com.zhpan.indicator.base.IIndicator indicator) {
        banner.setIndicatorView(indicator);
    }

    @BindingAdapter(value = {"isLarge"})
    public static void bindBannerIsLarge(BannerViewPager<Slider> banner, boolean isLarge) {
        // getDimension returns pixels as a float and the cast truncates it, e.g. 12.75 becomes 12.
        banner.setIndicatorSliderRadius((int) (isLarge ? banner.getContext().getResources().getDimension(R.dimen.banner_height) :
                banner.getContext().getResources().getDimension(R.dimen.banner_slider_height)));
    }

    @BindingAdapter(value = {"android:error"})
    public static void bindEditTextError(EditText editText, String error) {
        // Only a non-empty message is set; binding null or an empty string leaves any error
        // already shown on the field in place.
        if(!TextUtils.isEmpty(error))
            editText.setError(error);
    }


    /**
     * Both attributes are required; spanCount is the column count of a vertical grid and must be
     * at least 1, since GridLayoutManager rejects smaller counts.
     */
    @BindingAdapter(value = {"gridAdapter", "spanCount"})
    public static void bindGridAdapter(RecyclerView recyclerView, ItemListAdapter adapter, int spanCount) {
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    @BindingAdapter(value = "horizontal_adapter")
    public static void bindHorizontalAdapter(RecyclerView recyclerView, ItemListAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Same setup as bindAdapter, but the list scrolls horizontally and is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Chooses what to load in order: an explicit bitmap, else a base64 path decoded into a bitmap,
     * else the default drawable when the path is empty, else the path string itself. A failed load
     * shows ic_avatar.
     */
    @BindingAdapter(value = {"myImageUrl", "imageBitmap", "defaultDrawable"}, requireAll = false)
    public static void bindCircularImageUrl(CircularImageView view, String path, Bitmap photo, Drawable defaultDrawable) {
        // When nothing at all is bound, the view is left as it is rather than showing the avatar.
        if (photo == null && defaultDrawable == null && TextUtils.isEmpty(path)) return;

        if(photo == null) {
            // Tried only when no bitmap was bound; CommonUtils decides whether the path is base64
            // and decodes it.
            if (CommonUtils.isBase64(path)) {
                photo = CommonUtils.decodeBase64Bitmap(path);
            }
        }

        Drawable errorDrawable = defaultDrawable;
        // Whatever the name says, this holds the image actually loaded whenever a bitmap exists;
        // it stays the default drawable only when there is none.
        if(photo != null)
            errorDrawable = new BitmapDrawable(view.getContext().getResources(), photo);

        // Example: no bitmap and path "avatar.png" that is not base64 loads the string; no bitmap
        // and an empty path loads defaultDrawable.
        RequestBuilder<?> glide = Glide.with(view.getContext()).load(photo != null || TextUtils.isEmpty(path) ? errorDrawable : path);
        glide.error(R.drawable.ic_avatar).into(view);
    }

    @BindingAdapter(value = {"imageResource"}, requireAll = false)
    public static void bindImageResource(ImageView view, @DrawableRes int placeholderId) {
        view.setImageResource(placeholderId);
    }

    /**
     * An empty or null path shows the placeholder at once without Glide, using ic_avatar when no
     * placeholder is bound (0). Otherwise the same drawable serves as both loading placeholder and
     * error image.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder"}, requireAll = false)
    public static void bindImageUrl(ImageView view, String path, @DrawableRes int placeholderId) {
        if (TextUtils.isEmpty(path)) {
            view.setImageResource(placeholderId == 0 ? R.drawable.ic_avatar : placeholderId);
            return;
        }

        Context context = view.getContext();
        RequestOptions options = new RequestOptions();

        if(placeholderId != 0) {
            options.placeholder(placeholderId);
            options.error(placeholderId);
        } else {
            options.placeholder(R.drawable.ic_avatar);
            options.error(R.drawable.ic_avatar);
        }

        RequestBuilder<?> glide = Glide.with(context).load(path);
        // Skipping the memory cache makes each bind decode the image again from Glide's disk cache
        // or the source instead of reusing an in-memory copy.
        glide.skipMemoryCache(true).apply(options).into(view);
    }

    @BindingAdapter(value = {"image_resource"}, requireAll = false)
    public static void bindImageResourceAttr(ImageView view, @DrawableRes int placeholderId) {
        view.setImageResource(placeholderId);
    }

    /**
     * Both attributes are required. The LinearLayout needs an id and must be a child of
     * constrainView: the set is cloned from that layout, only the child's horizontal bias changes,
     * and applyTo writes it back. Bias 0 pushes it to the start, 1 to the end, 0.5 centres it.
     */
    @BindingAdapter(value = {"constrainView", "layout_constraintHorizontal_bias"})
    public static void bindConstrainView(LinearLayout linearLayout, ConstraintLayout constrainView, float bias){
        ConstraintSet constrainSet = new ConstraintSet();

        constrainSet.clone(constrainView);
        constrainSet.setHorizontalBias(linearLayout.getId(), bias);
        constrainSet.applyTo(constrainView);
    }

    @BindingAdapter(value = {"layout_height"})
    public static void bindLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The float is truncated to whole pixels, e.g. 120.9 becomes 120; the view must already
        // have layout params.
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * width is a percentage of the screen width. Multiplying before dividing keeps integer
     * precision: on a 1080 px screen, width 40 gives 1080 * 40 / 100 = 432 px.
     */
    @BindingAdapter(value = {"width"})
    public static void bindWidth(View view, int width) {
        int w = DisplayUtils.getScreenWidth(view.getContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (w * width / 100);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"onMapClick"})
    public static void bindMapClick(MapView mapView, View.OnClickListener onClick) {
        // A null listener leaves the map's clickability and any earlier listener unchanged.
        if (onClick != null) {
            mapView.setClickable(true);
            mapView.setOnClickListener(onClick);
        }
    }

    @BindingAdapter(value = {"pageChangeListener", "bvp_page_margin", "bvp_reveal_width"}, requireAll = false)
    public static void bindBannerPageChange(BannerViewPager<Slider> banner, ViewPager2.OnPageChangeCallback pageChangeListener, int pageMargin, int revealWidth) {
        banner.registerOnPageChangeCallback(pageChangeListener);
    }

    @BindingAdapter(value = {"pageClickListener"})
    public static void bindBannerPageClick(BannerViewPager<Slider> banner, BannerViewPager.OnPageClickListener pageClickListener) {
        banner.setOnPageClickListener(pageClickListener);
    }

    /**
     * Both attributes are optional; an unbound isRefreshing arrives as false, so a bind without it
     * stops the spinner.
     */
    @BindingAdapter(value = {"refreshListener", "isRefreshing"}, requireAll = false)
    public static void bindRefresh(SwipeRefreshLayout view, SwipeRefreshLayout.OnRefreshListener refreshListener, boolean isRefreshing) {
        view.setOnRefreshListener(refreshListener);
        view.setRefreshing(isRefreshing);
    }

    /**
     * Null or vertical orientation gives a vertical list, grid gives two columns, horizontal gives
     * a horizontal list. Unlike the other list bindings, fixed size and nested scrolling keep
     * their defaults.
     */
    @BindingAdapter(value = {"paginationAdapter", "viewOrientation"}, requireAll = false)
    public static void bindPagination(RecyclerView recyclerView, PagedItemAdapter adapter, Orientation viewOrientation) {
        recyclerView.setAdapter(adapter);

        // A null orientation has to be handled before the switch, since switching on a null enum
        // throws NullPointerException.
        if(viewOrientation == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            return;
        }

        switch (viewOrientation) {
            case ORIENTATION_VERTICAL:
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                break;
            case ORIENTATION_GRID:
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
                break;
            case ORIENTATION_HORIZONTAL:
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                break;
        }
    }

    @BindingAdapter(value = {"progressBarColor"})
    public static void bindProgressBarColor(ProgressBar view, int color) {
        // Below Lollipop the drawable is wrapped so DrawableCompat can tint it, then unwrapped and
        // set back. From Lollipop on, a colour filter recolours it in place. color is a colour
        // int, not a resource id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressDrawable = DrawableCompat.wrap(view.getIndeterminateDrawable());
            DrawableCompat.setTint(progressDrawable, color);
            view.setIndeterminateDrawable(DrawableCompat.unwrap(progressDrawable));
        } else {
            // SRC_IN keeps the drawable's shape and alpha and replaces its colour; only the
            // indeterminate drawable is affected.
            view.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    @BindingAdapter(value = {"queryText"})
    public static void bindQueryText(SearchView searchView, String text) {
        // false fills the text without submitting it, so a query listener sees a text change but
        // no submit.
        searchView.setQuery(text, false);
    }
}
