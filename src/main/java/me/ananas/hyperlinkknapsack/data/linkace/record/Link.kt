/*
 * Models a link record for JSON mapping with Gson, where each SerializedName gives the field's
 * JSON key. The URL is the only value the primary constructor requires. Every other field is a
 * nullable mutable property that stays null until a secondary constructor or a later assignment
 * sets it. Each secondary constructor first delegates to the primary one with the URL, then copies
 * its other arguments into the properties.
 */
package me.ananas.hyperlinkknapsack.data.linkace.record

import com.google.gson.annotations.SerializedName

import java.net.URL
import java.time.Instant

// Only the URL takes part in equals, hashCode, toString and copy.
data class Link (
    @SerializedName("url")
    val url: URL
) {
    @SerializedName("visibility")
    var visibility: Int? = null
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("user_id")
    var user_id: Int? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("is_private")
    var is_private: Boolean? = null
    @SerializedName("status")
    var status: Byte? = null
    @SerializedName("check_disabled")
    var checkDisabled: Boolean? = null
    @SerializedName("lists")
    var lists: List<ListObject>? = null
    @SerializedName("tags")
    var tags: List<Tag>? = null
    @SerializedName("created_at")
    var createdAt: Instant? = null
    @SerializedName("updated_at")
    var updatedAt: Instant? = null
    @SerializedName("deleted_at")
    var deletedAt: Instant? = null

    /**
     * Takes is_private, status and checkDisabled as non-null, unlike their nullable properties, so
     * a record built here always has those three set.
     */
    constructor(
        id: Long?,
        user_id: Int?,
        url: URL,
        title: String?,
        description: String?,
        icon: String?,
        is_private: Boolean,
        status: Byte,
        checkDisabled: Boolean,
        lists: List<ListObject>?,
        tags: List<Tag>?,
        createdAt: Instant?,
        updatedAt: Instant?,
        deletedAt: Instant?
    ) : this(
        url = url
    ) {
        this.id = id
        this.user_id = user_id
        this.title = title
        this.description = description
        this.icon = icon
        this.is_private = is_private
        this.status = status
        this.checkDisabled = checkDisabled
        this.lists = lists
        this.tags = tags
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.deletedAt = deletedAt
    }

    /**
     * Sets only the title, so lists, tags, timestamps and the rest stay null.
     */
    constructor(title: String?, url: URL) : this(
        url = url
    ) {
        this.title = title
    }

    /**
     * Same as the title-only constructor but also attaches lists and tags, which may still be
     * passed as null.
     */
    constructor(title: String?, url: URL, lists: List<ListObject>?, tags: List<Tag>?) : this(
        url = url,
    ) {
        this.title = title
        this.lists = lists
        this.tags = tags
    }
}
