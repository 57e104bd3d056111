/*
 * Holds the home banner slider: setSliders refills an observable list of banner items, and the
 * page click listener and page change callback are kept for the bound banner view. Right-to-left
 * is decided once, at construction, from the default locale.
 */
package com.valnelio.pawsket.ui.listing;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager2.widget.ViewPager2;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Slider;
import com.valnelio.pawsket.ui.base.BannerItem;
import com.valnelio.pawsket.util.CommonUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;
import java.util.Locale;

public class SliderListViewModel extends HomeSectionItem<Slider> {

    public ObservableArrayList<BannerItem> slides;

    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    public ObservableBoolean isRtl = new ObservableBoolean(false);

    public BannerViewPager.OnPageClickListener pageListener;

    public SliderListViewModel(BannerViewPager.OnPageClickListener pageListener,  ViewPager2.OnPageChangeCallback pageChangeCallback) {
        slides = new ObservableArrayList<>();
        this.pageListener = pageListener;
        this.pageChangeCallback = pageChangeCallback;
        // True only when the default locale's language code is "ar"; a later locale change does
        // not update it.
        isRtl.set(Locale.getDefault().getLanguage().equals("ar"));
    }
    /**
     * Slides are cleared first, so a null or empty list leaves the banner empty. Each add goes
     * through the observable list, which notifies its listeners.
     */
    public void setSliders(List<Slider> sliderList){
        slides.clear();
        if (!CommonUtils.isListEmpty(sliderList)){
            for (Slider slider : sliderList){
                slides.add(new BannerItem(slider));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_slider_layout;
    }
}
