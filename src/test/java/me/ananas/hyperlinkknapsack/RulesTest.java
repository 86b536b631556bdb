/*
 * Plain JUnit tests without Robolectric. They cover DataFilter choosing its type from which ids
 * are set, and LinkaceMapper turning a server page into Hyperlink records with visibility,
 * collection and tag names and page figures. They also check Hyperlink equality, text shortening
 * with an ellipsis, and medium dates for a given zone and locale.
 */
package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import me.ananas.hyperlinkknapsack.data.PagedResponse;
import me.ananas.hyperlinkknapsack.data.linkace.LinkaceMapper;
import me.ananas.hyperlinkknapsack.data.linkace.record.Link;
import me.ananas.hyperlinkknapsack.data.linkace.record.LinkacePage;
import me.ananas.hyperlinkknapsack.data.linkace.record.ListObject;
import me.ananas.hyperlinkknapsack.data.linkace.record.Tag;
import me.ananas.hyperlinkknapsack.data.parameter.DataFilter;
import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.data.record.Visibility;
import me.ananas.hyperlinkknapsack.utils.DateFormatter;
import me.ananas.hyperlinkknapsack.utils.StringTruncate;

import org.junit.Test;

/**
 * The rules the lists rest on: filters, the mapping of the server's records, and text shown.
 */
public class RulesTest {

    @Test
    public void dataFilterTypeFollowsWhichIdsAreSet() {
        // The first argument counts as the tag id and the second as the collection id, judging by
        // the types that come back.
        assertEquals(DataFilter.FilteringType.BY_TAG, new DataFilter(1L, null).getFilteringType());
        assertEquals(DataFilter.FilteringType.BY_COLLECTION, new DataFilter(null, 2L).getFilteringType());
        assertEquals(DataFilter.FilteringType.BY_BOTH, new DataFilter(1L, 2L).getFilteringType());
        assertEquals(DataFilter.FilteringType.NONE, new DataFilter(null, null).getFilteringType());
    }

    /**
     * Builds a link without collections or tags, with the given private flag and visibility
     * number, either of which may be null.
     */
    private static Link link(Boolean isPrivate, Integer visibility) throws Exception {
        Link link = new Link("Title", new URL("https://example.org"), null, null);
        link.set_private(isPrivate);
        link.setVisibility(visibility);
        return link;
    }

    @Test
    public void mapperGivesVisibilityNamesAndPageFigures() throws Exception {
        Link named = new Link("Named", new URL("https://example.org/named"),
                Collections.singletonList(new ListObject("Reading")), Arrays.asList(new Tag("java"), new Tag("news")));
        // Of the figures 5, 1 and 2, only the last page number is checked, and it must come out as
        // 2.
        LinkacePage<Link> page = new LinkacePage<>(Arrays.asList(link(true, 1), link(false, 3), link(null, 2),
                link(null, null), named), 5, 1, 2, null);

        PagedResponse<Hyperlink> mapped = new LinkaceMapper().transformLinks(page);

        List<Hyperlink> links = mapped.getData();
        // Traced cases: private true with visibility 1 gives PRIVATE, private false with 3 also
        // gives PRIVATE, no flag with 2 gives NON_PUBLIC, and neither value set gives PUBLIC.
        assertEquals(Arrays.asList(Visibility.PRIVATE, Visibility.PRIVATE, Visibility.NON_PUBLIC, Visibility.PUBLIC),
                Arrays.asList(links.get(0).getLinkVisibility(), links.get(1).getLinkVisibility(),
                        links.get(2).getLinkVisibility(), links.get(3).getLinkVisibility()));
        // Null collections map to an empty list, not to null.
        assertEquals(Collections.emptyList(), links.get(0).getCollections());
        assertEquals(Collections.singletonList("Reading"), links.get(4).getCollections());
        assertEquals(Arrays.asList("java", "news"), links.get(4).getTags());
        assertEquals(2, mapped.getLastPageNumber());

        // A null page yields null data and all three figures 0, checked here through their sum.
        PagedResponse<Hyperlink> none = new LinkaceMapper().transformLinks(null);
        assertNull(none.getData());
        assertEquals(0, none.getTotal() + none.getCurrentPage() + none.getLastPageNumber());
    }

    @Test
    public void aStoredLinkAndAnEqualNewEntryHashAlike() throws Exception {
        URL url = new URL("https://example.org");
        Hyperlink stored = new Hyperlink(4L, url, "Title", null, Collections.singletonList("Reading"),
                Collections.singletonList("java"), null, null, Visibility.PUBLIC, "note");
        Hyperlink entry = new Hyperlink(null, url, "Title", null, null, null);

        // The two are equal and the HashSet keeps one, despite different ids and extra fields, so
        // a new entry matching a stored link counts as the same element.
        assertEquals(stored, entry);
        assertEquals(1, new HashSet<>(Arrays.asList(stored, entry)).size());
    }

    @Test
    public void ellipsizeKeepsShortTextAndCutsAtWordsOrInsideOneLongWord() {
        assertEquals("short", StringTruncate.ellipsize("short", 10));
        // Limit 12 cuts at the word boundary, giving one two... at 10 characters; a single
        // 16-letter word with limit 10 is cut inside the word to 7 letters plus the dots.
        assertEquals("one two...", StringTruncate.ellipsize("one two three four", 12));
        assertEquals("abcdefg...", StringTruncate.ellipsize("abcdefghijklmnop", 10));
    }

    @Test
    public void mediumDateFollowsTheZoneAndTheLocale() {
        Instant lateEvening = Instant.parse("2024-02-01T23:30:00Z");
        // 23:30 UTC is already the next day in Tokyo, so the date moves to Feb 2; the German
        // medium format is dd.MM.yyyy.
        assertEquals("Feb 1, 2024", DateFormatter.getLocalizedMediumDate(lateEvening, ZoneId.of("UTC"), Locale.US));
        assertEquals("Feb 2, 2024", DateFormatter.getLocalizedMediumDate(lateEvening, ZoneId.of("Asia/Tokyo"), Locale.US));
        assertEquals("01.02.2024", DateFormatter.getLocalizedMediumDate(lateEvening, ZoneId.of("UTC"), Locale.GERMANY));
    }
}
