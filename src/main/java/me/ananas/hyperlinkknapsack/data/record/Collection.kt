package me.ananas.hyperlinkknapsack.data.record

import java.time.Instant

/**
 * Representation of a collection of links.
 *
 * @param id Collection id.
 * @param name Collection name.
 * @param createdAt Creation timestamp, if present.
 */
data class Collection(val id: Long, val name: String, val createdAt: Instant?)
