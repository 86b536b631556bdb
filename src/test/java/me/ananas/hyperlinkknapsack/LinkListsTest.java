/*
 * Tests the main screen's lists by picking a tab in the bottom navigation, waiting until the nav
 * host's primary fragment shows a RecyclerView with rows, then tapping, long-pressing or reading
 * those rows. The helpers share the controller and activity fields, which start() sets and later
 * steps reassign after a rebuild or recreate. shownFragment() reads through the nav host's child
 * fragment manager, and item() scrolls a row into view before handing back its view. Several cases
 * make the server or the API key fail and check that ErrorActivity starts with the error and the
 * server's answer.
 */
package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.paging.PagingDataAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.fragments.collections.CollectionsFragment;
import me.ananas.hyperlinkknapsack.fragments.details.LinkDetailsFragment;
import me.ananas.hyperlinkknapsack.fragments.filtered.FilteredLinksFragment;
import me.ananas.hyperlinkknapsack.fragments.home.AllLinksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The lists of the main screen, tried through their screens against the bookmark-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkListsTest extends ServerTest {
    /**
     * The controller is kept so a test can save state or recreate the activity; activity is
     * reassigned whenever a new one is built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Builds MainActivity, switches to the tab with the given menu item id and returns that tab's
     * list once it has rows.
     */
    private RecyclerView start(int tab) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(tab);
        return shownList();
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView shownList() {
        // The fragment's root view is cast to RecyclerView, so this suits screens whose root is
        // the list; the wait also covers the navigation that follows setSelectedItemId.
        waitFor(() -> shownFragment() != null && shownFragment().getView() != null
                && ((RecyclerView) shownFragment().getView()).getAdapter().getItemCount() > 0);
        return (RecyclerView) shownFragment().getView();
    }

    private static View item(RecyclerView list, int position) {
        // A row off screen has no view holder until the list lays it out, so the list scrolls
        // first and then waits.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Long> shownLinkIds(RecyclerView list) {
        // Scrolling to the end makes paging fetch the remaining pages, so the snapshot holds every
        // link and not just the first page.
        scrollToEnd(list);
        return ((PagingDataAdapter<?, ?>) list.getAdapter()).snapshot().getItems().stream()
                .map(link -> ((Hyperlink) link).getId()).collect(Collectors.toList());
    }

    /**
     * Sends a down at the row's centre, advances the main looper by millis and then sends an up;
     * the tests use 1000 ms for a long press and 50 ms for a tap.
     */
    private static void press(RecyclerView list, int position, long millis) {
        View item = item(list, position);
        // getX and getY give the row's position inside the list, which matches coordinates
        // dispatched to the list itself.
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /**
     * Taps the row's card, waits for the link dialog and clicks its entry at index choice; the
     * checks that follow show 0 opening, 1 editing and 2 giving details.
     */
    private AlertDialog chooseInLinkDialog(RecyclerView list, int position, int choice) {
        item(list, position).findViewById(R.id.card).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // performItemClick takes the row view, the position and an id, and the position is passed
        // as the id too.
        choices.performItemClick(choices.getChildAt(choice), choice, choice);
        waitFor(() -> true);
        return dialog;
    }

    @Test
    public void tappingACollectionShowsOnlyItsLinks() {
        RecyclerView collections = start(R.id.collections_fragment);
        // Texts containing a comma are dropped, which leaves only the collection names.
        assertEquals(Arrays.asList("Reading", "Recipes", "Tools"), texts(collections).stream()
                .filter(text -> !text.contains(",")).collect(Collectors.toList()));

        item(collections, 0).findViewById(R.id.card).performClick();
        waitFor(() -> shownFragment() instanceof FilteredLinksFragment);

        assertEquals(Arrays.asList(1L, 2L, 3L, 5L, 21L, 22L, 23L, 25L), shownLinkIds(shownList()));

        // Back on the recreated list, a failed refresh opens one error screen, not one per view
        activity.onBackPressed();
        waitFor(() -> shownFragment() instanceof CollectionsFragment && shownFragment().getView() != null);
        // getNextStartedActivity removes the start it returns, so the later peek sees only starts
        // made after it, and none must come in the following second.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("linkace_server_api_key", "wrong").commit();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ErrorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitMillis(1000);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void tappingATagShowsOnlyItsLinksAndAServerErrorThereOpensTheErrorScreen() {
        RecyclerView tags = start(R.id.tags_fragment);
        // containsAll checks that the names are present without fixing their order.
        assertTrue(texts(tags).containsAll(Arrays.asList("java", "android", "cooking", "news")));

        item(tags, 2).findViewById(R.id.card).performClick();
        waitFor(() -> shownFragment() instanceof FilteredLinksFragment);
        assertEquals(Arrays.asList(6L, 7L, 8L, 9L, 10L), shownLinkIds(shownList()));

        activity.onBackPressed();
        waitFor(() -> !(shownFragment() instanceof FilteredLinksFragment) && shownFragment().getView() != null);
        // Tag 4 is removed on the server after the list loaded, so the tap on row 3 is expected to
        // ask for it and get a Not found. answer in the error screen.
        server.getItems("tags").removeIf(tag -> tag.get("id").getAsLong() == 4);
        item(shownList(), 3).findViewById(R.id.card).performClick();

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(error.getStringExtra("response").contains("Not found."));
    }

    @Test
    public void linkDialogOpensEditsAndInspects() {
        RecyclerView links = start(R.id.all_links_fragment);

        // Choice 0 starts ACTION_VIEW on the activity with the link's URL as data.
        chooseInLinkDialog(links, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/java-documentation", open.getDataString());

        chooseInLinkDialog(links, 0, 1);
        // The edit choice only shows a toast.
        assertEquals("Selected edit action", ShadowToast.getTextOfLatestToast());

        chooseInLinkDialog(links, 0, 2);
        waitFor(() -> shownFragment() instanceof LinkDetailsFragment);
        View details = shownFragment().getView();
        List<String> shown = texts(details);
        // The details show the title, URL, description, dates in medium format and the collection
        // name, all read through texts().
        assertTrue(shown.containsAll(Arrays.asList("Java documentation", "https://example.org/java-documentation",
                "About java documentation.", "Added on Feb 1, 2024", "Modified on Mar 1, 2024", "Reading")));
        assertEquals(Arrays.asList("java", "android"), texts(details.findViewById(R.id.tags_chip_group)));
        // Two chips, one for each of the link's tags.
        assertEquals(2, ((ChipGroup) details.findViewById(R.id.tags_chip_group)).getChildCount());

        details.findViewById(R.id.button_share).performClick();
        // Share starts a chooser whose inner intent carries the URL as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://example.org/java-documentation",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        details.findViewById(R.id.button_open_in_browser).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/java-documentation", browser.getDataString());

        // Restored after the process ended, the details have no link to show and go back
        Bundle state = new Bundle();
        // State saved from the old controller is handed to a new activity, much as after a process
        // restart.
        controller.saveInstanceState(state);
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        waitFor(() -> shownFragment() instanceof AllLinksFragment);
    }

    @Test
    public void longPressSelectsAndTheActionModeSharesTheSelectedUrls() {
        RecyclerView links = start(R.id.all_links_fragment);

        // A long press starts the selection mode; later short presses then add to the selection,
        // so no link dialog opens.
        press(links, 0, 1000);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("1 selected"));
        press(links, 1, 50);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("2 selected"));
        assertNull(ShadowDialog.getLatestDialog());

        activity.getWindow().getDecorView().findViewById(R.id.link_multiselect_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The selected URLs are joined with newlines in the order they were selected.
        assertEquals("https://example.org/java-documentation\nhttps://example.org/android-developers",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Closing the action mode clears the selection: no attached card stays checked, and a
        // short press opens the dialog again.
        activity.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
        waitFor(() -> true);
        assertFalse(texts(activity.getWindow().getDecorView()).contains("2 selected"));
        for (int i = 0; i < links.getChildCount(); i++) {
            assertFalse(((MaterialCardView) links.getChildAt(i).findViewById(R.id.card)).isChecked());
        }
        press(links, 2, 50);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // A selection outlives a recreation, and a later refresh keeps what was changed since
        press(links, 0, 1000);
        // recreate() builds a new activity inside the same controller, so activity and the list
        // have to be read again.
        controller.recreate();
        activity = controller.get();
        links = shownList();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("1 selected"));
        press(links, 0, 50);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitMillis(1500);
        assertFalse(texts(activity.getWindow().getDecorView()).contains("1 selected"));
    }

    @Test
    public void aFailedLoadOpensTheErrorScreenWithTheServersAnswer() {
        // The very first load fails with 401, so ErrorActivity receives the exception text and the
        // server's JSON body.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("linkace_server_api_key", "wrong").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(error.getStringExtra("error").contains("401"));
        assertEquals("{\"message\":\"Unauthenticated.\"}", error.getStringExtra("response"));

        // With the server down there is no HTTP answer, so only the error extra is set and it
        // names a ConnectException.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        error = shadowOf(app).getNextStartedActivity();
        assertTrue(error.getStringExtra("error").contains("ConnectException"));
        assertFalse(error.hasExtra("response"));

        // An address that is no URL, set while the screen is open
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("linkace_server_address", "not a url").commit();
        // The refresh on the still-open first activity picks up the new address, which
        // java.net.URL rejects with MalformedURLException.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("error").contains("MalformedURLException"));
    }
}
