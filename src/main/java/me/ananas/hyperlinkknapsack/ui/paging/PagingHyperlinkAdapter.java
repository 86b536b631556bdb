/*
 * Shows paged hyperlinks as selectable cards and turns a tap on a card into an action menu.
 * onBindViewHolder fills the holder from the item at a position, syncs the card's checked state
 * with the tracker from SelectablePagingAdapter, and installs a tap listener bound to that item.
 * The menu lists open, edit and inspect in that order, and the index of the tapped row picks the
 * branch. Open loads the URL in a Custom Tab. Inspect stores the hyperlink in a view model scoped
 * to the main navigation graph, then navigates to the details destination with the title as a
 * shared element.
 */
package me.ananas.hyperlinkknapsack.ui.paging;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.MessageFormat;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.databinding.LinksListItemFaviconBinding;
import me.ananas.hyperlinkknapsack.fragments.details.LinkDetailsViewModel;
import me.ananas.hyperlinkknapsack.ui.alertdialog.ListAdapter;
import me.ananas.hyperlinkknapsack.ui.alertdialog.ListAdapterItem;
import me.ananas.hyperlinkknapsack.utils.DateFormatter;
import me.ananas.hyperlinkknapsack.utils.StringTruncate;

import org.apache.commons.lang3.StringUtils;

/**
 * The adapter that backs the RecyclerView of hyperlink lists.
 */
public class PagingHyperlinkAdapter extends SelectablePagingAdapter<Hyperlink, PagingHyperlinkAdapter.ViewHolder> {

    /**
     * Used by the tap listeners built in onBindViewHolder, both to reach the navigation graph's
     * view model store and to navigate.
     */
    private final NavController navController;

    public PagingHyperlinkAdapter(@NonNull DiffUtil.ItemCallback<Hyperlink> diffCallback, NavController controller) {
        super(diffCallback);
        navController = controller;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LinksListItemFaviconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), navController);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem returns null for a position whose page is not yet loaded. bind must run before
        // updateSelectionStatus because the selection lookup uses the id that bind sets.
        Hyperlink item = getItem(position);
        holder.bind(item);
        updateSelectionStatus(holder);
        // Each bind replaces the previous listener with one that captures this bind's item, so a
        // recycled card always acts on the hyperlink it now shows.
        holder.getCardView().setOnClickListener(v -> {
            Context context = v.getContext();
            // The order of this list fixes the index passed to the click handler below: 0 is open,
            // 1 is edit and 2 is inspect.
            List<ListAdapterItem> items = List.of(
                    new ListAdapterItem(context.getResources().getString(R.string.link_open), R.drawable.rounded_open_in_new_24),
                    new ListAdapterItem(context.getResources().getString(R.string.link_edit), R.drawable.rounded_edit_24),
                    new ListAdapterItem(context.getResources().getString(R.string.link_inspect), R.drawable.rounded_short_text_24)
            );
            // A tap on a card that still shows a placeholder opens no dialog.
            if (item != null) {
                // The title falls back to the inspect label when it is null and also, through the
                // next check, when it is blank. For example, a title of three spaces passes the
                // null check and is then replaced.
                String titleText = Optional.ofNullable(item.getTitle()).orElseGet(() -> context.getString(R.string.link_inspect));
                if (StringUtils.isBlank(titleText)) {
                    titleText = context.getString(R.string.link_inspect);
                }
                titleText = StringTruncate.ellipsize(titleText, 35);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                        .setTitle(titleText)
                        .setAdapter(new ListAdapter(context, android.R.layout.select_dialog_item, items), (dialog, which) -> {
                            // which is the index of the tapped row in items.
                            switch (which) {
                                case 0: //  open
                                    // A Custom Tab opens the link in a browser tab over the app.
                                    // The URL object is turned into a string and parsed into an
                                    // Android Uri for launchUrl.
                                    CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                                    intent.launchUrl(context, Uri.parse(item.getUrl().toString()));
                                    break;
                                case 1: //edit
                                    Toast.makeText(context, "Selected edit action", Toast.LENGTH_SHORT).show();
                                    break;
                                case 2: // inspect
                                    // The view model comes from the store of the main_nav_graph
                                    // back stack entry. It therefore outlives this dialog, and any
                                    // destination that asks that store for LinkDetailsViewModel
                                    // gets the same instance.
                                    ViewModelProvider viewModelProvider = new ViewModelProvider(
                                            navController.getViewModelStoreOwner(R.id.main_nav_graph));
                                    LinkDetailsViewModel linkDetailsViewModel =
                                            viewModelProvider.get(LinkDetailsViewModel.class);
                                    // The hyperlink is set before navigating, so it is already in
                                    // place when the details destination opens.
                                    linkDetailsViewModel.setHyperlink(item);
                                    // The holder's title view is paired with the name
                                    // title_transition, so the navigation can animate it into the
                                    // view with that name on the details screen.
                                    FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder()
                                            .addSharedElement(holder.getTitleTextView(), "title_transition")
                                            .build();
                                    // No arguments or navigation options are passed; the item
                                    // reaches the destination only through the shared view model.
                                    navController.navigate(R.id.action_link_details, null, null, extras);
                                    break;
                                default:
                                    Toast.makeText(context, "Selected unavailable action", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        });
                builder.show();
            }

        });

    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Views taken back from RecyclerView's view cache are attached again without a new bind,
        // so the checked state is refreshed here in case the selection changed in the meantime.
        updateSelectionStatus(holder);
    }

    /**
     * Updates the UI based on the current selection state of the provided ViewHolder.
     *
     * @param holder The ViewHolder whose selection status is to be updated.
     */
    private void updateSelectionStatus(ViewHolder holder) {
        // With no tracker set yet, the card keeps its checked state. Otherwise the tracker is
        // asked about the holder's id, boxed to a Long key, which is -1 for a placeholder.
        if (getSelectionTracker() != null) {
            boolean selected = getSelectionTracker().isSelected(holder.getId());
            Log.d("SelectablePagingAdapter", MessageFormat.format("view is selected? {0}", selected));
            holder.cardView.setChecked(selected);
        }
        // Both callers pass through here, so the superclass attach hook runs on each bind as well
        // as on each attach.
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Simple ViewHolder that represents a single item in the paged list.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements DetailsViewHolder {
        private final MaterialCardView cardView;
        private final ImageView thumbnailImageView;
        private final TextView titleTextView;
        private final TextView linkTextView;
        private final TextView dateTextView;
        private final TextView collectionNameTextView;
        /**
         * Starts at -1 and returns to -1 whenever bind gets a null item. getItemDetails hands it
         * out as the selection key, and PagingStableIdKeyProvider caches no pair for -1.
         */
        private long id = -1;

        public ViewHolder(@NonNull LinksListItemFaviconBinding binding, NavController controller) {
            super(binding.getRoot());
            cardView = binding.card;
            thumbnailImageView = binding.itemThumbnail;
            titleTextView = binding.itemTitle;
            linkTextView = binding.itemHyperlink;
            dateTextView = binding.itemDate;
            collectionNameTextView = binding.itemCollection;
        }

        public CardView getCardView() {
            return cardView;
        }

        public ImageView getThumbnailImageView() {
            return thumbnailImageView;
        }

        public TextView getTitleTextView() {
            return titleTextView;
        }

        public TextView getLinkTextView() {
            return linkTextView;
        }

        public TextView getDateTextView() {
            return dateTextView;
        }

        public TextView getCollectionNameTextView() {
            return collectionNameTextView;
        }

        public long getId() {
            return id;
        }

        /**
         * Each call makes a new details object that reads id only when asked, so its key follows
         * the holder's current binding.
         */
        @Override
        public ItemDetails<Long> getItemDetails() {
            return new ItemDetails<Long>() {
                @Override
                public int getPosition() {
                    return getAbsoluteAdapterPosition();
                }

                @Override
                public Long getSelectionKey() {
                    return id;
                }
            };
        }


        public void bind(Hyperlink hyperlink) {
            if (hyperlink != null) {
                titleTextView.setText(hyperlink.getTitle());
                // getUrl is used without a null check here and in the open action, so every loaded
                // hyperlink must carry a URL.
                linkTextView.setText(hyperlink.getUrl().toString());
                // The date is formatted for the device's default zone and locale, so both the day
                // shown and its wording follow the device settings.
                String localizedDate = DateFormatter.getLocalizedMediumDate(hyperlink.getCreatedAt(),ZoneId.systemDefault(), Locale.getDefault());
                dateTextView.setText(localizedDate);
                if (!hyperlink.getCollections().isEmpty()) {
                    // Names are joined with a bare comma, so the collections "work" and "news"
                    // show as "work,news".
                    String collectionNames = String.join(",", hyperlink.getCollections());
                    collectionNameTextView.setText(collectionNames);
                    // A recycled holder may have hidden this view for an earlier item
                    collectionNameTextView.setVisibility(View.VISIBLE);
                } else {
                    collectionNameTextView.setVisibility(View.GONE);
                }
                id = hyperlink.getId();
            } else {
                // A null placeholder shows only the loading title, with no link, date or collection
                // line of an earlier item, and the id of a holder never bound.
                titleTextView.setText(R.string.loading);
                linkTextView.setText("");
                dateTextView.setText("");
                collectionNameTextView.setVisibility(View.GONE);
                id = -1;
            }
        }

    }
}
