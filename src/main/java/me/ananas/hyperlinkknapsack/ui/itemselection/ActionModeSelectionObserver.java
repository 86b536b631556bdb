/*
 * Keeps a contextual action bar in step with the item selection. On each selection change it
 * starts the bar when items become selected, updates its "n selected" title while items stay
 * selected, and finishes it when the selection empties. Only an AppCompatActivity host gets a bar;
 * the view model, if given, is passed on so the bar's share button can reach the list.
 */
package me.ananas.hyperlinkknapsack.ui.itemselection;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.selection.SelectionTracker;

import java.text.MessageFormat;

import me.ananas.hyperlinkknapsack.fragments.ElementListViewModel;

public class ActionModeSelectionObserver extends SelectionTracker.SelectionObserver<Long> {
    /**
     * Null whenever no bar is open; used to tell a new selection from a changed one.
     */
    ActionMode actionMode;
    SelectionTracker<Long> selectionTracker;
    Activity parentActivity;
    ElementListViewModel elementListViewModel;

    public ActionModeSelectionObserver(SelectionTracker<Long> selectionTracker, Activity parentActivity) {
        super();
        this.selectionTracker = selectionTracker;
        this.parentActivity = parentActivity;
    }

    /**
     * Use this constructor for share support; the two-argument one leaves the view model null, so
     * the bar's share click does nothing.
     */
    public ActionModeSelectionObserver(SelectionTracker<Long> selectionTracker, Activity parentActivity, ElementListViewModel elementListViewModel) {
        super();
        this.selectionTracker = selectionTracker;
        this.parentActivity = parentActivity;
        this.elementListViewModel = elementListViewModel;
    }

    @Override
    public void onSelectionChanged() {
        super.onSelectionChanged();
        if (!(parentActivity instanceof AppCompatActivity)) {
            return;
        }

        if (selectionTracker.hasSelection() && actionMode == null) {
            actionMode = ((AppCompatActivity) parentActivity)
                    .startSupportActionMode(new LinkSelectionActionMode(parentActivity, selectionTracker, elementListViewModel));
            // startSupportActionMode can return null; the field then stays null and the next
            // selection change tries again.
            if (actionMode != null) {
                // MessageFormat groups large numbers by locale, so 1234 items would show as "1,234
                // selected" in English.
                actionMode.setTitle(MessageFormat.format("{0} selected", selectionTracker.getSelection().size()));
            }
        } else if (!selectionTracker.hasSelection() && actionMode != null) {
            actionMode.finish();
            actionMode = null;
        } else if (actionMode != null) {
            actionMode.setTitle(MessageFormat.format("{0} selected", selectionTracker.getSelection().size()));
        }
    }

    public void finishActionMode() {
        if(actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }
}
