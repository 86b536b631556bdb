/*
 * Shows one hyperlink's title, URL, description, creation and modification dates, collections and
 * tags, and adds buttons to share the URL or open it in another app. The hyperlink is read from a
 * LinkDetailsViewModel shared across the main navigation graph, so it must be set there before
 * this screen is shown. When it is null, the screen pops itself off the back stack. The view
 * binding is created in onCreateView and released in onDestroyView, so it is only valid between
 * those two calls.
 */
package me.ananas.hyperlinkknapsack.fragments.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.time.ZoneId;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.databinding.FragmentLinkDetailsBinding;
import me.ananas.hyperlinkknapsack.utils.DateFormatter;
import me.ananas.hyperlinkknapsack.utils.StringTruncate;

import org.apache.commons.lang3.StringUtils;

public class LinkDetailsFragment extends Fragment {
    private FragmentLinkDetailsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("LinkDetailsFragment", "onCreateView");
        NavController navController = NavHostFragment.findNavController(this);
        // Scoping the view model to the navigation graph's back stack entry, rather than to this
        // fragment, gives every destination in that graph the same instance, so a hyperlink set
        // elsewhere in the graph is visible here.
        ViewModelStoreOwner entry = navController.getViewModelStoreOwner(R.id.main_nav_graph);
        LinkDetailsViewModel model = new ViewModelProvider(entry).get(LinkDetailsViewModel.class);

        binding = FragmentLinkDetailsBinding.inflate(inflater, container, false);
        Hyperlink hyperlink = model.getHyperlink();
        // A screen restored after the process ended has no hyperlink set, so it goes back instead
        if (hyperlink == null) {
            navController.popBackStack();
            // A view must still be returned even though nothing is filled in, because onCreateView
            // cannot skip inflation.
            return binding.getRoot();
        }

        binding.title.setText(hyperlink.getTitle());
        binding.url.setText(hyperlink.getUrl().toString());
        binding.description.setText(hyperlink.getDescription());
        // The date is formatted in the device's default time zone and placed into the string
        // resource's placeholder, so the label and the date come from one localized string.
        String itemCreateDate = getString(R.string.link_creation_date,
                DateFormatter.getLocalizedMediumDate(hyperlink.getCreatedAt(),
                        ZoneId.systemDefault()));
        String itemUpdateDate = getString(R.string.link_modification_date,
                DateFormatter.getLocalizedMediumDate(hyperlink.getModifiedAt(),
                        ZoneId.systemDefault()));
        binding.itemCreationDate.setText(itemCreateDate);
        binding.itemUpdateDate.setText(itemUpdateDate);

        // Names are joined with a bare comma, so ["Work", "News"] becomes "Work,News". An empty
        // list gives "", which counts as blank and hides the row; otherwise the text is shortened
        // by StringTruncate.ellipsize with a limit of 100.
        String collections = String.join(",", hyperlink.getCollections());

        if (StringUtils.isBlank(collections)) {
            binding.itemCollection.setVisibility(View.GONE);
        } else
            binding.itemCollection.setText(StringTruncate.ellipsize(collections, 100));

        ChipGroup chipGroup = binding.tagsChipGroup;
        // Clearing first leaves the group holding only the chips added below, exactly one per tag.
        chipGroup.removeAllViews();
        hyperlink.getTags().forEach(tag -> {
            Chip chip = new Chip(getContext());
            chip.setText(tag);
            chip.setChipIconResource(R.drawable.rounded_hashtag_24);
            chipGroup.addView(chip);
        });

        //Create a sharing button
        binding.buttonShare.setOnClickListener(v -> {
            // Both click handlers capture the hyperlink read when the view was created, so they
            // act on that value even if the view model changes later.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, hyperlink.getUrl().toString());
            sendIntent.putExtra(Intent.EXTRA_TITLE, hyperlink.getTitle());
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setType("text/plain");

            // Wrapping the intent in a chooser makes the system ask which app to share with each
            // time, instead of using a remembered default.
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            startActivity(shareIntent);
        });

        //Create browser opening button, opening the link in external browser
        binding.buttonOpenInBrowser.setOnClickListener(v -> {
            String url = hyperlink.getUrl().toString();
            // ACTION_VIEW on the parsed URL lets the system pick an app that handles that URI,
            // usually a browser for http links.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view while it sits on the back stack, so the binding is
        // dropped here to release the destroyed view hierarchy.
        binding = null;
    }
}
