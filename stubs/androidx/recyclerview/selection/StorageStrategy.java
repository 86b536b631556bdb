// Stand-in for androidx.recyclerview:recyclerview-selection (see SelectionTracker): keeps a
// selection in a Bundle across recreation.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class StorageStrategy<K> {
    abstract Bundle asBundle(Selection<K> selection);

    /**
     * This stub returns a plain List of keys, whereas the library's asSelection returns a
     * Selection.
     */
    abstract List<K> asSelection(Bundle bundle);

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>() {
            @Override
            Bundle asBundle(Selection<Long> selection) {
                Bundle bundle = new Bundle();
                bundle.putLongArray("keys", selection.keys.stream().mapToLong(Long::longValue).toArray());
                return bundle;
            }

            @Override
            List<Long> asSelection(Bundle bundle) {
                List<Long> keys = new ArrayList<>();
                for (long key : bundle.getLongArray("keys")) {
                    keys.add(key);
                }
                return keys;
            }
        };
    }
}
