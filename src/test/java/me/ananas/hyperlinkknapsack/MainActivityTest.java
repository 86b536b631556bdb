/*
 * Checks the main screen against the server from ServerTest. It covers loading every link page by
 * page as the list scrolls, the fab opening the add-link form, the favourites tab, the refresh
 * action showing new data, and a start with cleared settings going to the settings screen.
 * shownList() finds the list by id and waits until its adapter has rows, and each test uses it
 * before reading texts or scrolling.
 */
package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import me.ananas.hyperlinkknapsack.data.HyperlinkContentProvider;
import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.form.AddLinkActivity;
import me.ananas.hyperlinkknapsack.fragments.favorites.FavoriteLinksFragment;
import me.ananas.hyperlinkknapsack.ui.paging.PagingHyperlinkAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    private RecyclerView shownList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The start: the main screen with the stand-in's links, page after page. Run with
     * -Dscreenshot=FILE it also saves a picture of the window.
     */
    @Test
    public void startShowsAllLinksPageAfterPage() throws IOException {
        // 70 links: more than the first load asks for, so later pages must follow on
        for (int i = 26; i <= 70; i++) {
            // The test expects links 1 to 25 to exist already, so these become ids 26 to 70,
            // titled Link 26 to Link 70.
            server.addLink(JsonParser.parseString("{\"url\":\"https://example.net/" + i + "\",\"title\":\"Link " + i + "\"}").getAsJsonObject());
        }
        // visible() attaches the window so it gets a size and can be drawn for the optional
        // picture.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = controller.get();
        RecyclerView list = shownList(activity);
        View window = activity.getWindow().getDecorView();
        List<String> firstScreen = texts(window);
        System.out.println("Main screen shows: " + firstScreen);
        assertTrue(firstScreen.contains("Java documentation"));
        activity.findViewById(R.id.fab).performClick();
        assertEquals(AddLinkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The bottom navigation has four tabs.
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu().size());

        if (System.getProperty("screenshot") != null) {
            // The bitmap uses the decor view's laid-out size; for PNG the quality argument 100 is
            // ignored because PNG is lossless.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        scrollToEnd(list);
        PagingHyperlinkAdapter adapter = (PagingHyperlinkAdapter) list.getAdapter();
        List<Long> ids = adapter.snapshot().getItems().stream().map(Hyperlink::getId).collect(Collectors.toList());
        // Ids 1 to 70 in order, meaning no page was loaded twice or skipped.
        assertEquals(LongStream.rangeClosed(1, 70).boxed().collect(Collectors.toList()), ids);
        assertTrue(texts(list).contains("Link 70"));
    }

    @Test
    public void favoritesTabShowsItsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownList(activity);

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.favorite_links_fragment);
        // The tab switch goes through navigation, so the test waits until the nav host's primary
        // fragment is the favourites one.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof FavoriteLinksFragment);

        assertTrue(texts(shownList(activity)).contains("Java documentation"));
        // The action bar title follows the selected tab.
        assertEquals(activity.getString(R.string.favorites), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void refreshReloadsAfterTheStoreChanged() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = shownList(activity);
        scrollToEnd(list);
        // The link is added after all 25 were loaded, so only a refresh can show it, and 26 rows
        // are expected afterwards.
        server.addLink(JsonParser.parseString("{\"url\":\"https://example.net/new\",\"title\":\"Fresh link\"}").getAsJsonObject());

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        scrollToEnd(list);

        assertTrue(texts(list).contains("Fresh link"));
    }

    @Test
    public void firstStartWithoutAServerAddressOpensTheSettings() {
        // Clearing every preference removes the server address, so MainActivity finishes right
        // away, shows the invalid-URL toast and starts SettingsActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();

        // Registers HyperlinkContentProvider with Robolectric under this authority before the
        // activity is built.
        Robolectric.setupContentProvider(HyperlinkContentProvider.class, "me.ananas.hyperlinkknapsack.provider");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.invalid_linkace_server_url), ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
