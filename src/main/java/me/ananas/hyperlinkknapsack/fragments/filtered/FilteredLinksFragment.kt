/*
 * Shows a paged, selectable list of links narrowed by a DataFilter that arrives in the navigation
 * arguments. onViewCreated stores the filter. getFlowableViewModel passes it to
 * FilteredViewModelFactory to build a fragment-scoped FilteredLinksViewModel.
 * subscribeToDataSource then feeds that ViewModel's flow into the PagingHyperlinkAdapter made by
 * createPagingAdapter. The filter must be stored before the ViewModel is first requested, because
 * it is dereferenced with !! there.
 */
package me.ananas.hyperlinkknapsack.fragments.filtered

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.ananas.hyperlinkknapsack.data.comparator.HyperlinkComparator
import me.ananas.hyperlinkknapsack.data.parameter.DataFilter
import me.ananas.hyperlinkknapsack.data.record.Hyperlink
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel
import me.ananas.hyperlinkknapsack.fragments.RecyclerViewFragment
import me.ananas.hyperlinkknapsack.ui.paging.PagingHyperlinkAdapter
import me.ananas.hyperlinkknapsack.ui.paging.SelectablePagingAdapter

/**
 * Fragment for displaying filtered link list
 */
class FilteredLinksFragment:
    RecyclerViewFragment<Hyperlink, PagingHyperlinkAdapter.ViewHolder>() {
    /**
     * Assigned in init so both values are set before any lifecycle callback inherited from the
     * base fragment runs.
     */
    init {
        selectionId = "link-selection-filtered"
        identifier = "FilteredLinksFragment"
    }
    /**
     * DataFilter with this fragment's ViewModel is made of
     */
    var dataFilter: DataFilter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated so it is already present during the base view setup.
        // Without arguments it stays null, and getFlowableViewModel then throws
        // NullPointerException.
        dataFilter = arguments?.let { FilteredLinksFragmentArgs.fromBundle(it).dataFilter }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createPagingAdapter(navController: NavController): SelectablePagingAdapter<Hyperlink, PagingHyperlinkAdapter.ViewHolder> {
        return PagingHyperlinkAdapter(HyperlinkComparator(), navController)
    }

    override fun subscribeToDataSource(
        flowableViewModel: FlowableViewModel<Hyperlink>,
        selectablePagingAdapter: SelectablePagingAdapter<Hyperlink, PagingHyperlinkAdapter.ViewHolder>
    ) {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            flowableViewModel.flow
                .collectLatest {
                    selectablePagingAdapter.submitData(it)
                }
        }
    }

    override fun getFlowableViewModel(viewModelProvider: ViewModelProvider): FlowableViewModel<Hyperlink> {
        //Initialising ViewModel depending on whether activity is available or not, because
        //the factory requires the application instance
        return if (activity != null) {
            // ViewModelProvider returns the existing FilteredLinksViewModel for this fragment if
            // there is one. The factory, and any change to dataFilter, only take effect when the
            // ViewModel is first created.
            ViewModelProvider(this,
                FilteredViewModelFactory(
                    requireActivity().application,
                    dataFilter!!))
                .get(FilteredLinksViewModel::class.java)
        } else viewModelProvider.get(FilteredLinksViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
