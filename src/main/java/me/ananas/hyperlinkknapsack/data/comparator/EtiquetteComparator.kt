package me.ananas.hyperlinkknapsack.data.comparator

import androidx.recyclerview.widget.DiffUtil
import me.ananas.hyperlinkknapsack.data.record.Etiquette

/**
 * Tags are the same item when their ids match, and unchanged when they are equal.
 */
class EtiquetteComparator : DiffUtil.ItemCallback<Etiquette>() {
    override fun areItemsTheSame(oldItem: Etiquette, newItem: Etiquette) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Etiquette, newItem: Etiquette) = oldItem == newItem
}
