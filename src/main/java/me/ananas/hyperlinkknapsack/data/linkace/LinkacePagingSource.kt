package me.ananas.hyperlinkknapsack.data.linkace

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import me.ananas.hyperlinkknapsack.data.ErrorResponse
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import kotlinx.coroutines.rx3.await
import me.ananas.hyperlinkknapsack.data.PagedResponse
import me.ananas.hyperlinkknapsack.data.linkace.record.LinkacePage
import retrofit2.HttpException
import retrofit2.Response

abstract class LinkacePagingSource<T:Any>(context: Context): PagingSource<Int, T>() {
    val linkaceClient by lazy { LinkaceClientInstance(context) }
    val mapper = LinkaceMapper()

    abstract override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T>

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Reloads the page next to the closest page. For example, prevKey 2 gives page 3. The
            // first page has no prevKey, so nextKey 2 gives page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    protected fun toLoadResult(data: PagedResponse<T>, position: Int): LoadResult<Int, T> {
        return LoadResult.Page(
            data = data.data,
            prevKey = if (position == 1) null else position - 1,
            nextKey = if (position < data.lastPageNumber && data.data.isNotEmpty()) position + 1 else null
        )
    }

    // Passes the body of a successful response on, otherwise throws with the error body attached
    internal fun <ResponseType : Any, ResultValue : Any> Response<ResponseType>.letSuccessfulBody(
        function: (ResponseType?) -> LoadResult<Int, ResultValue>
    ): LoadResult<Int, ResultValue> {
        // Non-2xx responses throw instead of returning LoadResult.Error. A successful body can
        // still be null.
        when {
            this.isSuccessful -> return function.invoke(this.body())
            else -> throw ErrorResponse(Exception("API returned error code ${code()}"), errorBody()?.charStream())
        }
    }

    /**
     * Emits every item across all pages in order, [request] asking for one page by its number.
     */
    protected fun <Item : Any> fetchAllPages(
        request: (Int) -> Single<LinkacePage<Item>>,
        transform: (LinkacePage<Item>) -> PagedResponse<T>
    ): Flowable<T> {
        // Each fetched page pushes the next page number back into the processor until no next page is left.
        val currentPage = BehaviorProcessor.createDefault<Int>(0)

        return currentPage
            .concatMap {
            // concatMap waits for each page request to finish before starting the next, so pages
            // arrive in order.
            request(it).toFlowable()
        }.doOnNext { page ->
            if (page.nextPageUrl != null) {
                // After page 3 arrives with a next URL, this requests page 4.
                currentPage.onNext(page.currentPage + 1)
            } else {
                // Completing the processor ends the stream after the last page's items are emitted.
                currentPage.onComplete()
            }
        }.concatMapIterable { page ->
            transform(page).data
        }
    }

    // Waits for a page request; an error response throws with its error body attached
    protected suspend fun <Body : Any> Single<Body>.awaitBody(): Body = try {
        await()
    } catch (e: HttpException) {
        throw ErrorResponse(e, e.response()?.errorBody()?.charStream())
    }
}
