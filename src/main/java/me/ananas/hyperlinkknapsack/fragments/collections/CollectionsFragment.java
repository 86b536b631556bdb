package me.ananas.hyperlinkknapsack.fragments.collections;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import me.ananas.hyperlinkknapsack.SchedulerProvider;
import me.ananas.hyperlinkknapsack.data.comparator.CollectionComparator;
import me.ananas.hyperlinkknapsack.data.record.Collection;
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel;
import me.ananas.hyperlinkknapsack.fragments.RecyclerViewFragment;
import me.ananas.hyperlinkknapsack.ui.paging.PagingCollectionsAdapter;
import me.ananas.hyperlinkknapsack.ui.paging.SelectablePagingAdapter;

/**
 * A fragment to show all bookmark collections, contains a list of paged collections.
 */
public class CollectionsFragment extends RecyclerViewFragment<Collection, PagingCollectionsAdapter.ViewHolder> {

	/**
	 * Default constructor which sets the identifiers for the recycler view implementation.
	 */
	public CollectionsFragment() {
		// Set in the constructor so the tracker id and log tag are in place before onViewCreated
		// reads them.
		selectionId = "collection-selection-master-list";
		identifier = "CollectionsFragment";
	}

	@Override
	protected SelectablePagingAdapter<Collection, PagingCollectionsAdapter.ViewHolder> createPagingAdapter(NavController navController) {
		// The comparator is handed to the adapter for comparing items when new paging data
		// arrives.
		return new PagingCollectionsAdapter(new CollectionComparator(), navController);
	}

	@Override
	protected void subscribeToDataSource(FlowableViewModel<Collection> flowableViewModel, SelectablePagingAdapter<Collection, PagingCollectionsAdapter.ViewHolder> adapter) {
		// Each emitted PagingData is submitted on the UI thread. The subscription lasts until the
		// view is destroyed.
		disposeWithView(
				flowableViewModel.getFlowable()
								 .observeOn(SchedulerProvider.ui())
								 .subscribeOn(SchedulerProvider.io())
								 .subscribe(pagingData -> adapter.submitData(getLifecycle(), pagingData))
		);
	}

	@Override
	protected FlowableViewModel<Collection> getFlowableViewModel(ViewModelProvider viewModelProvider) {
		// Comes from the navigation-graph-scoped provider, so the cached flowable outlives this
		// fragment's view.
		return viewModelProvider.get(CollectionsViewModel.class);
	}
}
