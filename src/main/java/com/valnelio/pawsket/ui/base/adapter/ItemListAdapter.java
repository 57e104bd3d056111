/*
 * Shows a plain list of LayoutItems in a RecyclerView, each row using the layout its item names.
 * getItemViewType returns the item's layout id, and onCreateViewHolder inflates that same id as
 * the view type. It binds the layout, and when a click handler exists it wires one listener to the
 * row and every view inside it. onBindViewHolder then pushes the item into data-binding variable
 * 31. Clicks report the clicked view and the holder's current adapter position.
 */
package com.valnelio.pawsket.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * Adapter class for item lists
 *
 */
public class ItemListAdapter<T extends LayoutItem> extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so replaceItems also changes the list the caller
     * passed in.
     */
    private ArrayList<T> items;
    private OnItemClickListener clickHandler;

    //******************************************************************************************
    //
    // ItemListAdapter
    //
    //******************************************************************************************
    /**
     * Constructs a new {@link ItemListAdapter}.
     *
     * @param items        The list of items to display.
     * @param clickHandler Reference to the {@link OnItemClickListener} that will receive
     *                     click callbacks from this {@link RecyclerView.Adapter}.
     */
    public ItemListAdapter(ArrayList<T> items, OnItemClickListener clickHandler) {
        // A null list becomes an empty one, so later get and size calls need no null check.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

        this.clickHandler = clickHandler;
    }

    //******************************************************************************************
    //
    // HelperMethods
    //
    //******************************************************************************************
    private void setClickListenerRecursively(ViewGroup viewGroup, View.OnClickListener l) {
        // Sets the listener on every child, containers included, then descends into containers, so
        // a tap on any nested view reaches the handler.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setOnClickListener(l);
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setClickListenerRecursively((ViewGroup) viewGroup.getChildAt(i), l);
            }
        }
    }

    private void onItemClick(BindingViewHolder holder, View clickedView) {
        // The position is read at click time, not at creation, so it follows rows that have moved
        // since the holder was made.
        clickHandler.onItemClick(clickedView, holder.getAdapterPosition());
    }

    //******************************************************************************************
    //
    // ListenerMethods
    //
    //******************************************************************************************
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // The item is fetched by position and bound immediately; executePendingBindings applies it
        // now rather than on the next frame, so the row shows the correct data during scrolling.
        T item = items.get(position);

        holder.getBinding().setVariable(31, item);
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so each distinct item layout gets its
        // own pool of holders.
        ViewDataBinding binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));

        BindingViewHolder holder = new BindingViewHolder(binding);

        View.OnClickListener clickListener = v -> onItemClick(holder, v);

        // Without a click handler no listeners are set, which avoids calling onItemClick on a null
        // handler.
        if (clickHandler != null) {

            binding.getRoot().setOnClickListener(clickListener);

            if (binding.getRoot() instanceof ViewGroup) {
                setClickListenerRecursively((ViewGroup) binding.getRoot(), clickListener);
            }

        }

        return holder;
    }

    /**
     * The contents are swapped in place and the whole list is redrawn, since no per-item change
     * events are sent.
     */
    public void replaceItems(ArrayList<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
    return items == null? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose getLayoutId returns, for example, layout id X gives view type X, which
        // onCreateViewHolder inflates.
        return items.get(position).getLayoutId();
    }

}
