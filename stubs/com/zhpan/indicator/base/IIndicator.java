// Stand-in for zhpan ViewPagerIndicator (not served by any registry here): what a banner tells its indicator.
package com.zhpan.indicator.base;

import com.zhpan.indicator.option.IndicatorOptions;

public interface IIndicator {
    void setIndicatorOptions(IndicatorOptions options);

    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
