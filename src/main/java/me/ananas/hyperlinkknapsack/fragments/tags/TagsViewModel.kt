/*
 * Supplies TagsFragment's paged tag list as a Kotlin Flow built on TagsSource and cached in the
 * model's scope. Rx disposables handed to disposeLater are held until the model is cleared. No
 * Flowable is offered, so flow is the only data path.
 */
package me.ananas.hyperlinkknapsack.fragments.tags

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
import me.ananas.hyperlinkknapsack.data.linkace.source.TagsSource
import me.ananas.hyperlinkknapsack.data.record.Etiquette
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel

class TagsViewModel(application: Application) : AndroidViewModel(application),
    FlowableViewModel<Etiquette> {
    override val flow: Flow<PagingData<Etiquette>>
    private val compositeDisposable = CompositeDisposable()
    override fun getFlowable(): Flowable<PagingData<Etiquette>>? {
        return null
    }

    override fun disposeLater(disposable: Disposable?) {
        disposable?.let { this.compositeDisposable.add(it) }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    init {
        // The initial load equals pageSize (30), so the first request is one page rather than
        // Paging's default of three. A fresh TagsSource is built whenever the previous one is
        // invalidated, and cachedIn keeps loaded pages for new collectors until viewModelScope
        // ends.
        flow = Pager(
            config = PagingConfig(
                pageSize = 30, initialLoadSize = 30
            ),
            pagingSourceFactory = {
                TagsSource(
                    application.applicationContext
                )
            }
        ).flow.cachedIn(viewModelScope)
        Log.d("TagsViewModel", "Flow created: $flow")
    }
}
