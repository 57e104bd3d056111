/*
 * Declares the two views inside LoadingButton, a text face and a progress bar, and ten bindable
 * values that drive them: two backgrounds, two icons, text, click listener and four flags. Each
 * abstract setter maps to one field, and LoadingButtonBinding2 implements each one by storing the
 * value, marking a dirty bit and scheduling a rebind.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Inner layout of LoadingButton: the button face and its progress indicator. The setters are the
 * ones LoadingButton calls.
 */
public abstract class LoadingButtonBinding extends ViewDataBinding {

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * LoadingButtonBinding2 uses this in place of mBackgroundDrawable only while mIsEnabled is
     * false.
     */
    @Bindable
    protected Drawable mAltBackgroundDrawable;
    @Bindable
    protected Drawable mBackgroundDrawable;
    @Bindable
    protected Drawable mBtnEndDrawableIcon;
    @Bindable
    protected Drawable mBtnStartDrawableIcon;
    @Bindable
    protected String mBtnText;
    @Bindable
    protected View.OnClickListener mBtnClick;
    @Bindable
    protected boolean mIsEnabled;
    /**
     * In LoadingButtonBinding2, true shows progressBar, makes the text transparent and blocks
     * clicks.
     */
    @Bindable
    protected boolean mIsLoading;
    /**
     * Selects 12sp text and a 36dp minimum height instead of 16sp and 48dp.
     */
    @Bindable
    protected boolean mIsSmall;
    @Bindable
    protected boolean mTextAllCaps;

    protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView buttonText,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonText = buttonText;
        this.progressBar = progressBar;
    }

    /**
     * Setter names differ from the field names; setVariable in LoadingButtonBinding2 maps each
     * layout variable to its setter.
     */
    public abstract void setAltBackground(@Nullable Drawable altBackground);

    public abstract void setBackground(@Nullable Drawable background);

    public abstract void setEndIcon(@Nullable Drawable endIcon);

    public abstract void setStartIcon(@Nullable Drawable startIcon);

    public abstract void setText(@Nullable String text);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setIsEnabled(boolean isEnabled);

    public abstract void setIsLoading(boolean isLoading);

    public abstract void setIsSmall(boolean isSmall);

    public abstract void setAllCaps(boolean allCaps);
}
