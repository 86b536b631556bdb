/*
 * Converts LinkACE API page records into the app's PagedResponse of Hyperlink, Etiquette or
 * Collection records. Each method maps the page's data item by item with streams and copies the
 * total, current page and last page across. The links and tags methods accept a null page and then
 * yield null data and zero counts, while the lists method requires a page.
 */
package me.ananas.hyperlinkknapsack.data.linkace

import java.util.ArrayList
import java.util.stream.Collectors
import me.ananas.hyperlinkknapsack.data.PagedResponse
import me.ananas.hyperlinkknapsack.data.linkace.record.Link
import me.ananas.hyperlinkknapsack.data.linkace.record.LinkacePage
import me.ananas.hyperlinkknapsack.data.linkace.record.ListObject
import me.ananas.hyperlinkknapsack.data.linkace.record.Tag
import me.ananas.hyperlinkknapsack.data.record.Collection
import me.ananas.hyperlinkknapsack.data.record.Etiquette
import me.ananas.hyperlinkknapsack.data.record.Hyperlink
import me.ananas.hyperlinkknapsack.data.record.Visibility

class LinkaceMapper {
    public fun transformLinks(links: LinkacePage<Link>?): PagedResponse<Hyperlink> {
        return PagedResponse(
            links?.data?.stream()?.map { link ->
                val listNames = link.lists?.stream()?.map {list -> list.name }?.collect(Collectors.toList())?: ArrayList()
                // Missing lists or tags become empty name lists instead of null.
                val tagNames = link.tags?.stream()?.map {tag -> tag.name}?.collect(Collectors.toList())?: ArrayList()

                // is_private set to true overrides the visibility code. Otherwise 3 maps to
                // PRIVATE, 2 to NON_PUBLIC, and anything else, including null or 1, to PUBLIC.
                val visibility = if(link.is_private == true) {
                    Visibility.PRIVATE
                } else {
                    when(link.visibility) {
                        3 -> Visibility.PRIVATE
                        2 -> Visibility.NON_PUBLIC
                        else -> Visibility.PUBLIC
                    }
                }

                Hyperlink(link.id, link.url, link.title, link.description, listNames, tagNames, link.createdAt, link.updatedAt, visibility)

            }?.collect(Collectors.toList()),
            links?.total?: 0,
            links?.currentPage?: 0,
            links?.lastPage?: 0
        )
    }

    public fun transformTags(tags: LinkacePage<Tag>?): PagedResponse<Etiquette> {
        // Tag ids are widened to Long for Etiquette.
        return PagedResponse(tags?.data?.stream()?.map { tag ->
            Etiquette(tag.id.toLong(), tag.name, tag.createdAt)
        }?.collect(Collectors.toList()),
        tags?.total?: 0,
        tags?.currentPage?: 0,
        tags?.lastPage?: 0
        )
    }

    public fun transformLists(lists: LinkacePage<ListObject>): PagedResponse<Collection> {
        return PagedResponse(
            lists.data.stream().map {list -> Collection(list.id.toLong(), list.name, list.createdAt)}.collect(
                Collectors.toList()
            ),
            lists.total,
            lists.currentPage,
            lists.lastPage
        )
    }

}
