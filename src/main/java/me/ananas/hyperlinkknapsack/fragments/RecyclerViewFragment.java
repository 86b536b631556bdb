package me.ananas.hyperlinkknapsack.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.Unit;

import me.ananas.hyperlinkknapsack.ErrorActivity;
import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.SchedulerProvider;
import me.ananas.hyperlinkknapsack.data.ErrorResponse;
import me.ananas.hyperlinkknapsack.databinding.FragmentItemListBinding;
import me.ananas.hyperlinkknapsack.ui.itemselection.ActionModeSelectionObserver;
import me.ananas.hyperlinkknapsack.ui.itemselection.RecyclerViewItemDetailsLookup;
import me.ananas.hyperlinkknapsack.ui.paging.PagingStableIdKeyProvider;
import me.ananas.hyperlinkknapsack.ui.paging.SelectablePagingAdapter;

/**
 * Fragment which shows the data in a list. Loads the data lazy using paged list and
 * manages selection of list items.
 * <p>
 * The actual data behind each item is defined by the type T. The type VH is the ViewHolder to inflate
 * each item in the list. A subclass has to implement the functions below to actually inflate and
 * bind the data source.
 */
public abstract class RecyclerViewFragment<T, VH extends RecyclerView.ViewHolder> extends Fragment {

	/**
	 * The id of the selection tracker. For a different id for each of the corresponding fragments.
	 */
	protected static String selectionId = "recycler-view-selection";

	/**
	 * The identifier to separate log messages for the implemented fragments.
	 */
	protected static String identifier = "RecyclerViewFragment";

	/**
	 * The binding to the inflated recycler view layout.
	 */
	private FragmentItemListBinding binding;

	/**
	 * The view model which is shared between the recycler view fragments.
	 */
	private ElementListViewModel hyperlinksListViewModel;

	/**
	 * Kept so subclasses can get more view models from the same navigation-graph scope through
	 * getViewModelProvider.
	 */
	private ViewModelProvider viewModelProvider;

	/**
	 * The selection tracker which is bound to the selectable items of the recycler view.
	 */
	private SelectionTracker<Long> linkSelectionTracker;

	/**
	 * Kept as a field because the restore subscription has to call onSelectionChanged on it
	 * directly.
	 */
	private ActionModeSelectionObserver selectionObserver;

	/**
	 * Subscriptions that feed the current view, disposed with it in onDestroyView.
	 */
	private final CompositeDisposable viewDisposables = new CompositeDisposable();

	/**
	 * The binding is only valid between this call and onDestroyView.
	 */
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	) {

		// binds to the inflated layout and sets the binding private variable
		binding = FragmentItemListBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		// Order matters below: the adapter is set on the recycler view before the selection
		// tracker is built, because the builder reads the adapter from the view. The tracker and
		// observer also exist before any load state can trigger a restore.
		super.onViewCreated(view, savedInstanceState);

		// get the navigation controller which is set by the navigation host of the main activity
		NavController navController = NavHostFragment.findNavController(this);

		// creates the view model provider for the recycler view fragments, scoped to the main navigation graph
		viewModelProvider = new ViewModelProvider(navController.getViewModelStoreOwner(R.id.main_nav_graph));
		// Scoped to the main navigation graph, so every list fragment in that graph gets the same
		// instance and sees the same refresh events.
		hyperlinksListViewModel = viewModelProvider.get(ElementListViewModel.class);

		// gets the flowable view model, this can be different for each fragment implementing this abstract class
		FlowableViewModel<T> flowableViewModel = getFlowableViewModel(viewModelProvider);

		// creates the paging key provider for the recycler view
		PagingStableIdKeyProvider linkKeyProvider = new PagingStableIdKeyProvider(binding.recyclerView);

		// implemented by the subclass, to create a paging adapter for creating items and binding data to them
		SelectablePagingAdapter<T, VH> adapter = createPagingAdapter(navController);

		// creating the item detail lookup to get the corresponding item view holder from a recycler view item
		RecyclerViewItemDetailsLookup linkItemDetailsLookup = new RecyclerViewItemDetailsLookup(binding.recyclerView);

		// set the adapter to the recycler view
		binding.recyclerView.setAdapter(adapter);

		// create the selection tracker and set the predefined selection id, to restore the current state
		linkSelectionTracker = new SelectionTracker.Builder<>(
												selectionId,
												binding.recyclerView,
												linkKeyProvider,
												linkItemDetailsLookup,
												StorageStrategy.createLongStorage())
											.withSelectionPredicate(SelectionPredicates.createSelectAnything())
											.build();

		// creates an action mode callback for the current fragment, which is shown on selection changes
		selectionObserver = new ActionModeSelectionObserver(linkSelectionTracker, getActivity(), hyperlinksListViewModel);

		// add the previously created observer to the selection tracker, this triggers onSelectionChanged after a new selection
		linkSelectionTracker.addObserver(selectionObserver);

		// sets the selection tracker of the paging id adapter, to communicate the selected items
		adapter.setSelectionTracker(linkSelectionTracker);

		// implemented by the subclass, to connect the data source to the adapter
		subscribeToDataSource(flowableViewModel, adapter);

		// namely check if the data was loaded and refreshed, then trigger the restore of the selection tracker state
		PublishSubject<CombinedLoadStates> dataLoadState = PublishSubject.create();

		// the subscription is disposed together with the view
		disposeWithView(dataLoadState
											   .distinctUntilChanged(CombinedLoadStates::getRefresh)
											   // only listen to the refresh of the paged list, ignoring footer/header
											   .observeOn(SchedulerProvider.ui())
											   .subscribeOn(SchedulerProvider.io())
											   .filter(combinedLoadStates -> combinedLoadStates.getRefresh() instanceof LoadState.NotLoading)
											   // the saved state is restored once, so later refreshes keep the selection made since
											   .take(1)
											   .subscribe(combinedLoadStates -> {
												   // Only reached after a refresh finished without
												   // error, so the restored keys can refer to items
												   // already in the adapter.
												   Log.d(identifier, "Checking saved instance state");
												   // On a first creation there is no saved state and
												   // nothing is restored.
												   if (savedInstanceState != null) {
													   Log.d(identifier, "Restoring saved instance state");
													   linkSelectionTracker.onRestoreInstanceState(savedInstanceState);
													   selectionObserver.onSelectionChanged(); // we do this manually, because onRestoreInstanceState does not notify if it was successful or not
												   }
											   }));

		// creates a load state listener for the paged list adapter, opening the error screen on a failed refresh
		adapter.addLoadStateListener((combinedLoadStates)-> {
			// Errors are never forwarded to dataLoadState, so a failed load never triggers a
			// selection restore.
			if (combinedLoadStates.hasError()) {
				// Only refresh errors open the error screen. Append and prepend errors are ignored
				// here.
				if (combinedLoadStates.getRefresh() instanceof LoadState.Error) {
					startActivity(createErrorIntent((LoadState.Error) combinedLoadStates.getRefresh()));
				}
			} else {
				// if no error occurred then notify the observer if the refresh status changed
				dataLoadState.onNext(combinedLoadStates);
			}

			// The listener is a Kotlin function type, so the Java lambda has to return
			// Unit.INSTANCE.
			return Unit.INSTANCE;
		});

		// refresh the list of the recycler view adapter on refresh signal
		hyperlinksListViewModel.getRefreshEvent().observe(getViewLifecycleOwner(), (refresh)-> adapter.refresh());
	}

	/**
	 * The "error" extra holds the full stack trace as text. The "response" extra is added only
	 * when the cause is an ErrorResponse.
	 */
	private Intent createErrorIntent(LoadState.Error error) {
		Intent errorIntent = new Intent(getContext(), ErrorActivity.class);

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		error.getError().printStackTrace(printWriter);
		errorIntent.putExtra("error", writer.toString());

		if (error.getError() instanceof ErrorResponse) {
			errorIntent.putExtra("response", ((ErrorResponse) error.getError()).getResponseBody());
		}

		return errorIntent;
	}

	/**
	 * The tracker is null if the view was never created. Its state is written before super so it
	 * is saved with the fragment state.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		if (linkSelectionTracker != null) {
			linkSelectionTracker.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Dropping the binding keeps the destroyed view from being held. Any use of binding after this
	 * point fails.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewDisposables.clear();
		// unbind the fragment layout
		binding = null;
	}

	/**
	 * Keeps a subscription that feeds this view until the view is destroyed.
	 */
	protected void disposeWithView(Disposable disposable) {
		viewDisposables.add(disposable);
	}

	/**
	 * Null until onViewCreated has run.
	 */
	public ViewModelProvider getViewModelProvider() {
		return viewModelProvider;
	}

	public ElementListViewModel getHyperlinksListViewModel() {
		return hyperlinksListViewModel;
	}

	/**
	 * Null until onViewCreated has run.
	 */
	public SelectionTracker<Long> getLinkSelectionTracker() {
		return linkSelectionTracker;
	}

	/**
	 * Creates a selectable paging adapter for extending fragments. This adapter is bound to specific data object of the list and creates
	 * view holder to show the data.
	 *
	 * @param navController The navigation controller to navigate the user from a recycler view item.
	 * @return The adapter which calls onBindViewHolder, if the items are retrieved from the data source.
	 */
	protected abstract SelectablePagingAdapter<T, VH> createPagingAdapter(NavController navController);

	/**
	 * Defines the view model holding the data source for the paging adapter.
	 *
	 * @param viewModelProvider The provider to get the view model from.
	 * @return The view model which contains the actual data source implementation.
	 */
	protected abstract FlowableViewModel<T> getFlowableViewModel(ViewModelProvider viewModelProvider);

	/**
	 * Connects to the data source provided above to the adapter which creates items from it.
	 *
	 * @param flowableViewModel The view model which contains the data source.
	 * @param adapter The adapter to receive the paging data objects.
	 */
	protected abstract void subscribeToDataSource(FlowableViewModel<T> flowableViewModel, SelectablePagingAdapter<T, VH> adapter);

}
