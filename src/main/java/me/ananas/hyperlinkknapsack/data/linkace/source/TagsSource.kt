package me.ananas.hyperlinkknapsack.data.linkace.source

import android.content.Context

import androidx.paging.PagingSource

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

import me.ananas.hyperlinkknapsack.data.linkace.LinkacePagingSource
import me.ananas.hyperlinkknapsack.data.record.Etiquette

class TagsSource(context: Context) : LinkacePagingSource<Etiquette>(context) {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Etiquette> {
        return try {
            // A null key means the first load, so it requests page 1.
            val next = params.key ?: 1
            val response = linkaceClient.service.getTagsPageKt(next, params.loadSize)

            response.letSuccessfulBody { body ->
                toLoadResult(
                    mapper.transformTags(body),
                    next
                )
            }
        }catch (e: Throwable){
            LoadResult.Error(e)
        }
    }

    /**
     * Emits every tag across all pages in order, requesting 10 per page.
     */
    fun fetchItems(): Flowable<Etiquette> {
        // Each fetched page pushes the next page number back into the processor until no next page is left.
        val currentPage = BehaviorProcessor.createDefault<Int>(0)

        return currentPage
            .concatMap {
            // concatMap waits for each page request to finish before starting the next, so pages
            // arrive in order.
            linkaceClient.service.getTagsPage(it, 10).toFlowable()
        }.doOnNext { page ->
            if (page.nextPageUrl != null) {
                // After page 3 arrives with a next URL, this requests page 4.
                currentPage.onNext(page.currentPage + 1)
            } else {
                // Completing the processor ends the stream after the last page's tags are emitted.
                currentPage.onComplete()
            }
        }.map { tags ->
            mapper.transformTags(tags)
        }.concatMapIterable{
                page -> page.data
        }
    }
}
