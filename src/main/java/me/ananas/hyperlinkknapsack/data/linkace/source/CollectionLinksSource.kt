/*
 * Loads the links of one list for Paging. The integer page key is sent with the requested load
 * size, and the mapped page is handed to toLoadResult together with that key.
 */
package me.ananas.hyperlinkknapsack.data.linkace.source

import android.content.Context

import androidx.paging.PagingSource

import me.ananas.hyperlinkknapsack.data.linkace.LinkacePagingSource
import me.ananas.hyperlinkknapsack.data.record.Hyperlink

class CollectionLinksSource(
    context: Context,
    val listId: Long?
) : LinkacePagingSource<Hyperlink>(context) {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Hyperlink> {
        return try {
            // A null key means the first load, so it requests page 1.
            val next = params.key ?: 1
            val page = linkaceClient.service.getLinksForList(listId, next, params.loadSize).awaitBody()
            toLoadResult(mapper.transformLinks(page), next)
        } catch (e: Throwable) {
            // Every throwable becomes an error result, so Paging reports it instead of crashing.
            LoadResult.Error(e)
        }
    }
}
