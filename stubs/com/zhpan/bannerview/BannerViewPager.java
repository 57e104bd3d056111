// Stand-in for zhpan BannerViewPager (not served by any registry here): a RelativeLayout hosting a ViewPager2 that
// pages a BaseBannerAdapter's items, forwards page changes to registered callbacks and page clicks to the listener,
// and drives an external indicator with the page count, the current page and the indicator options.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.List;

/**
 * Pages the items once, from first to last, with no auto-play and no looping, while the library's
 * banner by default loops and turns pages on a timer.
 */
public class BannerViewPager<T> extends RelativeLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final IndicatorOptions indicatorOptions = new IndicatorOptions();
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private IIndicator indicator;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        updateIndicator();
        return this;
    }

    public void create(List<T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter must come before create");
        adapter.setData(data);
        updateIndicator();
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (callback != null) {
            // A rebind passes the same callback again; it is kept once.
            viewPager.unregisterOnPageChangeCallback(callback);
            viewPager.registerOnPageChangeCallback(callback);
        }
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorOptions.style = style;
        return updateIndicator();
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        // The stand-in indicator switches between the normal and the checked width in every mode.
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorOptions.sliderHeight = height;
        return updateIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorOptions.sliderGap = gap;
        return updateIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        indicatorOptions.sliderRadius = radius;
        return updateIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorOptions.normalSliderWidth = normalWidth;
        indicatorOptions.checkedSliderWidth = checkedWidth;
        return updateIndicator();
    }

    private BannerViewPager<T> updateIndicator() {
        if (indicator != null) {
            indicator.setIndicatorOptions(indicatorOptions);
            indicator.setPageSize(adapter == null ? 0 : adapter.getItemCount());
            indicator.onPageSelected(viewPager.getCurrentItem());
        }
        return this;
    }
}
