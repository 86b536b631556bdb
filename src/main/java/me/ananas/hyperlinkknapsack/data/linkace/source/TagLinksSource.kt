/*
 * Pages through the links of one tag, identified by tagId, and maps each fetched page to Hyperlink
 * items for the Paging library.
 */
package me.ananas.hyperlinkknapsack.data.linkace.source

import android.content.Context

import androidx.paging.PagingSource

import me.ananas.hyperlinkknapsack.data.linkace.LinkacePagingSource
import me.ananas.hyperlinkknapsack.data.record.Hyperlink

class TagLinksSource(
    context: Context,
    val tagId: Long
) : LinkacePagingSource<Hyperlink>(context) {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Hyperlink> {
        return try {
            // Pages are numbered from 1, and the first load carries no key, so it starts at page
            // 1.
            val next = params.key ?: 1
            val response = linkaceClient.service.getLinksForTagKt(tagId, next, params.loadSize)

            response.letSuccessfulBody { body ->
                toLoadResult(
                    mapper.transformLinks(body),
                    next
                )
            }
        }catch (e: Throwable){
            // Any throwable, such as a network failure, becomes an error result instead of
            // escaping to the pager.
            LoadResult.Error(e)
        }
    }
}
