/*
 * Lets the user compose a link with a title, a URL, an optional collection and tags, then hands it
 * to a background worker for saving. onCreate wires every listener. The details toggle fetches
 * collection and tag names once into the spinner and autocomplete adapters. The add-tag button
 * turns typed text into removable chips, mirrored in selectedTags. The save button builds a Link,
 * serializes it with Gson and enqueues a network-constrained work request, whose observed state
 * drives the progress UI. The listeners share state through the activity's fields, and touch
 * handling reads unsavedChanges to ask before leaving.
 */
package me.ananas.hyperlinkknapsack.form;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.SchedulerProvider;
import me.ananas.hyperlinkknapsack.data.linkace.record.Link;
import me.ananas.hyperlinkknapsack.data.linkace.record.ListObject;
import me.ananas.hyperlinkknapsack.data.linkace.record.Tag;
import me.ananas.hyperlinkknapsack.data.linkace.source.CollectionsSource;
import me.ananas.hyperlinkknapsack.data.linkace.source.TagsSource;
import me.ananas.hyperlinkknapsack.databinding.ActivityAddLinkBinding;
import me.ananas.hyperlinkknapsack.workers.LinkCreationWorker;

public class AddLinkActivity extends AppCompatActivity {
    private static final String LOGTAG = "AddLinkActivity";

    private ActivityAddLinkBinding binding;

    /**
     * Holds both fetch subscriptions so that onDestroy can dispose them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The discard-changes dialog, built on the first touch with unsaved changes and then reused;
     * it is reset to null only when Cancel is pressed.
     */
    private AlertDialog activeDialog = null;
    /**
     * Set when a tag chip is added and cleared once a save request is enqueued; onTouchEvent reads
     * it to decide whether to interrupt.
     */
    private boolean unsavedChanges = false;
    /**
     * Ensures the remote collections and tags are fetched only once per activity instance, however
     * often the details button is toggled.
     */
    private boolean detailsFetched = false;
    /**
     * Null means the placeholder entry is selected, so the link is saved without a collection.
     */
    private String selectedCollection = null;
    /**
     * Tag names in the order they were added, kept in step with the chips so the save handler can
     * read them without walking the ChipGroup.
     */
    private final LinkedList<String> selectedTags = new LinkedList<>();

    public ActivityAddLinkBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Label of the placeholder spinner entry; onItemSelected compares against it to map a
        // selection back to null.
        final String DEFAULT_COLLECTION = getString(R.string.default_collection);

        // [START set_up_collections_spinner]
        ArrayAdapter<String> spinnerCollectionAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item
        );
        spinnerCollectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The placeholder is added before any fetched names, so it stays at position 0 and fetched
        // collections are appended after it.
        spinnerCollectionAdapter.add(DEFAULT_COLLECTION);
        binding.spinnerCollection.setAdapter(spinnerCollectionAdapter);
        // [END set_up_collections_spinner]

        // [START set_up_autocomplete]
        ArrayAdapter<String> autocompleteTagNamesAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_dropdown_item_1line
        );
        autocompleteTagNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter starts empty, so autocomplete suggests nothing until the details button has
        // fetched the tags.
        binding.textfieldTagName.setAdapter(autocompleteTagNamesAdapter);
        // [END set_up_autocomplete]

        // [START set_up_chips]
        ChipGroup tagsListView = binding.tagsList;
        tagsListView.removeAllViews(); // perform a reset
        // [END set_up_chips]

        binding.linkUrlTextInput.addTextChangedListener(new ErrorTextWatcher(getBinding().linkUrlInputLayout));

        // [START get_collections_and_tags_from_linkace]
        binding.buttonDetails.setOnClickListener(button -> {
            // Runs on every click, whether the button becomes checked or unchecked. The names are
            // fetched and appended to the adapters on the first click only.
            binding.layoutDetails.setVisibility(((MaterialButton) button).isChecked() ? View.VISIBLE : View.GONE);
            if (detailsFetched) {
                return;
            }
            detailsFetched = true;
            // Both fetches subscribe on the same single-threaded scheduler, so their work runs one
            // after the other. Results are observed on the UI scheduler because they are added
            // straight into view adapters.
            Scheduler searchScheduler = Schedulers.single();
            // On failure a toast shows the error and onErrorComplete ends the stream quietly, so
            // names already added stay in the adapter and the subscriber never receives an error.
            compositeDisposable.add(
                    new CollectionsSource(this).fetchItems()
                            .observeOn(SchedulerProvider.ui())
                            .subscribeOn(searchScheduler)
                            .doOnError(err -> Toast.makeText(getBaseContext(),
                                    getString(R.string.error_fetching_collections, err.getLocalizedMessage()),
                                    Toast.LENGTH_SHORT).show())
                            .onErrorComplete()
                            .subscribe(collection -> spinnerCollectionAdapter.add(collection.getName()))
            );
            compositeDisposable.add(
                    new TagsSource(this).fetchItems()
                            .observeOn(SchedulerProvider.ui())
                            .subscribeOn(searchScheduler)
                            .doOnError(err -> Toast.makeText(getBaseContext(),
                                    getString(R.string.error_fetching_tags, err.getLocalizedMessage()),
                                    Toast.LENGTH_SHORT).show())
                            .onErrorComplete()
                            .subscribe(tag -> autocompleteTagNamesAdapter.add(tag.getName()))
            );
        });
        // [END get_collections_and_tags_from_linkace]

        // [START handle_collection_dropdown]
        binding.spinnerCollection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A fetched collection whose name equals the placeholder label would also map to
                // null here, since the check compares text rather than position.
                if (spinnerCollectionAdapter.getCount() > 0 && // prevent IndexOutOfBoundsException
                        !spinnerCollectionAdapter.getItem(position).equals(DEFAULT_COLLECTION)
                )
                    selectedCollection = spinnerCollectionAdapter.getItem(position);
                else
                    selectedCollection = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
        // [END handle_collection_dropdown]

        // [START add_new_chips]
        binding.buttonAddTag.setOnClickListener((v) -> {
            MaterialAutoCompleteTextView tagNameInput = binding.textfieldTagName;
            // Empty input is ignored without any message.
            if (tagNameInput.getText() != null && tagNameInput.getText().length() > 0) {

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // With replacement disabled the replacement is a single space, so the later
                // replace call leaves the name unchanged. With it enabled and the default "_", "my
                // tag" becomes "my_tag".
                String spaceReplacement = preferences.getBoolean("behavior_replace_spaces_in_tags", false) ?
                        preferences.getString("behavior_spaces_in_tags_replacement", "_") :
                        " ";

                // Trimming happens before replacement, so "  read later " becomes "read_later"
                // rather than "__read_later_".
                String tagName = tagNameInput.getText().toString().trim().replace(" ", spaceReplacement);

                // The duplicate check runs on the normalised name, so with replacement on, typing
                // "a b" after "a_b" counts as a duplicate.
                if (selectedTags.contains(tagName)) {
                    Toast.makeText(AddLinkActivity.this, R.string.info_tag_already_added, Toast.LENGTH_SHORT).show();
                    return;
                }

                Chip newTagChip = new Chip(tagsListView.getContext());
                newTagChip.setText(tagName);
                newTagChip.ensureAccessibleTouchTarget(10);
                newTagChip.setCloseIconVisible(true);
                // The close listener receives the chip itself, and tagName is captured per chip,
                // so each chip removes exactly its own view and list entry.
                newTagChip.setOnCloseIconClickListener(closeChipBtn -> {
                    tagsListView.removeView(closeChipBtn);
                    selectedTags.remove(tagName);
                });
                tagsListView.addView(newTagChip);

                selectedTags.add(tagName);
                tagNameInput.setText("");
                // Only adding a tag marks the form as changed; edits to the title or URL fields
                // never set this flag.
                unsavedChanges = true;
            }
        });
        // [END add_new_chips]

        binding.buttonCancel.setOnClickListener(button -> finish());

        // [START save_link_in_linkace]
        binding.buttonSave.setOnClickListener(savingButton -> {
            Editable title = binding.linkTitleTextInput.getText();
            // A null title is replaced with an empty editable so that title.toString() below
            // always yields a string, at worst "".
            if (title == null) {
                binding.linkTitleTextInput.setText("");
                title = binding.linkTitleTextInput.getText();
            }
            Editable url = binding.linkUrlTextInput.getText();
            // An empty URL stops the save before any work is built; the error is cleared again by
            // the ErrorTextWatcher on the next keystroke.
            if (url == null || url.length() == 0) {
                binding.linkUrlInputLayout.setError(getString(R.string.link_url_please_provide));
                return;
            }
            if (!url.toString().startsWith("http")) {
                url.insert(0, "https://");
            }
            URL linkUrl;
            try {
                // A MalformedURLException from here skips everything below, including enqueueing
                // and clearing unsavedChanges, and shows the message on the URL field.
                linkUrl = new URL(url.toString());

                Link link;
                // Only the four-argument constructor takes a collection, so it is used whenever
                // tags or a collection are selected.
                if (!selectedTags.isEmpty() || selectedCollection != null) {
                    List<ListObject> collections = selectedCollection != null ?
                            Collections.singletonList(new ListObject(selectedCollection)) :
                            Collections.emptyList();
                    // Each selected name is wrapped in a Tag, keeping the order in which the tags
                    // were added.
                    List<Tag> tags = selectedTags.stream().map(Tag::new).collect(Collectors.toList());
                    link = new Link(title.toString(), linkUrl, collections, tags);
                } else {
                    link = new Link(title.toString(), linkUrl);
                }

                Gson serializer = new Gson();
                // The link travels to the worker as a JSON string under the key "new_link", since
                // work input Data carries only simple values such as strings.
                String serializedLink = serializer.toJson(link);

                Data workerData = new Data.Builder()
                        .putString("new_link", serializedLink)
                        .build();

                // With the CONNECTED requirement the request waits in the ENQUEUED state until a
                // network is available, which the observer reports as waiting for a connection.
                Constraints workerConstraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();

                // If the app has no expedited quota left, the request runs as ordinary work
                // instead of being rejected.
                OneTimeWorkRequest saveLinkWork =
                        new OneTimeWorkRequest.Builder(LinkCreationWorker.class)
                                .setInputData(workerData)
                                .setConstraints(workerConstraints)
                                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                                .build();

                WorkManager workManager = WorkManager.getInstance(getApplicationContext());
                // The observer is registered before enqueueing and is bound to this activity's
                // lifecycle, so it sees every state change and stops once the activity is
                // destroyed.
                workManager.getWorkInfoByIdLiveData(saveLinkWork.getId())
                        .observe(this, linkSavingInfo -> {
                            if (linkSavingInfo != null) {
                                // BLOCKED and ENQUEUED show the waiting text, RUNNING hides it,
                                // and the terminal states re-enable the save button. Other states
                                // leave the UI unchanged.
                                switch (linkSavingInfo.getState()) {
                                    case BLOCKED:
                                    case ENQUEUED:
                                        Log.d(LOGTAG, "Worker is blocked");
                                        displayProgressText(binding, R.string.waiting_for_network_connection);
                                        savingInProgress(binding, true);
                                        break;
                                    case RUNNING:
                                        Log.d(LOGTAG, "Link saving worker running");
                                        displayProgressText(binding, null);
                                        savingInProgress(binding, true);
                                        break;
                                    case FAILED:
                                    case CANCELLED:
                                        // The worker's output may carry "exception_message"; when
                                        // it is absent, a generic empty-response text is shown in
                                        // the reason's place.
                                        String reason = linkSavingInfo.getOutputData().getString("exception_message");
                                        if (reason == null) {
                                            reason = getString(R.string.empty_response_lowercase);
                                        }
                                        Log.w(LOGTAG, "Adding link failed with reason: " + reason);
                                        binding.progressTextInfo.setText(getString(R.string.could_not_save_link, reason));
                                        binding.progressTextInfo.setVisibility(View.VISIBLE);
                                        savingInProgress(binding, false);
                                        break;
                                    case SUCCEEDED:
                                        // The activity stays open after success, so the same form
                                        // can be saved again with its current contents.
                                        Toast.makeText(AddLinkActivity.this, R.string.link_saved_successfully, Toast.LENGTH_SHORT).show();
                                        savingInProgress(binding, false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                workManager.enqueue(saveLinkWork);
                // Cleared once the link is on its way; a malformed URL keeps the changes unsaved.
                unsavedChanges = false;
            } catch (MalformedURLException e) {
                binding.linkUrlInputLayout.setError(getString(R.string.link_url_incorrect, e.getMessage()));
            }
        });
        // [END save_link_in_linkace]
    }

    @Override
    protected void onDestroy() {
        // clear disposes any fetch still running, so late results cannot reach adapters whose
        // views are gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without unsaved changes, touches fall through to the default handling.
        if (!unsavedChanges) {
            return super.onTouchEvent(event);
        }
        // The dialog is built only when none exists. OK finishes the activity, and Cancel resets
        // the field so that the next touch builds a fresh dialog.
        if (activeDialog == null) {
            this.activeDialog = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.round_warning_24)
                    .setTitle(R.string.title_discard_changes)
                    .setMessage("You have unsaved changes. Are you sure you want to quit?")
                    .setPositiveButton(android.R.string.ok, (d, which) -> finish())
                    .setNegativeButton(android.R.string.cancel, (d, which) -> activeDialog = null)
                    .show();
        } else if (!activeDialog.isShowing()) {
            activeDialog.show();
        }
        // Returning true consumes the touch while the discard question is pending.
        return true;
    }

    /**
     * Disabling the save button while work is pending prevents a second request from being
     * enqueued for the same form.
     */
    private void savingInProgress(@NonNull ActivityAddLinkBinding binding, boolean progress) {
        if (progress) {
            binding.buttonSave.setEnabled(false);
            binding.buttonSave.setText(R.string.button_save_saving);
            binding.progressIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.buttonSave.setEnabled(true);
            binding.buttonSave.setText(R.string.button_save);
            binding.progressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * A null or non-positive resource id hides the text; the RUNNING state passes null to remove
     * the waiting message.
     */
    private void displayProgressText(@NonNull ActivityAddLinkBinding binding, @StringRes Integer textId) {
        if (Objects.nonNull(textId) && textId > 0) {
            binding.progressTextInfo.setText(textId);
            binding.progressTextInfo.setVisibility(View.VISIBLE);
        } else {
            binding.progressTextInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Only clears errors, never sets them; setting errors is left to the save handler.
     */
    static class ErrorTextWatcher implements TextWatcher {
        TextInputLayout textInputLayout;

        public ErrorTextWatcher(TextInputLayout textInputLayout) {
            this.textInputLayout = textInputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //empty
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //empty
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Erasing the field to empty leaves any current error in place.
            if (s.length() > 0) {
                textInputLayout.setError(null);
            }
        }
    }
}
