/*
 * Holds the home pets section's views and the PetListViewModel they display. A subclass inflates
 * the layout, passes each view in the constructor's order and implements setItem. getItem returns
 * the stored model, which stays null until setItem is called.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.valnelio.pawsket.ui.listing.PetListViewModel;

/**
 * Home pets section: header with view-all link, horizontal list and the add-pet prompt.
 */
public abstract class ResultsListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView addPetText;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView emptyText;

    /**
     * Written only through the subclass setItem.
     */
    @Bindable
    protected PetListViewModel mViewModel;

    /**
     * The three TextViews are assigned by position, so their argument order must be addPetText,
     * title, emptyText or the wrong text view gets bound.
     */
    protected ResultsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root,
            ImageView arrow,
            RecyclerView itemsList,
            TextView addPetText,
            TextView title,
            TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.arrow = arrow;
        this.itemsList = itemsList;
        this.addPetText = addPetText;
        this.title = title;
        this.emptyText = emptyText;
    }

    @Nullable
    public PetListViewModel getItem() {
        return mViewModel;
    }

    public abstract void setItem(@Nullable PetListViewModel item);
}
