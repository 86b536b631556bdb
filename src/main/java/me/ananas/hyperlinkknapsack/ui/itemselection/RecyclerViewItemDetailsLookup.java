/*
 * Lets the selection library map a touch to an item. It finds the child view under the event's
 * coordinates and, when that view's holder is a DetailsViewHolder, returns the details it reports.
 */
package me.ananas.hyperlinkknapsack.ui.itemselection;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import me.ananas.hyperlinkknapsack.ui.paging.DetailsViewHolder;

/**
 * Finds the item under a touch through its {@link DetailsViewHolder}.
 */
public class RecyclerViewItemDetailsLookup extends ItemDetailsLookup<Long> {
    private final RecyclerView recyclerView;

    public RecyclerViewItemDetailsLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public ItemDetails<Long> getItemDetails(@NonNull MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The instanceof check keeps rows whose holders don't implement DetailsViewHolder out of
        // selection instead of failing the cast.
        if (view != null && recyclerView.getChildViewHolder(view) instanceof DetailsViewHolder) {
            return ((DetailsViewHolder) recyclerView.getChildViewHolder(view)).getItemDetails();
        }
        // Null for touches on empty space or on rows without details; the selection library takes
        // this to mean no item.
        return null;
    }
}
