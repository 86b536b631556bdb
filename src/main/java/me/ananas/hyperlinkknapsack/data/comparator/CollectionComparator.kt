package me.ananas.hyperlinkknapsack.data.comparator

import androidx.recyclerview.widget.DiffUtil
import me.ananas.hyperlinkknapsack.data.record.Collection

/**
 * Collections are the same item when their ids match, and unchanged when they are equal.
 */
class CollectionComparator : DiffUtil.ItemCallback<Collection>() {
    override fun areItemsTheSame(oldItem: Collection, newItem: Collection) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Collection, newItem: Collection) = oldItem == newItem
}
