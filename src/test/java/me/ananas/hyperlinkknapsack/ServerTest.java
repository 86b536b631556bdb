package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import bookmarkserver.BookmarkServer;

/**
 * Starts the bookmark-server stand-in on a free port and points the app's settings at it.
 */
public abstract class ServerTest {
    protected static final String API_KEY = "test-key";
    protected BookmarkServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // lifecycle 2.3 keeps the first Application in a static factory; each test has a new one
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        server = BookmarkServer.start(0, Paths.get("stubs/bookmarkserver/seed.json"), API_KEY);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("linkace_server_address", server.getAddress())
                .putString("linkace_server_api_key", API_KEY)
                .commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Runs the main looper for the given time, for what must not happen in it.
     */
    public static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Scrolls the list to its end until no more pages arrive.
     */
    public static void scrollToEnd(RecyclerView list) {
        int count = -1;
        while (count != list.getAdapter().getItemCount()) {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end && count == list.getAdapter().getItemCount()) {
                waitFor(() -> true);
            }
        }
    }

    /**
     * Every text shown below the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
