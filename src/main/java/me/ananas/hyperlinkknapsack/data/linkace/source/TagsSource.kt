/*
 * Supplies tags as Etiquette items in two ways: load feeds the Paging library one page at a time,
 * and fetchItems streams every page's tags through a Flowable.
 */
package me.ananas.hyperlinkknapsack.data.linkace.source

import android.content.Context

import androidx.paging.PagingSource

import io.reactivex.rxjava3.core.Flowable

import me.ananas.hyperlinkknapsack.data.linkace.LinkacePagingSource
import me.ananas.hyperlinkknapsack.data.record.Etiquette

class TagsSource(context: Context) : LinkacePagingSource<Etiquette>(context) {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Etiquette> {
        return try {
            // The first load has no key, so it starts at page 1.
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

    fun fetchItems(): Flowable<Etiquette> {
        // Uses getTagsPage with a fixed page size of 10, independent of the loadSize the pager
        // requests in load.
        return fetchAllPages({ linkaceClient.service.getTagsPage(it, 10) }, mapper::transformTags)
    }
}
