/*
 * Renders one AutoshipItem onto a card: texts, a product list and two action buttons whose look
 * depends on item state. executeBindings reads the item's observable fields and registers each one
 * in a numbered slot with updateRegistration. When a registered field changes, onFieldChange
 * routes the slot to a handler that sets that slot's bit, and the next pass refreshes only the
 * views whose masks overlap the dirty bits. The primary action is styled from hasProducts alone.
 * The secondary action is enabled only when hasProducts and started are both true.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.screens.autoship.detail.AutoshipItem;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds one AutoshipItem to a card. mDirtyFlags uses one bit per input: bits 1 to 128 are
 * observable fields 0 to 7 (paused, title, visible, enabled, label, subtitle, gender, name), 256
 * is the viewModel reference and 512 is invalidateAll. Every mask below includes 768, so a new
 * viewModel or a full invalidate refreshes all views.
 */
public class PageItemBinding extends PageItemBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    @NonNull
    private final CardView mBoundView0;

    public PageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 21 view slots from binding tags and from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 tells the base class to keep eight observable registration slots, numbered 0 to 7
        // as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8, (TextView) bindings[17], (LinearLayout) bindings[10], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[14], (ImageView) bindings[19], (ImageView) bindings[12], (ImageView) bindings[15], (RecyclerView) bindings[7], (ImageView) bindings[9], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[20], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[16]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor sets the
        // flags to 512.
        this.mDirtyFlags = -1;
        // The setTag(null) calls clear the binding tags that mapBindings used to find these views.
        this.inactiveLayout.setTag(null);
        this.primaryActionLayout.setTag(null);
        this.secondaryActionLayout.setTag(null);
        this.primaryActionIcon.setTag(null);
        this.secondaryActionIcon.setTag(null);
        this.mBoundView0 = (CardView) bindings[0];
        this.mBoundView0.setTag(null);
        this.itemsRecycler.setTag(null);
        this.activeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.pausedText.setTag(null);
        this.primaryActionText.setTag(null);
        this.labelText.setTag(null);
        this.statusText.setTag(null);
        this.genderText.setTag(null);
        this.secondaryActionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A field change that arrives during this
        // pass sets fresh bits, which the next pass picks up.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // viewModel is read once into a local, so the whole pass works from one item even if
        // setViewModel runs meanwhile.
        AutoshipItem autoshipItem = this.viewModel;
        int colorFromResource2;
        String subtitle;
        String gender;
        String name;
        boolean hasGender;
        ItemListAdapter itemListAdapter;
        boolean isEnabled;
        float alpha;
        Drawable drawable;
        String title;
        int colorFromResource;
        boolean isDisabled;
        ObservableBoolean visibleField;
        String label;
        boolean isVisible;
        String statusLabel;
        boolean isPaused;
        // 1023 covers bits 0 to 9. If none of them is set, the else branch leaves every value at
        // its default, and no view update below runs.
        if ((dirtyFlags & 1023) != 0) {
            if ((dirtyFlags & 769) != 0) {
                ObservableBoolean pausedField;
                if (autoshipItem != null) {
                    pausedField = null;
                } else {
                    pausedField = null;
                }
                updateRegistration(0, pausedField);
                if (pausedField != null) {
                    isPaused = pausedField.get();
                } else {
                    isPaused = false;
                }
            } else {
                isPaused = false;
            }
            if ((dirtyFlags & 770) != 0) {
                ObservableField<String> titleField;
                if (autoshipItem != null) {
                    // Slot 1 tracks repetitionName, whose text goes to titleText. Re-registering
                    // the same field keeps its listener, and passing null drops the old one when
                    // the item changes.
                    titleField = autoshipItem.repetitionName;
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long visibleFlags = dirtyFlags & 772;
            if (visibleFlags != 0) {
                if (autoshipItem != null) {
                    visibleField = autoshipItem.started;
                } else {
                    visibleField = null;
                }
                updateRegistration(2, visibleField);
                if (visibleField != null) {
                    isVisible = visibleField.get();
                } else {
                    isVisible = false;
                }
                if (visibleFlags != 0) {
                    if (isVisible) {
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 1048576;
                    }
                }
                // statusText gets one of two string resources, chosen by the started value.
                statusLabel = this.statusText.getResources().getString(isVisible ? 2131952170 : 2131952180);
            } else {
                visibleField = null;
                statusLabel = null;
                isVisible = false;
            }
            if ((dirtyFlags & 780) != 0) {
                ObservableBoolean enabledField;
                if (autoshipItem != null) {
                    // Slot 3 tracks hasProducts. The same flag drives the primary action style,
                    // the inactive overlay, the product list and the active icon.
                    enabledField = autoshipItem.hasProducts;
                } else {
                    enabledField = null;
                }
                updateRegistration(3, enabledField);
                if (enabledField != null) {
                    isEnabled = enabledField.get();
                } else {
                    isEnabled = false;
                }
                if ((dirtyFlags & 776) != 0) {
                    if (isEnabled) {
                        dirtyFlags = dirtyFlags | 2048 | 8192 | 32768 | 524288;
                    } else {
                        dirtyFlags = dirtyFlags | 1024 | 4096 | 16384 | 262144;
                    }
                }
                if ((dirtyFlags & 780) != 0) {
                    // the visible flag is only needed when the item is enabled
                    if (isEnabled) {
                        dirtyFlags |= 536870912;
                    } else {
                        dirtyFlags |= 268435456;
                    }
                }
                if ((dirtyFlags & 776) != 0) {
                    // A disabled primary action is dimmed to 0.4 alpha. It also gets the second
                    // background drawable and the second pair of text and icon colours.
                    alpha = isEnabled ? 1.0f : 0.4f;
                    drawable = AppCompatResources.getDrawable(this.primaryActionLayout.getContext(), isEnabled ? 2131230807 : 2131230808);
                    isDisabled = !isEnabled;
                    colorFromResource = ViewDataBinding.getColorFromResource(this.primaryActionText, isEnabled ? 2131099735 : 2131099836);
                    ImageView plusIcon = this.primaryActionIcon;
                    if (isEnabled) {
                        colorFromResource2 = ViewDataBinding.getColorFromResource(plusIcon, 2131099711);
                    } else {
                        colorFromResource2 = ViewDataBinding.getColorFromResource(plusIcon, 2131099710);
                    }
                } else {
                    drawable = null;
                    colorFromResource = 0;
                    colorFromResource2 = 0;
                    isDisabled = false;
                    alpha = 0.0f;
                }
            } else {
                drawable = null;
                colorFromResource = 0;
                colorFromResource2 = 0;
                isEnabled = false;
                isDisabled = false;
                alpha = 0.0f;
            }
            if ((dirtyFlags & 784) != 0) {
                ObservableField<String> labelField;
                if (autoshipItem != null) {
                    labelField = autoshipItem.nextDeliveryDate;
                } else {
                    labelField = null;
                }
                updateRegistration(4, labelField);
                if (labelField != null) {
                    label = labelField.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((dirtyFlags & 800) != 0) {
                ObservableField<String> subtitleField;
                if (autoshipItem != null) {
                    subtitleField = autoshipItem.progress;
                } else {
                    subtitleField = null;
                }
                updateRegistration(5, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            // productAdapter is read straight from the item and not registered for change
            // tracking. It is refreshed only when the viewModel is replaced or everything is
            // invalidated (768).
            if ((dirtyFlags & 768) == 0) {
                itemListAdapter = null;
            } else if (autoshipItem == null) {
                itemListAdapter = null;
            } else {
                itemListAdapter = autoshipItem.productAdapter;
            }
            if ((dirtyFlags & 832) != 0) {
                ObservableField<String> genderField;
                if (autoshipItem != null) {
                    genderField = autoshipItem.repeatText;
                } else {
                    genderField = null;
                }
                updateRegistration(6, genderField);
                if (genderField != null) {
                    gender = genderField.get();
                } else {
                    gender = null;
                }
                // Only an empty string hides genderText. For example, null gives hasGender true,
                // "" gives false and "x" gives true.
                hasGender = !(gender != null ? gender.isEmpty() : false);
            } else {
                gender = null;
                hasGender = false;
            }
            if ((dirtyFlags & 896) != 0) {
                ObservableField<String> nameField;
                if (autoshipItem != null) {
                    nameField = autoshipItem.name;
                } else {
                    nameField = null;
                }
                updateRegistration(7, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
        } else {
            name = null;
            statusLabel = null;
            subtitle = null;
            title = null;
            label = null;
            itemListAdapter = null;
            drawable = null;
            visibleField = null;
            gender = null;
            colorFromResource = 0;
            alpha = 0.0f;
            isPaused = false;
            isDisabled = false;
            isEnabled = false;
            hasGender = false;
            isVisible = false;
            colorFromResource2 = 0;
        }
        // This branch runs only when hasProducts is true. It reloads started because a pass caused
        // by a hasProducts change alone (bit 8) skips the 772 block, which leaves isVisible false.
        // For example, with dirty bits of just 8 and the item enabled, started is fetched here, so
        // the secondary action reflects the real value.
        if ((dirtyFlags & 536870912) != 0) {
            if (autoshipItem != null) {
                visibleField = autoshipItem.started;
            }
            updateRegistration(2, visibleField);
            if (visibleField != null) {
                isVisible = visibleField.get();
            }
            if ((dirtyFlags & 772) != 0) {
                if (isVisible) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
        }
        long secondaryFlags = dirtyFlags & 780;
        int secondaryTextColor;
        int secondaryIconColor;
        Drawable secondaryBackground;
        float secondaryAlpha;
        if (secondaryFlags != 0) {
            boolean isSecondaryEnabled;
            // The secondary action counts as enabled only when hasProducts and started are both
            // true. For example, true and false gives false, and so does false and true.
            if (isEnabled) {
                isSecondaryEnabled = isVisible;
            } else {
                isSecondaryEnabled = false;
            }
            if (secondaryFlags != 0) {
                if (isSecondaryEnabled) {
                    dirtyFlags = dirtyFlags | 131072 | 8388608 | 33554432 | 134217728;
                } else {
                    dirtyFlags = dirtyFlags | 65536 | 4194304 | 16777216 | 67108864;
                }
            }
            // The secondary action uses the same resource pairs and the same 1.0 or 0.4 alpha as
            // the primary action, but switched by the combined flag.
            if (isSecondaryEnabled) {
                secondaryIconColor = ViewDataBinding.getColorFromResource(this.secondaryActionIcon, 2131099711);
            } else {
                secondaryIconColor = ViewDataBinding.getColorFromResource(this.secondaryActionIcon, 2131099710);
            }
            secondaryTextColor = ViewDataBinding.getColorFromResource(this.secondaryActionText, isSecondaryEnabled ? 2131099735 : 2131099836);
            if (isSecondaryEnabled) {
                secondaryBackground = AppCompatResources.getDrawable(this.secondaryActionLayout.getContext(), 2131230807);
            } else {
                secondaryBackground = AppCompatResources.getDrawable(this.secondaryActionLayout.getContext(), 2131230808);
            }
            secondaryAlpha = isSecondaryEnabled ? 1.0f : 0.4f;
        } else {
            secondaryBackground = null;
            secondaryAlpha = 0.0f;
            secondaryTextColor = 0;
            secondaryIconColor = 0;
        }
        // Mask 776 means hasProducts changed, or a new item or full invalidate, so all views
        // derived from hasProducts are set together.
        if ((dirtyFlags & 776) != 0) {
            BindingAdapters.bindVisibleIf(this.inactiveLayout, isDisabled);
            ViewBindingAdapter.setBackground(this.primaryActionLayout, drawable);
            BindingAdapters.bindVisibleIf(this.itemsRecycler, isEnabled);
            BindingAdapters.bindVisibleIf(this.activeIcon, isEnabled);
            this.primaryActionText.setTextColor(colorFromResource);
            // setAlpha(float) and setImageTintList exist only from API 11 and API 21, so each call
            // is skipped on older platform levels.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.primaryActionIcon.setAlpha(alpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.primaryActionIcon.setImageTintList(Converters.convertColorToColorStateList(colorFromResource2));
            }
        }
        // Mask 780 adds the started bit to 776 because the secondary action depends on both
        // fields.
        if ((dirtyFlags & 780) != 0) {
            ViewBindingAdapter.setBackground(this.secondaryActionLayout, secondaryBackground);
            this.secondaryActionText.setTextColor(secondaryTextColor);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.secondaryActionIcon.setAlpha(secondaryAlpha);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.secondaryActionIcon.setImageTintList(Converters.convertColorToColorStateList(secondaryIconColor));
            }
        }
        if ((dirtyFlags & 768) != 0) {
            BindingAdapters.bindAdapter(this.itemsRecycler, itemListAdapter);
        }
        if ((dirtyFlags & 770) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((800 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((896 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 769) != 0) {
            BindingAdapters.bindVisibleIf(this.pausedText, isPaused);
        }
        // labelText has its visibility driven by started but its text by nextDeliveryDate (784),
        // so each is updated on its own change.
        if ((dirtyFlags & 772) != 0) {
            BindingAdapters.bindVisibleIf(this.labelText, isVisible);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
        }
        if ((dirtyFlags & 784) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        if ((dirtyFlags & 832) != 0) {
            BindingAdapters.bindVisibleIf(this.genderText, hasGender);
            TextViewBindingAdapter.setText(this.genderText, gender);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 31 is handled here. Any other id returns false, and a non-null value of
        // another type fails the AutoshipItem cast.
        if (31 != variableId) {
            return false;
        }
        setViewModel((AutoshipItem) value);
        return true;
    }

    public void setViewModel(@Nullable AutoshipItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 256 is part of every mask, so a new item refreshes all views and re-registers
            // all eight slots on the next pass.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 512 instead of OR-ing it in loses no pending work, because every mask in
            // executeBindings includes 512.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private boolean onChangeExpanded(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0 counts as a change. Other ids return false, so the base class schedules
        // no rebind, while true sets this slot's bit for the next pass.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeLabel(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSubtitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeCaption(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeFooter(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots map to item fields in the order that executeBindings registers them: 1
        // repetitionName, 2 started, 3 hasProducts, 4 nextDeliveryDate, 5 progress, 6 repeatText
        // and 7 name. Each handler sets the bit equal to 1 shifted by its slot number.
        switch (localFieldId) {
            case 0:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField) object, fieldId);
            case 2:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLabel((ObservableField) object, fieldId);
            case 5:
                return onChangeSubtitle((ObservableField) object, fieldId);
            case 6:
                return onChangeCaption((ObservableField) object, fieldId);
            case 7:
                return onChangeFooter((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    static {
        // Four views without binding tags are found by resource id and placed in slots 17 to 20.
        // The private constructor casts them to TextView, ConstraintLayout, ImageView and
        // TextView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361976, 17);
        sViewsWithIds.put(2131362057, 18);
        sViewsWithIds.put(2131362549, 19);
        sViewsWithIds.put(2131363152, 20);
    }
}
