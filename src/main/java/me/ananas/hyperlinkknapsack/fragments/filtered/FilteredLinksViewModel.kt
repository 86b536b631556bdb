/*
 * Supplies paged links for one DataFilter, choosing the LinkAce source by filtering type, and
 * holds Rx disposables until it is cleared. The filter is fixed at construction, so
 * FilteredViewModelFactory is how a non-default filter gets in. Data leaves only through flow,
 * since getFlowable always returns null.
 */
package me.ananas.hyperlinkknapsack.fragments.filtered

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import me.ananas.hyperlinkknapsack.data.linkace.source.CollectionLinksSource
import me.ananas.hyperlinkknapsack.data.linkace.source.LinksSource
import me.ananas.hyperlinkknapsack.data.linkace.source.TagLinksSource
import me.ananas.hyperlinkknapsack.data.parameter.DataFilter
import me.ananas.hyperlinkknapsack.data.record.Hyperlink
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel

/**
 * ViewModel class for getting filtered link list
 */
class FilteredLinksViewModel(application: Application,
                             val dataFilter: DataFilter = DataFilter())
        : AndroidViewModel(application),
    FlowableViewModel<Hyperlink> {

    /**
     * Composite disposable holding disposables to be disposed when this ViewModel is cleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Flow data source for filtered LinkAce links
     */
    override val flow: Flow<PagingData<Hyperlink>>
        get() {
            // Sources get the application context, which outlives any activity the list is shown
            // in.
            val applicationContext = getApplication<Application>().applicationContext
            // Every read of flow builds a new Pager that loads 30 items at first and 30 per page.
            // cachedIn keeps the loaded pages of that returned flow in viewModelScope until the
            // ViewModel is cleared.
            return Pager(PagingConfig(pageSize = 30, initialLoadSize = 30)) {
                // Evaluated each time the Pager needs a new source. BY_TAG requires a non-null
                // tagId, BY_BOTH throws UnsupportedOperationException, and any other type loads
                // all links unfiltered.
                when(dataFilter.filteringType){
                    DataFilter.FilteringType.BY_TAG -> TagLinksSource(applicationContext, dataFilter.tagId!!)
                    DataFilter.FilteringType.BY_COLLECTION -> CollectionLinksSource(applicationContext, dataFilter.listId)
                    DataFilter.FilteringType.BY_BOTH -> throw(UnsupportedOperationException("Filtering by both predicates is not implemented"))
                    else -> LinksSource(applicationContext)
                }
            }.flow.cachedIn(viewModelScope)
        }

    override fun disposeLater(disposable: Disposable?) {
        // A null disposable is ignored.
        if (disposable!=null) compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        Log.d("HyperlinksListViewModel", "onCleared executing")
        // clear disposes everything added through disposeLater but, unlike dispose, leaves the
        // composite able to accept new items.
        compositeDisposable.clear()
        super.onCleared()
    }

    override fun getFlowable(): Flowable<PagingData<Hyperlink>>? {
        return null
    }
}
