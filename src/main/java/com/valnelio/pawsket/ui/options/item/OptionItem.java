/*
 * Models one option row with observable enabled, checked, title and subtitle state, and maps its
 * ItemType to the layout an adapter inflates. The shorter constructors chain to the four-argument
 * one, filling in an empty subtitle and a type: HORIZONTAL_SELECTABLE for a bare title, SELECTABLE
 * when only a checked flag is added.
 */
package com.valnelio.pawsket.ui.options.item;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

public class OptionItem implements LayoutItem {

    public enum ItemType {
        CHECKABLE,
        CHECKABLE_WITH_TITLE,
        SELECTABLE,
        HORIZONTAL_SELECTABLE
    }

    public ObservableBoolean enabled = new ObservableBoolean(true);
    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");

    private ItemType type;

    public OptionItem() {
    }

    public OptionItem(String title) {
        this(title, ItemType.HORIZONTAL_SELECTABLE, false);
    }

    public OptionItem(String title, boolean checked) {
        this(title, ItemType.SELECTABLE, checked);
    }

    public OptionItem(String title, ItemType type, boolean checked) {
        this("", title, type, checked);
    }

    public OptionItem(String subtitle, String title, ItemType type, boolean checked) {
        // Blank titles are stored as empty text; the subtitle is stored exactly as given.
        this.title.set(CommonUtils.isBlankString(title) ? "" : title);
        this.subtitle.set(subtitle);
        this.checked.set(checked);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        // SELECTABLE, and the null type left by the no-argument constructor, both fall through to
        // selectable_item_layout.
        return (type == ItemType.CHECKABLE ? R.layout.selectable_checked_item_layout :
                type == ItemType.CHECKABLE_WITH_TITLE ? R.layout.selectable_item_with_desc_layout : type == ItemType.HORIZONTAL_SELECTABLE ?
                        R.layout.selectable_item_horizontal_layout : R.layout.selectable_item_layout);
    }
}
