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
    public PagingStableIdKeyProvider(RecyclerView recyclerView) {
        super(SCOPE_CACHED);
        this.mRecyclerView = recyclerView;

        // Cache keys and positions as child views are attached and detached.
        recyclerView.addOnChildAttachStateChangeListener(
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
        // The key is the holder's id, which is -1 until it is bound to a loaded item; such a holder
        // caches nothing.
        final Long key = ((DetailsViewHolder)holder)
                .getItemDetails().getSelectionKey();
        if (position != RecyclerView.NO_POSITION && key != null && key != -1) {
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
                            + "view is null or not implementing DetailsViewHolder. Ignoring onDetached event.");
            return;
        }
        // The pair is cleared through the position stored for the holder's key on attach, which
        // stays right when items have moved since.
        final Long key = ((DetailsViewHolder)holder)
                .getItemDetails().getSelectionKey();
        if (key != null) {
            Integer position = mKeyToPosition.remove(key);
            if (position != null) {
                mPositionToKey.remove(position, key);
            }
        }
    }

    /**
     * Returns the key cached for the given position, or null if there is none.
     */
    @Override
    public Long getKey(int position) {
        return mPositionToKey.get(position);
    }

    /**
     * Return the position currently associated with <code>key</code>, or NO_POSITION if there is none.
     */
    @Override
    public int getPosition(@NonNull Long key) {
        Integer position = mKeyToPosition.get(key);
        return position != null ? position : RecyclerView.NO_POSITION;
    }



}
