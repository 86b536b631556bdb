/*
 * Checks the error screen built from its intent. With extras, the error and the response fill two
 * text views and the copy button puts only the error text on the clipboard. Without extras, a
 * placeholder message is shown and the response view is gone.
 */
package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void showsTheErrorAndTheResponseAndCopiesTheError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("error", "java.io.IOException: down")
                .putExtra("response", "{\"message\":\"Unauthenticated.\"}");
        // The intent is passed to buildActivity so that getIntent() in the activity returns it
        // with both extras.
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();

        assertEquals("java.io.IOException: down", ((TextView) activity.findViewById(R.id.errorContent)).getText().toString());
        assertEquals("{\"message\":\"Unauthenticated.\"}", ((TextView) activity.findViewById(R.id.errorResponse)).getText().toString());

        // What the clipboard receives is the error text alone, not the response.
        activity.findViewById(R.id.errorCopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("java.io.IOException: down", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withoutExtrasShowsThePlaceholderAndHidesTheResponse() {
        // With no intent given, Robolectric supplies a default one with no extras.
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();

        assertEquals(activity.getString(R.string.error_no_error_message),
                ((TextView) activity.findViewById(R.id.errorContent)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.errorResponse).getVisibility());
    }
}
