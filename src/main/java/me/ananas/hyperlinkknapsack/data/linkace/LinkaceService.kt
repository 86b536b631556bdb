/*
 * Retrofit interface for the LinkACE REST calls, with paths relative to the client's base URL.
 * Most calls return RxJava Singles. The variants ending in Kt instead return a Call or are suspend
 * functions giving the raw Response, so the caller can check the status and error body. page and
 * per_page are query parameters, and Retrofit leaves a null one out of the URL.
 */
package me.ananas.hyperlinkknapsack.data.linkace

import io.reactivex.rxjava3.core.Single
import me.ananas.hyperlinkknapsack.data.linkace.record.Link
import me.ananas.hyperlinkknapsack.data.linkace.record.LinkacePage
import me.ananas.hyperlinkknapsack.data.linkace.record.ListObject
import me.ananas.hyperlinkknapsack.data.linkace.record.Tag
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LinkaceService {
    @POST("links")
    fun addLink(@Body link: Link): Single<Link>

    /**
     * Only this variant sets the JSON Content-Type header explicitly.
     */
    @Headers("Content-Type: application/json")
    @POST("links")
    fun addLinkKt(@Body link: Link): Call<Link>

    /**
     * Takes the token as an Authorization header on each call.
     */
    @Deprecated("")
    @GET("links")
    fun getAllLinks(@Header("Authorization") token: String): Single<LinkacePage<Link>>

    @GET("links")
    fun getLinksPage(@Query("page") page: Int?, @Query("per_page") perPage: Int?): Single<LinkacePage<Link>>

    @GET("tags")
    fun getTagsPage(@Query("page") page: Int?, @Query("per_page") perPage: Int?): Single<LinkacePage<Tag>>

    @GET("tags")
    suspend fun getTagsPageKt(@Query("page") page: Int?, @Query("per_page") perPage: Int?): Response<LinkacePage<Tag>>

    @GET("lists")
    fun getListsPage(@Query("page") page: Int?, @Query("per_page") perPage: Int?): Single<LinkacePage<ListObject>>

    /**
     * tag_id is substituted into the path, and page and per_page work as in the plain listing
     * calls.
     */
    @GET("tags/{tag_id}/links")
    fun getLinksForTag(@Path("tag_id") tagId: Long?, @Query("page") page: Int?, @Query("per_page") perPage: Int?): Single<LinkacePage<Link>>

    @GET("tags/{tag_id}/links")
    suspend fun getLinksForTagKt(@Path("tag_id") tagId: Long?, @Query("page") page: Int?, @Query("per_page") perPage: Int?): Response<LinkacePage<Link>>

    @GET("lists/{list_id}/links")
    fun getLinksForList(@Path("list_id") listId: Long?, @Query("page") page: Int?, @Query("per_page") perPage: Int?): Single<LinkacePage<Link>>

    @GET("links/{link_id}")
    fun getLink(@Path("link_id")linkId: String): Single<Link>
}
