/*
 * Displays every link as a selectable paging list and shares the URLs of the selected links. The
 * base class calls the three factory overrides to get a view model, an adapter and a subscription
 * that feeds the view model's paging stream into the adapter. When the view model fires its share
 * event, the fragment builds a LinkAce client, fetches each selected id one by one, joins the URLs
 * with newlines and opens the system share chooser. The observer is tied to the view lifecycle, so
 * events after the view is destroyed are not handled.
 */
package me.ananas.hyperlinkknapsack.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import io.reactivex.rxjava3.core.Single;

import java.net.MalformedURLException;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.SchedulerProvider;
import me.ananas.hyperlinkknapsack.data.comparator.HyperlinkComparator;
import me.ananas.hyperlinkknapsack.data.linkace.LinkaceClientInstance;
import me.ananas.hyperlinkknapsack.data.linkace.record.Link;
import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.fragments.ElementListViewModel;
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel;
import me.ananas.hyperlinkknapsack.fragments.RecyclerViewFragment;
import me.ananas.hyperlinkknapsack.ui.paging.PagingHyperlinkAdapter;
import me.ananas.hyperlinkknapsack.ui.paging.SelectablePagingAdapter;

public class AllLinksFragment extends RecyclerViewFragment<Hyperlink, PagingHyperlinkAdapter.ViewHolder> {
    LinkaceClientInstance linkaceClientInstance;

    /**
     * Sets the inherited selection key and identifier before the base class uses them, so this
     * list's selection is kept apart from other lists.
     */
    public AllLinksFragment() {
        super();
        selectionId = "link-selection-master-list";
        identifier = "AllLinksFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ElementListViewModel elementListViewModel;

        // Setup live data listeners
        elementListViewModel = getHyperlinksListViewModel();
        // The event is raised by the share action in the multi-select bar; this handler runs on
        // the main thread for each value posted.
        elementListViewModel.getShareSelectedEvent().observe(getViewLifecycleOwner(), dataExchangeEvent -> {
            Log.d("AllLinksFragment", "share event");

            try {
                // A new client is built on every share event, from the current context. A bad
                // server URL aborts the share and shows a toast instead.
                linkaceClientInstance = new LinkaceClientInstance(getContext());
            } catch (MalformedURLException e) {
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.invalid_linkace_server_url), Toast.LENGTH_LONG).show();
                return;
            }

            // Query all links for each id in the selection tracker
            List<Single<Link>> links = new LinkedList<>();
            // One pending request per selected id, in the tracker's iteration order; an empty
            // selection yields no requests and an empty text.
            for (Long id : getLinkSelectionTracker().getSelection()) {
                links.add(linkaceClientInstance.getService().getLink(String.valueOf(id)));
            }

            // Each request runs on the io scheduler, but blockingGet makes this thread wait for
            // it, so requests finish one at a time and the joined order matches the selection
            // order, e.g. ids 3 and 7 give "url3\nurl7". An error from any request is thrown out
            // of blockingGet and no intent is sent.
            String joinedURLs = links
                    .stream()
                    .map(linkRequest -> linkRequest
                            .subscribeOn(SchedulerProvider.io())
                            .blockingGet())
                    .map(link -> link.getUrl().toString())
                    .collect(Collectors.joining("\n"));


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, joinedURLs);
            sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.sharing_n_links));
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setType("text/plain");

            // A null chooser title leaves the system default heading.
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            startActivity(shareIntent);
        });
    }

    @Override
    protected SelectablePagingAdapter<Hyperlink, PagingHyperlinkAdapter.ViewHolder> createPagingAdapter(NavController navController) {
        // The adapter receives the nav controller so that tapping a row can navigate.
        return new PagingHyperlinkAdapter(new HyperlinkComparator(), navController);
    }

    @Override
    protected void subscribeToDataSource(FlowableViewModel<Hyperlink> viewModel, SelectablePagingAdapter<Hyperlink, PagingHyperlinkAdapter.ViewHolder> pagingAdapter) {
        // The subscription is disposed when this view is destroyed.
        disposeWithView(
                viewModel.getFlowable()
                        .observeOn(SchedulerProvider.ui())
                        .subscribeOn(SchedulerProvider.io())
                        .subscribe(hyperlinks -> pagingAdapter.submitData(getLifecycle(), hyperlinks)));
    }

    @Override
    protected FlowableViewModel<Hyperlink> getFlowableViewModel(ViewModelProvider viewModelProvider) {
        // The provider returns a stored instance when one exists, so the cached pager survives
        // view recreation.
        return viewModelProvider.get(AllLinksViewModel.class);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
