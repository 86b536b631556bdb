/*
 * Defines the multi-select action bar for links: it inflates the share and delete menu and handles
 * clicks on it. Share posts an event to the list's view model, which the list observes to do the
 * actual sharing. When the bar closes for any reason, the tracker's selection is cleared.
 */
package me.ananas.hyperlinkknapsack.ui.itemselection;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.selection.SelectionTracker;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.fragments.ElementListViewModel;

public class LinkSelectionActionMode implements ActionMode.Callback {
    private final Activity activity;
    private final SelectionTracker<Long> selectionTracker;
    private final ElementListViewModel elementListViewModel;

    public LinkSelectionActionMode(Activity activity, SelectionTracker<Long> selectionTracker) {
        this.activity = activity;
        this.selectionTracker = selectionTracker;
        // Without a view model, the share item is not handled and onActionItemClicked returns
        // false for it.
        this.elementListViewModel = null;
    }

    public LinkSelectionActionMode(Activity activity, SelectionTracker<Long> selectionTracker, ElementListViewModel elementListViewModel) {
        this.activity = activity;
        this.selectionTracker = selectionTracker;
        this.elementListViewModel = elementListViewModel;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.link_multiselect_interactions, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        //Returns false if nothing is done
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if(item.getItemId() == R.id.link_multiselect_share && this.elementListViewModel != null) {
            // postValue may be called from any thread; observers get the value later on the main
            // thread.
            elementListViewModel.getShareSelectedEvent().postValue(true);
            return true;
        }

        else return item.getItemId() == R.id.link_multiselect_delete;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the selection here means that closing the bar, for example by back, also
        // deselects every item.
        selectionTracker.clearSelection();
    }
}
