package me.ananas.hyperlinkknapsack.data.record

import java.net.URL
import java.time.Instant

/**
 * Representation of a link.
 *
 * @param id Link id, if present. If id is unknown (eg. this is a new entry), this is null.
 * @param url Hyperlink URL.
 * @param title Link title.
 * @param description Link description.
 * @param collections Names of collections containing this hyperlink (for presentation).
 * @param tags Names of tags attached to this hyperlink (for presentation).
 * @param createdAt Creation timestamp, if present, as Instant.
 * @param modifiedAt Modification timestamp, if present, as Instant.
 * @param linkVisibility Visibility of this link.
 * @param note Note being attached to this link.
 */
class Hyperlink(val id: Long?,
                     val url: URL,
                     val title: String?,
                     val description: String?,
                     val collections: List<String>?,
                     val tags: List<String>?,
                     val createdAt: Instant?,
                     val modifiedAt: Instant?,
                     val linkVisibility: Visibility?,
                     val note: String?) {

    /**
     * Instantiate new link.
     *
     * @param id Link id, if present. If id is unknown (eg. this is a new entry), this is null.
     * @param url Hyperlink URL.
     * @param title Link title.
     * @param description Link description.
     * @param collections Names of collections containing this hyperlink (for presentation).
     * @param createdAt Creation timestamp, if present, as Instant.
     */
    constructor(id: Long?,
                url: URL,
                title: String?,
                description: String?,
                collections: List<String>?,
                createdAt: Instant?) :
        this(id, url, title, description, collections, null, createdAt, null, null, null)

    /**
     * Instantiate new link without a note.
     *
     * @param id Link id, if present. If id is unknown (eg. this is a new entry), this is null.
     * @param url Hyperlink URL.
     * @param title Link title.
     * @param description Link description.
     * @param collections Names of collections containing this hyperlink (for presentation).
     * @param tags Names of tags attached to this hyperlink (for presentation).
     * @param createdAt Creation timestamp, if present, as Instant.
     * @param modifiedAt Modification timestamp, if present, as Instant.
     * @param linkVisibility Visibility of this link.
     */
    constructor(
        id: Long?,
        url: URL,
        title: String?,
        description: String?,
        collections: List<String>?,
        tags: List<String>?,
        createdAt: Instant?,
        modifiedAt: Instant?,
        linkVisibility: Visibility?
    ) :this(id, url, title, description, collections, tags, createdAt, modifiedAt,
        linkVisibility, null)

    /**
     * Equality checks only the URL text, title and description. The id, collections, tags,
     * timestamps, visibility and note are ignored, so a stored link and a new entry with a null id
     * can be equal. Anything that is not a Hyperlink falls through to the identity check, which is
     * false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Hyperlink){
            // URLs are compared through toString() because java.net.URL.equals may resolve host
            // names over the network.
            this.url.toString() == other.url.toString() &&
                this.title == other.title &&
                this.description == other.description
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Built from the fields equals compares, with the URL as text, so equal links hash alike.
        // Each step is result = 31 * result + field hash, and a null field adds 0.
        var result = url.toString().hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
