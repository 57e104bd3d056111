// Stand-in for zhpan ViewPagerIndicator (not served by any registry here): indicator sizes in pixels; 0 keeps the
// indicator's own default. style 4 is the rounded-rectangle style, any other value draws round ends.
package com.zhpan.indicator.option;

public class IndicatorOptions {
    public int style;
    public int sliderHeight;
    public int sliderGap;
    public int sliderRadius;
    public int normalSliderWidth;
    public int checkedSliderWidth;
}
