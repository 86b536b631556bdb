/*
 * Callback for receiving the ids dropped from a selection.
 */
package me.ananas.hyperlinkknapsack.ui.itemselection;

import java.util.Set;

public interface SelectionChangeListener {
    void onSelectionRemoved(Set<Long> removedIds);
}
