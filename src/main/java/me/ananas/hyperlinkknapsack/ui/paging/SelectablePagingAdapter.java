package me.ananas.hyperlinkknapsack.ui.paging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;

/**
 * Abstract adapter providing selection tracking functionality for a RecyclerView
 * using PagingDataAdapter. This adapter adds configuration settings for caching
 * and manages a SelectionTracker to monitor selected items.
 * <p>
 * Note: ViewHolder should extend RecyclerView.ViewHolder, preferably DetailsViewHolder.
 */
public abstract class SelectablePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {
    /**
     * This is null until setSelectionTracker is called, and the subclasses check for null before
     * reading it.
     */
    private SelectionTracker<Long> selectionTracker;

    /**
     * Constructor for SelectablePagingAdapter.
     *
     * @param diffCallback The item callback to compare items in the paged list.
     */
    public SelectablePagingAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * Called when the adapter is attached to a RecyclerView. This method configures
     * the cache size and pool size of the RecyclerView.
     *
     * @param recyclerView The RecyclerView to which the adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Up to 15 detached holders are kept that can return without rebinding; they still go
        // through onViewAttachedToWindow, where selection state is refreshed.
        recyclerView.setItemViewCacheSize(15);
        // View type 0 is the only type these adapters use, since none override getItemViewType,
        // and the pool keeps up to 20 of them.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
    }

    /**
     * Called when a ViewHolder is recycled. Logs the recycled ViewHolder.
     *
     * @param holder The ViewHolder that has been recycled.
     */
    @Override
    public void onViewRecycled(@NonNull VH holder) {
        Log.d("SelectablePagingAdapter", MessageFormat.format("onViewRecycled: viewHolder={0}", holder));
        super.onViewRecycled(holder);
    }

    /**
     * Gets the current SelectionTracker.
     *
     * @return The SelectionTracker instance.
     */
    public SelectionTracker<Long> getSelectionTracker() {
        return selectionTracker;
    }

    /**
     * Sets the SelectionTracker for managing item selection state.
     *
     * @param selectionTracker The SelectionTracker instance to track selected items.
     */
    public void setSelectionTracker(SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

}
