package me.ananas.hyperlinkknapsack.fragments

import androidx.paging.PagingData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.Flow

/**
 * Introducing generic interface for ViewModels providing data that backs SelectableAdapters.
 *
 * @param T Type of data.
 */
interface FlowableViewModel<T: Any> {
    /**
     * Get flowable of paged data.
     *
     * @return Flowable of paged data.
     */
    fun getFlowable(): Flowable<PagingData<T>>?

    /**
     * Add [disposable] to a disposing chain of [CompositeDisposable].
     *
     * @param disposable Disposable that should be disposed on the [ViewModel]'s [onCleared] call.
     */
    fun disposeLater(disposable: Disposable?)

    /**
     * Flow of paged data.
     */
    val flow: Flow<PagingData<T>>
}
