package me.ananas.hyperlinkknapsack.fragments.favorites;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import me.ananas.hyperlinkknapsack.SchedulerProvider;
import me.ananas.hyperlinkknapsack.data.comparator.HyperlinkComparator;
import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel;
import me.ananas.hyperlinkknapsack.fragments.RecyclerViewFragment;
import me.ananas.hyperlinkknapsack.ui.paging.PagingHyperlinkAdapter;
import me.ananas.hyperlinkknapsack.ui.paging.SelectablePagingAdapter;

/**
 * A fragment displaying all the favourite links.
 * Keeps all the links viewed inside the relative {@link FavoriteLinksViewModel} view model.
 */
public class FavoriteLinksFragment extends RecyclerViewFragment<Hyperlink, PagingHyperlinkAdapter.ViewHolder> {

    public FavoriteLinksFragment() {
        super();
        // Both values are set in the constructor, so they are already in place before
        // RecyclerViewFragment runs any lifecycle method.
        this.selectionId = "link-selection-favorites";
        this.identifier = "FavouriteLinksFragment";
    }

    @NonNull
    @Override
    protected SelectablePagingAdapter<Hyperlink, PagingHyperlinkAdapter.ViewHolder> createPagingAdapter(NavController navController) {
        return new PagingHyperlinkAdapter(new HyperlinkComparator(), navController);
    }

    @Override
    protected void subscribeToDataSource(
            FlowableViewModel<Hyperlink> model,
            SelectablePagingAdapter<Hyperlink, PagingHyperlinkAdapter.ViewHolder> adapter
    ) {
        // Pages are loaded on the io scheduler and handed to the adapter on the ui scheduler. The
        // subscription is disposed when this view is destroyed.
        disposeWithView(model.getFlowable().observeOn(SchedulerProvider.ui())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(pagingData -> {
                    // Passing the fragment lifecycle lets the adapter stop processing this page
                    // stream when that lifecycle is destroyed.
                    adapter.submitData(getLifecycle(), pagingData);
                }));
    }

    @Override
    protected FlowableViewModel<Hyperlink> getFlowableViewModel(ViewModelProvider viewModelProvider) {
        return viewModelProvider.get(FavoriteLinksViewModel.class);
    }
}
