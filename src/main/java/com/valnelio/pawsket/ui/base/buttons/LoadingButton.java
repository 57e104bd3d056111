/*
 * Builds a compound button from an inflated data-binding layout, whose state is held entirely in
 * binding variables. The constructor inflates the layout, sets the defaults enabled and not
 * loading, then reads XML attributes into the setters. After that, callers change text, drawables,
 * caps, size, enabled and loading state through the same setters, each of which writes one binding
 * variable.
 */
package com.valnelio.pawsket.ui.base.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.LoadingButtonBinding;

//******************************************************************************************
//
// LoadingButton
//
//******************************************************************************************
public class LoadingButton extends ConstraintLayout {

    /**
     * Assigned in initViews during construction, before any setter can run; each setter
     * dereferences it.
     */
    private LoadingButtonBinding binding;

    //******************************************************************************************
    //
    // LoadingButton
    //
    //******************************************************************************************
    public LoadingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    //******************************************************************************************
    //
    // MutatorMethods
    //
    //******************************************************************************************
    public void setBtnAltBackgroundDrawable(Drawable drawable){
        if (drawable == null) {
            // With no drawable supplied, a fixed drawable resource is used, so the binding never
            // gets a null alternate background.
            drawable = ResourcesCompat.getDrawable(getResources(), 2131230829, null);
        }
        binding.setAltBackground(drawable);
    }

    public void setBtnBackgroundDrawable(Drawable drawable){
        // The main background falls back to its own fixed resource in the same way.
        if (drawable == null) {
            drawable = ResourcesCompat.getDrawable(getResources(), 2131230830, null);
        }
        binding.setBackground(drawable);
    }

    public void setBtnEndDrawableIcon(Drawable drawable){
        // Unlike the backgrounds, icons have no fallback, so a null drawable is passed to the
        // binding unchanged.
        binding.setEndIcon(drawable);
    }

    public void setBtnStartDrawableIcon(Drawable drawable){
        binding.setStartIcon(drawable);
    }

    public void setBtnText(String text){
        binding.setText(text);
    }

    public void setClickListener(View.OnClickListener listener){
        binding.setClickListener(listener);
    }

    public void setIsEnabled(boolean enabled) {
        binding.setIsEnabled(enabled);
    }

    public void setIsLoading(boolean loading) {
        binding.setIsLoading(loading);
    }

    public void setIsSmall(boolean small) {
        binding.setIsSmall(small);
    }

    public void setTextAllCaps(boolean allCaps) {
        binding.setAllCaps(allCaps);
    }

    //******************************************************************************************
    //
    // ViewMethods
    //
    //******************************************************************************************
    private void initViews(Context context, AttributeSet attrs){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this ConstraintLayout makes the inflated layout its child, so the button's
        // content lives inside this view.
        binding = DataBindingUtil.inflate(inflater, 2131558675, this, true);
        // Defaults are set before the attributes are read, because the XML attributes read below
        // set neither enabled nor loading.
        binding.setIsEnabled(true);
        binding.setIsLoading(false);

        // Attributes are read by styleable index below, for example index 2 for the text and index
        // 5 for all-caps.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);

        setBtnText(typedArray.getString(2));
        // All-caps defaults to true when the attribute is absent.
        setTextAllCaps(typedArray.getBoolean(5, true));
        setBtnBackgroundDrawable(typedArray.getDrawable(1));
        setBtnAltBackgroundDrawable(typedArray.getDrawable(0));
        setBtnStartDrawableIcon(typedArray.getDrawable(4));
        setBtnEndDrawableIcon(typedArray.getDrawable(3));

        // The typed array is returned to the pool only after all six reads, since it cannot be
        // used once recycled.
        typedArray.recycle();
    }

}
