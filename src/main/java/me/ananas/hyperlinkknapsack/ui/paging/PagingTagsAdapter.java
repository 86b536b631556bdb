/*
 * Shows paged tags as selectable cards, and a tap on a card opens the filtered view for its tag.
 * onBindViewHolder fills a ViewHolder from the Etiquette at a position, or shows a loading state
 * while that item is null. It then sets the card's checked state from the tracker held by
 * SelectablePagingAdapter, and onViewAttachedToWindow repeats that check. The holder's id field
 * links selection and navigation: getItemDetails returns it as the key, and the tap listener
 * passes it on.
 */
package me.ananas.hyperlinkknapsack.ui.paging;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.navigation.NavController;
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.data.parameter.DataFilter;
import me.ananas.hyperlinkknapsack.data.record.Etiquette;
import me.ananas.hyperlinkknapsack.databinding.TagsListItemFaviconBinding;
import me.ananas.hyperlinkknapsack.fragments.tags.TagsFragmentDirections;

/**
 * The main adapter that backs the RecyclerView in the tag List.
 */
public class PagingTagsAdapter extends SelectablePagingAdapter<Etiquette, PagingTagsAdapter.ViewHolder> {

    /**
     * Shared by every holder this adapter creates, and used by their tap listeners to navigate.
     */
    private final NavController navController;
    public PagingTagsAdapter(@NonNull DiffUtil.ItemCallback<Etiquette> diffCallback, NavController controller) {
        super(diffCallback);
        navController = controller;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(TagsListItemFaviconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), navController);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null item stands for a page that is not loaded yet. bind runs first because the
        // selection check reads the id that bind sets.
        Etiquette item = getItem(position);
        holder.bind(item);
        updateSelectionStatus(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // A view reattached from the view cache skips onBindViewHolder, so without this its
        // checked state could be stale after the selection changed.
        updateSelectionStatus(holder);
    }

    /**
     * Updates the UI based on the current selection state of the provided ViewHolder.
     *
     * @param holder The ViewHolder whose selection status is to be updated.
     */
    private void updateSelectionStatus(ViewHolder holder) {

        // Nothing is checked or cleared until a tracker has been set.
        if (getSelectionTracker() != null) {
            boolean selected = getSelectionTracker().isSelected(holder.getId());
            Log.d("SelectablePagingAdapter", MessageFormat.format("view is selected? {0}", selected));
            holder.cardView.setChecked(selected);
        }
        // Reached from both bind and attach, so the superclass attach hook also runs on every
        // bind.
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Simple ViewHolder that represents a single item in the paged list.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements DetailsViewHolder {
        private final MaterialCardView cardView;
        private final ImageView thumbnailImageView;
        private final TextView nameTextView;
        private final TextView dateTextView;
        /**
         * -1 marks a holder with no loaded tag, both before the first bind and after a null bind.
         */
        private long id = -1;

        public ViewHolder(@NonNull TagsListItemFaviconBinding binding, NavController controller) {
            super(binding.getRoot());
            cardView = binding.card;
            thumbnailImageView = binding.itemThumbnail;
            nameTextView = binding.itemName;
            dateTextView = binding.itemDate;
            cardView.setOnClickListener(v -> {
                // The id is read at tap time, so a rebound holder filters by its current tag. Here
                // the tag id is the first DataFilter argument and the second is null, the reverse
                // of the collections adapter.
                controller.navigate(TagsFragmentDirections.actionShowFilteredView(new DataFilter(id, null)));
            });
        }

        public CardView getCardView() {
            return cardView;
        }

        public ImageView getThumbnailImageView() {
            return thumbnailImageView;
        }

        public TextView getNameTextView() {
            return nameTextView;
        }

        public TextView getDateTextView() {
            return dateTextView;
        }

        public long getId() {
            return id;
        }

        @Override
        public ItemDetails<Long> getItemDetails() {
            return new ItemDetails<Long>() {
                @Override
                public int getPosition() {
                    return getAbsoluteAdapterPosition();
                }

                @Override
                public Long getSelectionKey() {
                    // Read on each call, so the key follows whatever item the holder was last
                    // bound to.
                    return id;
                }
            };
        }


        public void bind(Etiquette tag) {
            if (tag != null) {
                nameTextView.setText(tag.getName());
                // The creation time is moved into the device's default zone before the day is
                // taken, and FormatStyle.MEDIUM renders that day in the default locale.
                LocalDate date = tag.getCreatedAt().atZone(ZoneId.systemDefault()).toLocalDate();
                String localizedDate = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date);
                dateTextView.setText(localizedDate);
                id = tag.getId();
            } else {
                nameTextView.setText(R.string.loading);
                dateTextView.setText("");
                id = -1;
            }
        }
    }
}
