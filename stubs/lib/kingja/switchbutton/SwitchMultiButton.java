// Stand-in for SwitchMultiButton (not served by any registry here): a View drawing its tabs side by side in an
// outlined pill, the selected one filled with the theme accent; tapping a tab selects it and calls
// OnSwitchListener.onSwitch(position, text). Tab texts come from a string-array given as app:switchTabs (an attr
// the app declares) or android:entries.
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SwitchMultiButton extends View {
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private final int accentColor;
    private String[] tabs = new String[0];
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : 0xFF616161;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        int switchTabs = getResources().getIdentifier("switchTabs", "attr", context.getPackageName());
        // Only the tab texts are read from the layout, so the library's other attributes, such as
        // selectedColor and selectedTab, have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, switchTabs == 0
                ? new int[]{android.R.attr.entries} : new int[]{android.R.attr.entries, switchTabs});
        CharSequence[] texts = switchTabs == 0 ? null : a.getTextArray(1);
        if (texts == null) texts = a.getTextArray(0);
        a.recycle();
        if (texts != null) {
            tabs = new String[texts.length];
            for (int i = 0; i < texts.length; i++) tabs[i] = texts[i].toString();
        }
    }

    public SwitchMultiButton setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        invalidate();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String tab : tabs) widest = Math.max(widest, paint.measureText(tab));
        int width = (int) (tabs.length * (widest + 32 * density));
        int height = (int) (paint.getFontSpacing() + 16 * density);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabs.length == 0) return;
        float stroke = density;
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        float radius = (bottom - top) / 2;
        float tabWidth = (right - left) / tabs.length;
        paint.setStrokeWidth(stroke);
        paint.setColor(accentColor);
        paint.setStyle(Paint.Style.STROKE);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        float baseline = (top + bottom) / 2 - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < tabs.length; i++) {
            if (i == selectedTab) {
                paint.setColor(accentColor);
                rect.set(left + i * tabWidth, top, left + (i + 1) * tabWidth, bottom);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            paint.setColor(i == selectedTab ? 0xFFFFFFFF : accentColor);
            canvas.drawText(tabs[i], left + (i + 0.5f) * tabWidth, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tabs.length == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) tabs.length;
            int tab = Math.max(0, Math.min(tabs.length - 1, (int) ((event.getX() - getPaddingLeft()) / tabWidth)));
            setSelectedTab(tab);
            performClick();
            if (onSwitchListener != null) onSwitchListener.onSwitch(tab, tabs[tab]);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
