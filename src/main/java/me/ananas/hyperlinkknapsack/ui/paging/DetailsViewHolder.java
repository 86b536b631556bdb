package me.ananas.hyperlinkknapsack.ui.paging;

import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails;

/**
 * Provides details for a specific item to help track an item after it's added or moved in the
 * adapter. Should be implemented by RecyclerView.ViewHolder.
 */
public interface DetailsViewHolder {
    /**
     * The key provider reads this on every attach and detach, and skips a null selection key.
     */
    ItemDetails<Long> getItemDetails();

}
