/*
 * Loads LinkAce lists as collections in two ways: page by page for the paging library through
 * load, or every page in one stream through fetchItems, with each server page turned into
 * collections by the mapper.
 */
package me.ananas.hyperlinkknapsack.data.linkace.source

import android.content.Context

import androidx.paging.PagingSource

import io.reactivex.rxjava3.core.Flowable

import me.ananas.hyperlinkknapsack.data.linkace.LinkacePagingSource
import me.ananas.hyperlinkknapsack.data.record.Collection

class CollectionsSource(context: Context) : LinkacePagingSource<Collection>(context) {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Collection> {
        return try {
            // A null key means the first load, so paging starts at page 1.
            val next = params.key ?: 1
            toLoadResult(mapper.transformLists(linkaceClient.service.getListsPage(next, params.loadSize).awaitBody()), next)
        } catch (e: Throwable) {
            // Any throwable, whether from the request or the mapping, becomes an error result
            // instead of escaping load.
            LoadResult.Error(e)
        }
    }

    /**
     * Emits every collection across all pages in order, requesting 10 per page.
     */
    fun fetchItems(): Flowable<Collection> {
        return fetchAllPages({ linkaceClient.service.getListsPage(it, 10) }, mapper::transformLists)
    }
}
