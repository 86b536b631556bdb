/*
 * Drives the add-link form through its view binding as a user would, by typing text and clicking
 * buttons. It then checks the outcome on the server held by ServerTest, in toasts, in field errors
 * and progress text, in posted notifications and in dialogs. Before each test, WorkManager is put
 * in test mode with a synchronous executor. That lets save() click the save button and then mark
 * each enqueued request's constraints as met, so the worker runs at once. Fetching collections and
 * tags and storing links finish later, which is why most checks go through waitFor.
 */
package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;

import me.ananas.hyperlinkknapsack.databinding.ActivityAddLinkBinding;
import me.ananas.hyperlinkknapsack.form.AddLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-link form, tried as a user would, with the link saved through the worker.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLinkTest extends ServerTest {
    /**
     * Set by open(), which every test except the shortcut one calls before touching the form; a
     * second open() replaces both fields with a fresh activity and its binding.
     */
    private AddLinkActivity activity;
    private ActivityAddLinkBinding form;

    private void open() {
        // setup() creates, starts, resumes and shows the activity, so the binding's views exist
        // and accept clicks right away.
        activity = Robolectric.buildActivity(AddLinkActivity.class).setup().get();
        form = activity.getBinding();
    }

    @Before
    public void startWorkManager() {
        // Runs before each test body and so before open(); saving enqueues work, and the test
        // WorkManager must exist first, with the synchronous executor running work on the calling
        // thread once it is released.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /**
     * Saves and lets the enqueued work run as if the network were there.
     */
    private void save() throws Exception {
        // The click only enqueues the request; releasing constraints afterwards lets it run as if
        // the network were there.
        form.buttonSave.performClick();
        // Only requests still ENQUEUED are released, so running or finished work is left alone;
        // with nothing enqueued the loop does nothing, and get() blocks until the query's future
        // completes.
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        }
    }

    private void addTag(String name) {
        form.textfieldTagName.setText(name);
        form.buttonAddTag.performClick();
    }

    /**
     * The last element of the server's links list is the link most recently added; an empty list
     * would make get(-1) throw.
     */
    private JsonObject lastStoredLink() {
        return server.getItems("links").get(server.getItems("links").size() - 1);
    }

    @Test
    public void savesTheLinkWithItsCollectionAndTagsThroughTheWorker() throws Exception {
        open();
        form.buttonDetails.performClick();
        // Four spinner entries are expected; selection 2 must come out as lists [2] on the stored
        // link.
        waitFor(() -> form.spinnerCollection.getCount() == 4);
        form.spinnerCollection.setSelection(2);
        form.linkTitleTextInput.setText("Example");
        form.linkUrlTextInput.setText("example.org");
        save();
        // 26 means one more than the 25 links present before any save.
        waitFor(() -> server.getItems("links").size() == 26);
        assertEquals("[2]", lastStoredLink().get("lists").toString());

        // The form keeps its entries after a save, so the second link is stored with lists [2]
        // again, plus the tags cooking and quick as ids 3 and 5.
        addTag("cooking");
        addTag("quick");
        save();
        // The toast is waited for as well, because it is checked next and may come after the
        // server already holds the link.
        waitFor(() -> server.getItems("links").size() == 27 && ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.link_saved_successfully), ShadowToast.getTextOfLatestToast());
        JsonObject stored = lastStoredLink();
        assertEquals("https://example.org", stored.get("url").getAsString());
        assertEquals("Example", stored.get("title").getAsString());
        assertEquals("[2]", stored.get("lists").toString());
        assertEquals("[3,5]", stored.get("tags").toString());
        // Once saving has finished, the save button is enabled again.
        assertTrue(form.buttonSave.isEnabled());
    }

    @Test
    public void theAppShortcutOpensTheForm() throws Exception {
        XmlResourceParser shortcuts = app.getResources().getXml(R.xml.shortcuts);
        // getName() is null for text and document events, which is why it is checked before
        // comparing; the loop stops at the first intent element.
        while (shortcuts.getName() == null || !shortcuts.getName().equals("intent")) {
            shortcuts.next();
        }
        // The attribute is read by the android namespace URI, not by a prefix.
        String target = shortcuts.getAttributeValue("http://schemas.android.com/apk/res/android", "targetClass");

        assertEquals(AddLinkActivity.class.getName(), target);
        // getActivityInfo throws NameNotFoundException for an activity the manifest does not
        // declare, so this also checks that the target is registered.
        assertEquals(target, app.getPackageManager().getActivityInfo(new ComponentName(app, target), 0).name);
    }

    @Test
    public void urlIsCheckedBeforeSaving() {
        open();
        // With an empty URL, the save only sets an error on the URL layout.
        form.buttonSave.performClick();
        assertEquals(activity.getString(R.string.link_url_please_provide), form.linkUrlInputLayout.getError().toString());

        // java.net.URL does not know this scheme, and the text of its MalformedURLException,
        // unknown protocol: httpx, is placed into the error string.
        form.linkUrlTextInput.setText("httpx://example.org");
        form.buttonSave.performClick();
        assertEquals(activity.getString(R.string.link_url_incorrect, "unknown protocol: httpx"),
                form.linkUrlInputLayout.getError().toString());
        // Neither rejected attempt reached the server, so the count stays at 25.
        assertEquals(25, server.getItems("links").size());
    }

    @Test
    public void detailsOfferTheServersCollectionsAndTagsOrTellWhyNot() {
        open();
        form.buttonDetails.performClick();
        // The details section shows at once, while its collections and tags arrive later.
        assertEquals(View.VISIBLE, form.layoutDetails.getVisibility());
        // Four entries in each: spinner position 3 is expected to be Tools and tag suggestion 2 to
        // be cooking.
        waitFor(() -> form.textfieldTagName.getAdapter().getCount() == 4 && form.spinnerCollection.getCount() == 4);
        assertEquals("Tools", form.spinnerCollection.getItemAtPosition(3));
        assertEquals("cooking", form.textfieldTagName.getAdapter().getItem(2));
        // Closing and reopening the details must not fetch and append the entries a second time,
        // so after a second the spinner still has 4.
        form.buttonDetails.performClick();
        form.buttonDetails.performClick();
        waitMillis(1000);
        assertEquals(4, form.spinnerCollection.getCount());

        // With the server stopped, a fresh form shows a Could not fetch toast and its spinner
        // keeps a single entry.
        server.stop();
        open();
        form.buttonDetails.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Could not fetch"));
        assertEquals(1, form.spinnerCollection.getCount());
    }

    @Test
    public void tagsBecomeChipsOnceEachWithSpacesReplacedAsSet() {
        open();
        // Surrounding spaces are trimmed, so the second add of my tag is a duplicate that only
        // shows the already-added toast.
        addTag(" my tag ");
        addTag("my tag");
        assertEquals(activity.getString(R.string.info_tag_already_added), ShadowToast.getTextOfLatestToast());

        // commit() writes synchronously; the third add gives my-tag, so the replacement setting is
        // read at each add, not when the form opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("behavior_replace_spaces_in_tags", true)
                .putString("behavior_spaces_in_tags_replacement", "-").commit();
        addTag("my tag");

        // Two chips: the duplicate never became one, and my-tag counts as different from my tag.
        assertEquals(2, form.tagsList.getChildCount());
        assertEquals("my tag", ((TextView) form.tagsList.getChildAt(0)).getText().toString());
        assertEquals("my-tag", ((TextView) form.tagsList.getChildAt(1)).getText().toString());
    }

    @Test
    public void aRefusedSaveShowsTheErrorLineAndTheFailureNotification() throws Exception {
        // A wrong API key makes the server answer 401 Unauthorized, and the worker reports it both
        // in the progress line and as a notification.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("linkace_server_api_key", "wrong").commit();
        open();
        form.linkUrlTextInput.setText("https://example.org");
        save();
        waitFor(() -> form.progressTextInfo.getText().toString().startsWith("Could not"));

        assertEquals(activity.getString(R.string.could_not_save_link, "401: Unauthorized"), form.progressTextInfo.getText().toString());
        // get(0) expects the failure to be the first notification posted during this test.
        Notification failure = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.saving_new_links_failed), failure.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.returned_error, "401: Unauthorized"), failure.extras.getString(Notification.EXTRA_TEXT));

        // An address that is not a URL produces the invalid-server-address message in place of an
        // HTTP status.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("linkace_server_address", "nowhere").commit();
        save();
        waitFor(() -> form.progressTextInfo.getText().toString().contains("server address"));
        assertEquals(activity.getString(R.string.could_not_save_link, activity.getString(R.string.invalid_linkace_server_url)),
                form.progressTextInfo.getText().toString());
    }

    @Test
    public void touchingOutsideWithUnsavedChangesAsksBeforeClosing() {
        open();
        addTag("kept");
        // The point -10,-10 lies outside the window; since a tag was added the form counts as
        // changed, so it asks instead of closing.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -10, -10, 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!activity.isFinishing());
        // The positive button confirms and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }
}
