// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// Only what the app calls, written from its calls: a long press selects an item, a tap toggles
// an item while a selection exists, observers hear every change, and changed items are rebound.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, where SelectionTracker is abstract and also offers calls such as select and
 * deselect, this final class changes the selection only through touch and clearSelection.
 */
public final class SelectionTracker<K> {
    /**
     * The library exposes its rebind payload as SELECTION_CHANGED_MARKER; this one is private, so
     * adapters cannot compare against it.
     */
    private static final Object SELECTION_CHANGED = "selection changed";
    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final StorageStrategy<K> storage;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private boolean longPressed;

    private SelectionTracker(Builder<K> builder) {
        selectionId = builder.selectionId;
        recyclerView = builder.recyclerView;
        keyProvider = builder.keyProvider;
        detailsLookup = builder.detailsLookup;
        storage = builder.storage;
        predicate = builder.predicate;

        GestureDetector longPresses = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(@NonNull MotionEvent e) {
                        longPressed = toggle(e);
                    }
                });
        // Only taps and long presses are read; the library also handles mouse input and band or
        // drag selection.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    longPressed = false;
                    // While a selection exists, a touch on an item is a tap that toggles it
                    if (hasSelection()) {
                        return detailsLookup.getItemDetails(e) != null;
                    }
                }
                longPresses.onTouchEvent(e);
                // After a long press, the rest of the gesture no longer reaches the item
                return longPressed;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP && !longPressed) {
                    toggle(e);
                }
            }
        });
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        List<K> cleared = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : cleared) {
            rebind(key);
        }
        notifyObservers();
        return true;
    }

    public void onSaveInstanceState(@NonNull Bundle state) {
        state.putBundle(bundleKey(), storage.asBundle(selection));
    }

    public void onRestoreInstanceState(Bundle state) {
        Bundle saved = state == null ? null : state.getBundle(bundleKey());
        // Restoring notifies no observer here, while the library reports it through
        // onSelectionRestored.
        if (saved != null) {
            for (K key : storage.asSelection(saved)) {
                selection.keys.add(key);
                rebind(key);
            }
        }
    }

    private String bundleKey() {
        return "androidx.recyclerview.selection:" + selectionId;
    }

    /**
     * Flips the item under the event; returns whether there was one that could change.
     */
    private boolean toggle(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
        if (details == null || details.getSelectionKey() == null) {
            return false;
        }
        K key = details.getSelectionKey();
        boolean select = !isSelected(key);
        if (!predicate.canSetStateForKey(key, select)) {
            return false;
        }
        if (select) {
            selection.keys.add(key);
        } else {
            selection.keys.remove(key);
        }
        rebind(key);
        notifyObservers();
        return true;
    }

    private void rebind(K key) {
        int position = keyProvider.getPosition(key);
        if (position >= 0 && recyclerView.getAdapter() != null) {
            // A payload rebinds the same view holder, which keeps the key it holds
            recyclerView.getAdapter().notifyItemChanged(position, SELECTION_CHANGED);
        }
    }

    /**
     * Only onSelectionChanged is called; the library also tells observers about each item through
     * onItemStateChanged.
     */
    private void notifyObservers() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);
    }

    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                @NonNull StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }
}
