package me.ananas.hyperlinkknapsack.data.parameter

import java.io.Serializable

/**
 * Which links a filtered list shows: those of a tag, of a list (collection), or of both.
 *
 * @param tagId Id of the tag, or null.
 * @param listId Id of the list, or null.
 */
data class DataFilter(val tagId: Long? = null, val listId: Long? = null) : Serializable {
    enum class FilteringType { NONE, BY_TAG, BY_COLLECTION, BY_BOTH }

    val filteringType: FilteringType
        get() = when {
            tagId != null && listId != null -> FilteringType.BY_BOTH
            tagId != null -> FilteringType.BY_TAG
            listId != null -> FilteringType.BY_COLLECTION
            else -> FilteringType.NONE
        }
}
