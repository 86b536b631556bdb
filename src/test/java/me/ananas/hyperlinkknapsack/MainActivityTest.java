package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.ui.paging.PagingHyperlinkAdapter;

import org.junit.Test;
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
            server.addLink(JsonParser.parseString("{\"url\":\"https://example.net/" + i + "\",\"title\":\"Link " + i + "\"}").getAsJsonObject());
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = controller.get();
        RecyclerView list = shownList(activity);
        View window = activity.getWindow().getDecorView();
        List<String> firstScreen = texts(window);
        System.out.println("Main screen shows: " + firstScreen);
        assertTrue(firstScreen.contains("Java documentation"));
        assertTrue(activity.findViewById(R.id.fab).isShown());
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu().size());

        if (System.getProperty("screenshot") != null) {
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        scrollToEnd(list);
        PagingHyperlinkAdapter adapter = (PagingHyperlinkAdapter) list.getAdapter();
        List<Long> ids = adapter.snapshot().getItems().stream().map(Hyperlink::getId).collect(Collectors.toList());
        assertEquals(LongStream.rangeClosed(1, 70).boxed().collect(Collectors.toList()), ids);
        assertTrue(texts(list).contains("Link 70"));
    }
}
