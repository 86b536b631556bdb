/*
 * Fills RecyclerViewFragment's hooks to list tags (Etiquette records) as a paged, selectable list:
 * it builds a PagingTagsAdapter, gets TagsViewModel from the given provider, and feeds that
 * model's paging flow into the adapter while the view exists. Its init block sets the selection id
 * and identifier on the base class's companion.
 */
package me.ananas.hyperlinkknapsack.fragments.tags

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.ananas.hyperlinkknapsack.data.comparator.EtiquetteComparator
import me.ananas.hyperlinkknapsack.data.record.Etiquette
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel
import me.ananas.hyperlinkknapsack.fragments.RecyclerViewFragment
import me.ananas.hyperlinkknapsack.ui.paging.PagingTagsAdapter
import me.ananas.hyperlinkknapsack.ui.paging.SelectablePagingAdapter

class TagsFragment :
    RecyclerViewFragment<Etiquette, PagingTagsAdapter.ViewHolder>() {

    /**
     * These are class-wide companion fields, not per-fragment state, so each new TagsFragment
     * writes them again.
     */
    init {
        RecyclerViewFragment.selectionId = "tag-selection-master-list"
        RecyclerViewFragment.identifier = "TagsFragment"
    }

    override fun createPagingAdapter(navController: NavController): SelectablePagingAdapter<Etiquette, PagingTagsAdapter.ViewHolder> {
        return PagingTagsAdapter(EtiquetteComparator(), navController)
    }

    override fun subscribeToDataSource(
        flowableViewModel: FlowableViewModel<Etiquette>,
        selectablePagingAdapter: SelectablePagingAdapter<Etiquette, PagingTagsAdapter.ViewHolder>
    ) {
        // Updating the pagingData in the adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, and
            // the view's scope stops collection once the view is destroyed.
            flowableViewModel.flow.collectLatest {
                selectablePagingAdapter.submitData(it)
            }
        }
    }

    override fun getFlowableViewModel(viewModelProvider: ViewModelProvider): FlowableViewModel<Etiquette> {
        // The provider returns the model already stored for its owner if one exists, so the cached
        // paging data outlives view recreation.
        return viewModelProvider[TagsViewModel::class.java]
    }


}
