// Stand-in for androidx.recyclerview:recyclerview-selection (see SelectionTracker): maps between
// selection keys and adapter positions.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

public abstract class ItemKeyProvider<K> {
    /** Keys are known only for items whose views are attached. */
    public static final int SCOPE_CACHED = 1;

    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(@NonNull K key);
}
