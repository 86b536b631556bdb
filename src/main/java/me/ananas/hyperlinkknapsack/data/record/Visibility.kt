package me.ananas.hyperlinkknapsack.data.record

/**
 * Who may see a link.
 */
enum class Visibility {
    PUBLIC,
    NON_PUBLIC,
    PRIVATE
}
