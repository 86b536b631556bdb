/*
 * Hosts bottom-tab navigation between the all-links, favorite-links, collections and tags
 * destinations. Before building any UI, it checks that a LinkAce client can be built from the
 * saved server settings; if not, it shows a toast, opens the settings screen and finishes. The
 * NavController found in onCreate is kept for two later uses: the up button, and reaching the
 * graph-scoped ViewModel whose refresh event the menu's refresh item posts.
 */
package me.ananas.hyperlinkknapsack;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.MalformedURLException;

import me.ananas.hyperlinkknapsack.data.linkace.LinkaceClientInstance;
import me.ananas.hyperlinkknapsack.form.AddLinkActivity;
import me.ananas.hyperlinkknapsack.fragments.ElementListViewModel;

/**
 * The launcher screen: the lists of links, collections and tags, one per bottom navigation tab.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by the refresh item and up navigation; stays null when onCreate
     * bails out on a bad server URL.
     */
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a usable server address there is nothing to list, so the settings come first
        try {
            // The client is built only to validate the settings; the instance is discarded.
            new LinkaceClientInstance(this);
        } catch (MalformedURLException e) {
            Toast.makeText(this, R.string.invalid_linkace_server_url, Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
            // Returning here skips the layout and navigation setup, so navController and
            // appBarConfiguration stay null for this finishing instance.
            return;
        }

        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The cast expects the container to hold a NavHostFragment; if findFragmentById finds
        // nothing, the next line throws NullPointerException.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        navController = navHostFragment.getNavController();
        // The tabs are all top-level destinations, so none of them shows an up arrow
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.all_links_fragment,
                R.id.favorite_links_fragment, R.id.collections_fragment, R.id.tags_fragment).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Tab taps navigate only when the bottom bar's menu item ids match destination ids in the
        // graph.
        NavigationUI.setupWithNavController((BottomNavigationView) findViewById(R.id.bottomNavigationView),
                navController);

        // The floating action button opens the add-link form as a separate activity.
        findViewById(R.id.fab).setOnClickListener(view -> startActivity(new Intent(this, AddLinkActivity.class)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true; any other id falls through to the superclass at the end.
        if (item.getItemId() == R.id.action_refresh) {
            // The list fragments share this graph-scoped model and reload on its refresh event
            new ViewModelProvider(navController.getViewModelStoreOwner(R.id.main_nav_graph))
                    .get(ElementListViewModel.class).getRefreshEvent().postValue(true);
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // NavigationUI returns false at a top-level tab, and then the activity's default up
        // handling runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
