/*
 * Drives AddLinkActivity through share intents and HyperlinkContentProvider through the content
 * resolver, both against the local server that ServerTest starts. The share tests check which URL
 * fills the form, that collections load once, that a stopped server ends in a toast, and that
 * wrong types or oversized text close the activity; the provider test adds tags to the server and
 * reads every one back.
 */
package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import me.ananas.hyperlinkknapsack.data.HyperlinkContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What other apps reach: the share target and the content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndProviderTest extends ServerTest {
    private static final String AUTHORITY = "content://me.ananas.hyperlinkknapsack.provider/";

    /**
     * Builds AddLinkActivity the way a share from another app reaches it: ACTION_SEND, the given
     * MIME type and the text in EXTRA_TEXT. It returns the activity after setup so tests can check
     * whether it finished.
     */
    private AddLinkActivity share(String type, String text) {
        Intent send = new Intent(app, AddLinkActivity.class).setAction(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_TEXT, text);
        return Robolectric.buildActivity(AddLinkActivity.class, send).setup().get();
    }

    @Test
    public void sharedTextOpensTheFormWithItsFirstUrl() {
        // Of the two URLs in the text, only the first is expected in the URL field.
        AddLinkActivity activity = share("text/plain", "Look at https://example.com/page and https://example.net today");

        assertFalse(activity.isFinishing());
        assertEquals("https://example.com/page",
                ((TextView) activity.findViewById(R.id.link_url_text_input)).getText().toString());

        // The details fetch the server's collections once, however often they are opened
        Spinner collections = activity.findViewById(R.id.spinner_collection);
        View details = activity.findViewById(R.id.button_details);
        details.performClick();
        waitFor(() -> collections.getCount() == 4);
        details.performClick();
        details.performClick();
        // A second of looper time gives any fetch started by the two later clicks room to change
        // the count.
        waitMillis(1000);
        assertEquals(4, collections.getCount());

        // With the server stopped, the details click of a new share can no longer connect, and the
        // toast is what the test waits for.
        server.stop();
        share("text/plain", "https://example.com").findViewById(R.id.button_details).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Could not fetch"));
    }

    @Test
    public void otherTypesAndTooLongTextAreRefused() {
        assertTrue(share("image/png", "https://example.com").isFinishing());
        assertEquals(app.getString(R.string.intent_action_send_unsupported_data), ShadowToast.getTextOfLatestToast());

        // 1048577 characters is 1024 × 1024 + 1.
        assertTrue(share("text/plain", "x".repeat(1048577)).isFinishing());
        assertEquals(app.getString(R.string.intent_action_send_data_too_big), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerListsItsServicesAndEveryTagOfTheServer() {
        // getItems hands back the store's own list, so these eight tags join the seeded ones. The
        // 12 expected rows span more than one page at the server's default of 10 per page.
        for (int i = 5; i <= 12; i++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", i);
            tag.addProperty("name", "tag" + i);
            tag.addProperty("created_at", "2024-05-01T10:00:00Z");
            server.getItems("tags").add(tag);
        }
        Robolectric.setupContentProvider(HyperlinkContentProvider.class, "me.ananas.hyperlinkknapsack.provider");

        try (Cursor services = app.getContentResolver().query(Uri.parse(AUTHORITY + "services"), null, null, null, null)) {
            assertTrue(services.moveToFirst());
            assertEquals("linkace", services.getString(services.getColumnIndex("provider_name")));
            assertEquals(100, services.getInt(services.getColumnIndex("provider_code")));
        }

        List<String> rows = new ArrayList<>();
        // Indexes 0 to 3 below follow this projection, not the provider's own column order, and
        // the test expects color to be null on every row.
        try (Cursor tags = app.getContentResolver().query(Uri.parse(AUTHORITY + "linkace/tags"),
                new String[]{"name", "_id", "created_at", "color"}, null, null, null)) {
            while (tags.moveToNext()) {
                assertTrue(tags.isNull(3));
                rows.add(tags.getString(0) + " " + tags.getLong(1) + " " + tags.getString(2));
            }
        }
        assertEquals(12, rows.size());
        // Rows are expected in the server's order, from the first seeded tag to the last one
        // added.
        assertEquals("java 1 2024-01-02T10:00:00Z", rows.get(0));
        assertEquals("tag12 12 2024-05-01T10:00:00Z", rows.get(11));

        assertThrows(IllegalArgumentException.class, () -> app.getContentResolver()
                .query(Uri.parse(AUTHORITY + "linkace"), null, null, null, null));
    }
}
