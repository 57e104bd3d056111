// Stand-in for zhpan ViewPagerIndicator (not served by any registry here): draws one slider per page in a row and
// highlights the current one (theme accent colour), as told by the banner it is attached to.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;
import com.zhpan.indicator.option.IndicatorOptions;

/**
 * The selected slider takes the theme accent and the others are always a fixed grey, and there is
 * no setter for slider colours, unlike the library's IndicatorView, which has one.
 */
public class IndicatorView extends View implements IIndicator {
    private static final int ROUND_RECT = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF slider = new RectF();
    private final int checkedColor;
    private final int defaultSize;
    private IndicatorOptions options = new IndicatorOptions();
    private int pageSize;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSize = Math.round(7 * getResources().getDisplayMetrics().density);
        TypedValue value = new TypedValue();
        checkedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : 0xFF616161;
    }

    @Override
    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        requestLayout();
        invalidate();
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    /**
     * The highlight jumps only when a page is selected and does not slide while a page is dragged,
     * unlike the library's indicator, which also follows onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    private int normalWidth() {
        return options.normalSliderWidth > 0 ? options.normalSliderWidth : defaultSize;
    }

    private int checkedWidth() {
        return options.checkedSliderWidth > 0 ? options.checkedSliderWidth : normalWidth();
    }

    private int sliderHeight() {
        return options.sliderHeight > 0 ? options.sliderHeight : defaultSize;
    }

    private int gap() {
        return options.sliderGap > 0 ? options.sliderGap : defaultSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : (pageSize - 1) * (normalWidth() + gap()) + checkedWidth();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(sliderHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = sliderHeight();
        float top = (getHeight() - height) / 2f;
        float radius = options.style == ROUND_RECT && options.sliderRadius > 0
                ? Math.min(options.sliderRadius, height / 2f) : height / 2f;
        float left = getPaddingLeft();
        for (int i = 0; i < pageSize; i++) {
            int width = i == current ? checkedWidth() : normalWidth();
            paint.setColor(i == current ? checkedColor : 0xFFD0D0D0);
            slider.set(left, top, left + width, top + height);
            canvas.drawRoundRect(slider, radius, radius, paint);
            left += width + gap();
        }
    }
}
