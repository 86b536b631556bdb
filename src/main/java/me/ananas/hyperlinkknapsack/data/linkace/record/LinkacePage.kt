package me.ananas.hyperlinkknapsack.data.linkace.record

import com.google.gson.annotations.SerializedName

/**
 * One page of a paginated LinkAce listing.
 */
data class LinkacePage<T>(
    @SerializedName("data")
    val data: List<T>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("next_page_url")
    val nextPageUrl: String?
)
