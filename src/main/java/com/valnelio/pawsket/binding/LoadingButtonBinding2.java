/*
 * Pushes LoadingButton state onto its text view and progress bar. Every setter stores its value,
 * ORs its bit into mDirtyFlags, notifies property observers and requests a rebind. Later,
 * executeBindings takes and clears the bits under the lock and updates only the view properties
 * whose masks meet them. Derived properties combine bits: the background depends on both drawables
 * and the enabled flag, and clickability depends on the listener, enabled and loading. The saved
 * text colors are the only state carried from one pass to the next.
 */
package com.valnelio.pawsket.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.BR;

/**
 * Binds loading_button. No observables: every input is a plain variable. Bits: 0x1 alt background,
 * 0x2 background, 0x4 end icon, 0x8 start icon, 0x10 text, 0x20 click listener, 0x40 enabled, 0x80
 * loading, 0x100 small, 0x200 all caps, 0x400 full rebind.
 */
public class LoadingButtonBinding2 extends LoadingButtonBinding {

    /**
     * No included layouts and no id-only views, so mapBindings finds only the tagged ones.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * The constructor's invalidateAll overwrites this all-ones start with 0x400.
     */
    private long mDirtyFlags = -1L;
    /**
     * Colors from before loading began. The field is non-null exactly while the loading look is
     * on, so a second true does not capture the already transparent colors.
     */
    @Nullable
    private ColorStateList mSavedTextColors;

    public LoadingButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the tagged views by index: 0 is the root frame, 1 the text and 2 the
        // progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange has no slot to report.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ProgressBar) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pass sets every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone is enough because every mask in executeBindings contains it.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout doesn't declare. Flags go through Boolean.TRUE.equals,
        // so null or a non-Boolean value becomes false.
        if (BR.altBackgroundDrawable == variableId) {
            setAltBackground((Drawable) variable);
        } else if (BR.backgroundDrawable == variableId) {
            setBackground((Drawable) variable);
        } else if (BR.BtnEndDrawableIcon == variableId) {
            setEndIcon((Drawable) variable);
        } else if (BR.BtnStartDrawableIcon == variableId) {
            setStartIcon((Drawable) variable);
        } else if (BR.btnText == variableId) {
            setText((String) variable);
        } else if (BR.btnClick == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.isEnabled == variableId) {
            setIsEnabled(Boolean.TRUE.equals(variable));
        } else if (BR.isLoading == variableId) {
            setIsLoading(Boolean.TRUE.equals(variable));
        } else if (BR.isSmall == variableId) {
            setIsSmall(Boolean.TRUE.equals(variable));
        } else if (BR.textAllCaps == variableId) {
            setAllCaps(Boolean.TRUE.equals(variable));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shared by all setters. Bits accumulate until the pass runs, so several setter calls made
     * before then are applied together in one pass.
     */
    private void changed(long bit, int brId) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        notifyPropertyChanged(brId);
        super.requestRebind();
    }

    @Override
    public void setAltBackground(@Nullable Drawable altBackground) {
        this.mAltBackgroundDrawable = altBackground;
        changed(0x1L, BR.altBackgroundDrawable);
    }

    @Override
    public void setBackground(@Nullable Drawable background) {
        this.mBackgroundDrawable = background;
        changed(0x2L, BR.backgroundDrawable);
    }

    @Override
    public void setEndIcon(@Nullable Drawable endIcon) {
        this.mBtnEndDrawableIcon = endIcon;
        changed(0x4L, BR.BtnEndDrawableIcon);
    }

    @Override
    public void setStartIcon(@Nullable Drawable startIcon) {
        this.mBtnStartDrawableIcon = startIcon;
        changed(0x8L, BR.BtnStartDrawableIcon);
    }

    @Override
    public void setText(@Nullable String text) {
        this.mBtnText = text;
        changed(0x10L, BR.btnText);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mBtnClick = clickListener;
        changed(0x20L, BR.btnClick);
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        this.mIsEnabled = isEnabled;
        changed(0x40L, BR.isEnabled);
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        changed(0x80L, BR.isLoading);
    }

    @Override
    public void setIsSmall(boolean isSmall) {
        this.mIsSmall = isSmall;
        changed(0x100L, BR.isSmall);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        this.mTextAllCaps = allCaps;
        changed(0x200L, BR.textAllCaps);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during the pass
            // marks a bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block below sees the same pair of values.
        final boolean enabled = mIsEnabled;
        final boolean loading = mIsLoading;
        // 0x410 means the text changed or a full rebind is due.
        if ((dirtyFlags & 0x410L) != 0) {
            TextViewBindingAdapter.setText(this.buttonText, mBtnText);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.buttonText.setAllCaps(mTextAllCaps);
        }
        // 0x40c covers either icon. Both icons go in one call, which also sets the top and bottom
        // drawables to null.
        if ((dirtyFlags & 0x40cL) != 0) {
            this.buttonText.setCompoundDrawablesRelativeWithIntrinsicBounds(mBtnStartDrawableIcon, null, mBtnEndDrawableIcon, null);
        }
        // The alternate background stands for the disabled state; without one the normal background stays.
        if ((dirtyFlags & 0x443L) != 0) {
            // 0x443 holds alt background, background and enabled, since all three pick the face.
            // Example: disabled with an alternate present gives the alternate; enabled, or no
            // alternate, gives mBackgroundDrawable.
            Drawable face = !enabled && mAltBackgroundDrawable != null ? mAltBackgroundDrawable : mBackgroundDrawable;
            ViewBindingAdapter.setBackground(this.buttonText, face);
            this.buttonText.setEnabled(enabled);
        }
        // A loading or disabled button keeps its listener but takes no clicks.
        if ((dirtyFlags & 0x4e0L) != 0) {
            this.buttonText.setOnClickListener(mBtnClick);
            // setOnClickListener makes a view clickable, so setClickable must follow it. 0x4e0
            // holds listener, enabled and loading; enabled and loading together give false.
            this.buttonText.setClickable(enabled && !loading);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                if (mSavedTextColors == null) {
                    mSavedTextColors = this.buttonText.getTextColors();
                }
                // Alpha 0 hides the text while it keeps its size.
                this.buttonText.setTextColor(mSavedTextColors.withAlpha(0));
            } else if (mSavedTextColors != null) {
                this.buttonText.setTextColor(mSavedTextColors);
                mSavedTextColors = null;
            }
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // 0x500 means the size flag changed or a full rebind is due. Example: density 2.0 and
            // small give 12sp text and a 72px minimum height, otherwise 16sp and 96px. The int
            // cast drops fractions, so a density of 2.625 gives 94 rather than 94.5.
            float density = this.buttonText.getResources().getDisplayMetrics().density;
            this.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mIsSmall ? 12 : 16);
            this.buttonText.setMinHeight((int) ((mIsSmall ? 36 : 48) * density));
        }
    }
}
