package com.valnelio.pawsket.ui.view.main.autoship;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.screens.autoship.detail.AutoshipItem;
import com.valnelio.pawsket.ui.base.BannerItem;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.autoship_create.CreateAutoshipActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Backs the autoship tab: the user's autoships as cards, their count, the banner pager, and the
 * buttons that start a new autoship. Rows report clicks through AutoShipItemListener.
 */
public class AutoshipListViewModel extends BaseViewModel<AutoShipView> {

    public ObservableArrayList<BannerItem> banners = new ObservableArrayList<>();
    /**
     * Layout direction flag; the binding turns the arrow by 180 degrees for left-to-right text.
     */
    public ObservableBoolean isEnglish = new ObservableBoolean(!"ar".equals(Locale.getDefault().getLanguage()));
    public ObservableInt itemCount = new ObservableInt(0);
    public ObservableField<String> pageTitle = new ObservableField<>(getString(R.string.my_autoship));
    public ObservableField<String> pageSubtitle = new ObservableField<>("");

    private final ArrayList<AutoshipItem> items = new ArrayList<>();
    /**
     * The adapter shares items, so a reload clears and refills that list and notifies once.
     */
    public ItemListAdapter<AutoshipItem> itemAdapter = new ItemListAdapter<>(items, AutoShipItemListener.INSTANCE);

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::refreshAutoships;

    public BannerViewPager.OnPageClickListener bannerListener = (view, position) -> {
    };

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
        }
    };

    public AutoshipListViewModel(Class viewClass) {
        super(viewClass);
    }

    /**
     * Row clicks of the autoship cards need no handling; AutoShipItemListener forwards them here.
     */
    public static void onItemClick(int itemViewType, int position) {
    }

    private void showAutoships(List<Autoship> autoships) {
        items.clear();
        if (!CommonUtils.isListEmpty(autoships)) {
            for (Autoship autoship : autoships) {
                items.add(new AutoshipItem(-1, autoship));
            }
        }
        itemCount.set(items.size());
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the list from the server; the swipe indicator stops on either outcome.
     */
    private void refreshAutoships() {
        if (!isUserLoggedIn()) {
            getBinding().stopRefreshing();
            return;
        }
        getUserManager().loadAutoshipList(getLifecycleOwner(), new ApiCallback<List<Autoship>>() {
            @Override
            public void onSuccess(List<Autoship> autoships) {
                getBinding().stopRefreshing();
                showAutoships(autoships);
            }

            @Override
            public void onError(ApiError error) {
                getBinding().stopRefreshing();
                showErrorAlert(error.getDisplayMessage());
            }
        });
    }

    public void onCreateClick() {
        openCreateAutoship();
    }

    public void openCreateAutoship() {
        startActivity(CreateAutoshipActivity.class, null);
    }

    /**
     * Autoships belong to an account, so they are observed only for logged-in users. The stored
     * list is shown and refreshed from the server once per observation.
     */
    @Override
    public void onFirstResume() {
        super.onFirstResume();
        if (isUserLoggedIn()) {
            getUserManager().observeAutoships(getLifecycleOwner(), new ApiCallback<List<Autoship>>() {
                @Override
                public void onSuccess(List<Autoship> autoships) {
                    showAutoships(autoships);
                }

                @Override
                public void onError(ApiError error) {
                }
            });
        }
    }
}
