package me.ananas.hyperlinkknapsack.data.linkace.record

import com.google.gson.annotations.SerializedName

import java.time.Instant

/**
 * A LinkAce list; a new one has only its name.
 */
data class ListObject(
    @SerializedName("name")
    val name: String
) {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("created_at")
    var createdAt: Instant? = null
}
