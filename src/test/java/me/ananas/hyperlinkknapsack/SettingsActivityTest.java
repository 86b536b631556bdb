/*
 * Checks that a server address and API key typed into the settings screen are stored and used: the
 * preferences ServerTest wrote are wiped, both values are typed through their dialogs, then
 * MainActivity must list a known title from the server.
 */
package me.ananas.hyperlinkknapsack;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends ServerTest {

    /**
     * Opens the preference's edit dialog, types the text and confirms it.
     */
    private void type(PreferenceFragmentCompat settings, String key, String text) {
        settings.findPreference(key).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close keeps the next call from taking this still-showing
        // dialog as the latest one.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void storesWhatIsTypedAndTheNextListLoadUsesIt() {
        // Clearing drops what ServerTest's setup stored, so the list can reach the server only
        // through the typed values.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) settingsActivity.getSupportFragmentManager()
                .findFragmentById(R.id.settings);

        type(settings, "linkace_server_address", server.getAddress());
        type(settings, "linkace_server_api_key", API_KEY);

        // Built only after both dialogs closed, so both values are stored before this activity
        // starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(texts(list).contains("Java documentation"));
    }
}
