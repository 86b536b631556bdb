package me.ananas.hyperlinkknapsack.data.comparator

import androidx.recyclerview.widget.DiffUtil
import me.ananas.hyperlinkknapsack.data.record.Hyperlink

/**
 * Links are the same item when their ids match, and unchanged when they are equal.
 */
class HyperlinkComparator : DiffUtil.ItemCallback<Hyperlink>() {
    override fun areItemsTheSame(oldItem: Hyperlink, newItem: Hyperlink) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Hyperlink, newItem: Hyperlink) = oldItem == newItem
}
