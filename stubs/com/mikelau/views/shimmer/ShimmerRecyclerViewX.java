// Stand-in for ShimmerRecyclerViewX (not served by any registry here): a RecyclerView that, while loading, shows the
// demo layout as placeholder rows (demo child count of them) in place of its real adapter, and restores that adapter.
package com.mikelau.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The placeholder adapter uses the demo layout both as view type and as the layout it inflates,
 * binds nothing, and has no rows until a demo layout is set. It also installs a
 * LinearLayoutManager if none exists. Rows appear as inflated, with no shimmer animation as in the
 * library.
 */
public class ShimmerRecyclerViewX extends RecyclerView {
    private final Adapter<ViewHolder> shimmerAdapter = new Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemViewType(int position) {
            return demoLayout;
        }

        @Override
        public int getItemCount() {
            return demoLayout == 0 ? 0 : demoChildCount;
        }
    };
    private Adapter actualAdapter;
    private int demoLayout;
    private int demoChildCount = 10;
    private boolean shimmering;

    public ShimmerRecyclerViewX(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerViewX(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDemoLayoutReference(@LayoutRes int layout) {
        demoLayout = layout;
        if (shimmering) shimmerAdapter.notifyDataSetChanged();
    }

    public void setDemoChildCount(int count) {
        demoChildCount = count;
        if (shimmering) shimmerAdapter.notifyDataSetChanged();
    }

    public void showShimmerAdapter() {
        shimmering = true;
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(getContext()));
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        if (!shimmering) return;
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // An adapter set while the placeholders show waits for hideShimmerAdapter.
        actualAdapter = adapter;
        if (!shimmering) super.setAdapter(adapter);
    }
}
