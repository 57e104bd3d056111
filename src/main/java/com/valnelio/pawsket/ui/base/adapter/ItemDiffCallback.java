/*
 * Tells a list differ how to compare LayoutItem entries. Two entries count as the same item when
 * their hash codes match, and as having unchanged contents when equals holds. PagedItemAdapter
 * hands it to its paged list superclass.
 */
package com.valnelio.pawsket.ui.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class ItemDiffCallback<T extends LayoutItem> extends DiffUtil.ItemCallback<T> {

    //******************************************************************************************
    //
    // ListenerMethods
    //
    //******************************************************************************************
    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        // Item identity rests only on each LayoutItem type's hashCode, so two distinct items with
        // equal hashes are treated as one moved or updated row.
        return Objects.equals(oldItem.hashCode(), newItem.hashCode());
    }

}
