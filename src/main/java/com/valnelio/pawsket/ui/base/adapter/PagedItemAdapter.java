/*
 * Shows a paged list of LayoutItems, using ItemDiffCallback to compute row changes as pages
 * arrive. As in the plain adapter, the view type is the item's layout id, onCreateViewHolder
 * inflates and binds that layout, and onBindViewHolder sets the item into binding variable 31.
 * Every holder gets a click listener on its root and its leaf views, which forwards the clicked
 * view and current adapter position to the handler.
 */
package com.valnelio.pawsket.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

import java.util.Objects;

public class PagedItemAdapter<T extends LayoutItem> extends PagedListAdapter<T, BindingViewHolder> {

    private OnItemClickListener clickHandler;

    //******************************************************************************************
    //
    // PagedItemAdapter
    //
    //******************************************************************************************
    /**
     * Constructs a new {@link PagedItemAdapter}.
     *
     * @param clickHandler Reference to the {@link OnItemClickListener} that will receive
     *                     click callbacks from this {@link RecyclerView.Adapter}.
     */
    public PagedItemAdapter(OnItemClickListener clickHandler) {
        // The diff callback decides which rows changed when a new paged list is submitted.
        super(new ItemDiffCallback<>());
        this.clickHandler = clickHandler;
    }

    //******************************************************************************************
    //
    // HelperMethods
    //
    //******************************************************************************************
    private void setClickListenerRecursively(ViewGroup viewGroup, View.OnClickListener l) {

        // Only leaf views receive the listener; nested containers are only descended into. The
        // root is set separately in onCreateViewHolder.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setClickListenerRecursively((ViewGroup) viewGroup.getChildAt(i), l);
            } else {
                viewGroup.getChildAt(i).setOnClickListener(l);
            }
        }

    }

    private void onItemClick(BindingViewHolder holder, View view) {
        // The handler is called with no null check, and listeners are attached to every holder
        // whatever the handler is.
        clickHandler.onItemClick(view, holder.getAdapterPosition());
    }

    //******************************************************************************************
    //
    // ListenerMethods
    //
    //******************************************************************************************
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // getItem returns null for a position whose page is not loaded yet, and that null is bound
        // as is.
        T item = getItem(position);

        holder.getBinding().setVariable(31, item);
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // requireNonNull makes a null binding fail here with a NullPointerException rather than
        // later when the holder is used.
        ViewDataBinding binding =
                Objects.requireNonNull(DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)));

        BindingViewHolder holder = new BindingViewHolder(binding);

        View.OnClickListener clickListener = v -> onItemClick(holder, v);

        // The root gets the listener first, so taps on padding or non-child areas of the row are
        // reported too.
        binding.getRoot().setOnClickListener(clickListener);

        if (binding.getRoot() instanceof ViewGroup) {
            setClickListenerRecursively((ViewGroup) binding.getRoot(), clickListener);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // An unloaded (null) item maps to view type 0; a loaded item maps to its layout id.
        return getItem(position) == null ? 0 : Objects.requireNonNull(getItem(position)).getLayoutId();
    }
}
