package me.ananas.hyperlinkknapsack.ui.paging;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * A {@link ItemKeyProvider} that associates keys with adapter positions. The keys are the
 * selection keys of attached views implementing {@link DetailsViewHolder}.
 */
public class PagingStableIdKeyProvider extends ItemKeyProvider<Long> {
    private static final String TAG = "PagingStableKeyProvider";

    private final RecyclerView mRecyclerView;
    // A map of adapter positions to their selection keys
    private final HashMap<Integer, Long> mPositionToKey =
            new HashMap<>();
    // A map of selection keys to their adapter positions
    private final HashMap<Long, Integer> mKeyToPosition =
            new HashMap<>();

    /**
     * With SCOPE_CACHED, keys are only available for items whose views are attached, since the
     * maps are filled from attach events.
     */
    public PagingStableIdKeyProvider(RecyclerView mRecyclerView) {
        super(SCOPE_CACHED);
        this.mRecyclerView = mRecyclerView;

        // Cache keys and positions as child views are attached and detached.
        mRecyclerView.addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(@NonNull View view) {
                        onAttached(view);
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(@NonNull View view) {
                        onDetached(view);
                    }
                });
    }

    private void onAttached(View view) {
        final RecyclerView.ViewHolder holder =
                mRecyclerView.findContainingViewHolder(view);
        // findContainingViewHolder gives null for a view outside this RecyclerView, and instanceof
        // rejects null as well.
        if (!(holder instanceof DetailsViewHolder)) {
            Log.w(TAG,
                    "Unable to find compatible DetailsViewHolder for View. Either "
                            + "view is null or not implementing DetailsViewHolder. Ignoring onAttached event.");
            return;
        }
        // While the holder has pending adapter changes this is NO_POSITION, and such an event
        // caches nothing.
        final int position = holder.getBindingAdapterPosition();
        // The key is the holder's id, which is -1 until it is bound to a loaded item.
        final Long key = ((DetailsViewHolder)holder)
                .getItemDetails().getSelectionKey();
        if (position != RecyclerView.NO_POSITION && key != null) {
            mPositionToKey.put(position, key);
            mKeyToPosition.put(key, position);
        }
    }

    private void onDetached(View view) {
        final RecyclerView.ViewHolder holder =
                mRecyclerView.findContainingViewHolder(view);
        if (!(holder instanceof DetailsViewHolder)) {
            Log.w(TAG,
                    "Unable to find compatible DetailsViewHolder for View. Either "
                            + "view is null or not implementing DetailsViewHolder. Ignoring onAttached event.");
            return;
        }
        // The pair is cleared using the holder's current position and key, so both maps are
        // cleared only if these still equal the values stored on attach.
        final int position = holder.getBindingAdapterPosition();
        final Long key = ((DetailsViewHolder)holder)
                .getItemDetails().getSelectionKey();
        if (position != RecyclerView.NO_POSITION && key != null) {
            mPositionToKey.remove(position);
            mKeyToPosition.remove(key);
        }
    }

    /**
     * Returns the key cached for the given position, or -1 if there is none.
     */
    @Override
    public Long getKey(int position) {
        // -1 is returned for uncached positions, and it is also the key that unbound holders
        // report.
        Long stableId = mPositionToKey.get(position);
        return stableId != null ? stableId : -1L;
    }

    /**
     * Return the position currently associated with <code>key</code>, or -1 if there is none.
     */
    @Override
    public int getPosition(@NonNull Long key) {
        Integer position = mKeyToPosition.get(key);
        return position != null ? position : -1;
    }



}
