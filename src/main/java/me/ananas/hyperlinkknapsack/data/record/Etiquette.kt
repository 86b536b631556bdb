package me.ananas.hyperlinkknapsack.data.record

import java.time.Instant

/**
 * Representation of a tag.
 *
 * @param id Tag id.
 * @param name Tag name.
 * @param createdAt Creation timestamp, if present.
 */
data class Etiquette(val id: Long, val name: String, val createdAt: Instant?)
