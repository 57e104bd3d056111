/*
 * Fragment form of the collections screen, using the same layout and binding variable id as
 * CollectionsActivity and binding itself to CollectionsViewModel. Apart from that setup it only
 * watches the list scroll. Each time scrolling comes to rest, it logs an analytics event with the
 * position of the last fully visible row.
 */
package com.valnelio.pawsket.ui.view.collections;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.binding.CollectionsBindingBase;
import com.valnelio.pawsket.ui.base.BaseFragment;
import com.valnelio.pawsket.util.EventLogger;

public class CollectionsFragment extends BaseFragment<CollectionsBindingBase, CollectionsViewModel> {

    @Override
    public int getLayoutId() {
        return 2131558522;
    }

    @Override
    protected Class<CollectionsViewModel> getViewModelClass() {
        return CollectionsViewModel.class;
    }

    @Override
    protected void onViewModelCreated(CollectionsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Only the idle state is handled, so one event is logged each time scrolling stops rather
        // than on every scroll step.
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Stays 0 when the layout manager is neither linear nor grid.
                        // findLastCompletelyVisibleItemPosition gives -1 when no row fits fully on
                        // screen.
                        int pos = 0;
                        if (getBinding().recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            pos = ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        } else if (getBinding().recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                            pos = ((GridLayoutManager) getBinding().recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        }
                        // Example: after stopping with rows up to index 7 fully shown, the event
                        // text is "Current Pos: 7".
                        EventLogger.getInstance().logEvent("CollectionViewScroll", "Current Pos: " + pos);
                        break;
                }
            }


        });

    }

    @Override
    public int getViewModelId() {
        return 31;
    }
}
