/*
 * Shows a popup screen where the user enters a link's URL, title, optional collection and tags,
 * then hands the link to a background worker to send to the server. A URL comes from the "link"
 * extra, or from the first web URL found in plain text shared with ACTION_SEND. The first time the
 * details section opens, collections and tags are fetched once and appended to the dropdown
 * adapters. On save, the URL is validated, a Link is built, serialized with Gson into WorkManager
 * input data under "new_link", and enqueued as network-constrained work whose state drives the
 * save button, progress indicator and status text. selectedCollection and selectedTags carry the
 * user's choices from the listeners to the save handler, and unsavedChanges decides whether
 * outside touches ask before closing.
 */
package me.ananas.hyperlinkknapsack;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import me.ananas.hyperlinkknapsack.data.linkace.record.Link;
import me.ananas.hyperlinkknapsack.data.linkace.record.ListObject;
import me.ananas.hyperlinkknapsack.data.linkace.record.Tag;
import me.ananas.hyperlinkknapsack.data.linkace.source.CollectionsSource;
import me.ananas.hyperlinkknapsack.data.linkace.source.TagsSource;
import me.ananas.hyperlinkknapsack.databinding.ActivityAddLinkBinding;
import me.ananas.hyperlinkknapsack.workers.LinkCreationWorker;

public class AddLinkActivity extends AppCompatActivity {

    private static final String TAG = "AddLinkActivity";
    /**
     * Holds the collection and tag fetch subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Kept so repeated touches reuse one discard dialog instead of stacking new ones; the dialog's
     * cancel button resets it to null.
     */
    private AlertDialog activeDialog = null;
    /**
     * Becomes true only when a tag chip is added, and stays true afterwards, even if chips are
     * removed.
     */
    private boolean unsavedChanges = false;
    private boolean detailsFetched = false;
    /**
     * Null means the default entry is selected, so the saved link carries no collection.
     */
    private String selectedCollection = null;
    /**
     * Trimmed tag names in the order they were added; the add button rejects exact, case-sensitive
     * repeats.
     */
    private final LinkedList<String> selectedTags = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        String receivedIntentUrl = intent.getStringExtra("link");

        if (Intent.ACTION_SEND.equals(action)) {
            // Only text/plain shares are accepted; a missing or other type closes the screen
            // before any layout is inflated.
            if (type == null || !type.equals("text/plain")) {
                Toast.makeText(this, R.string.intent_action_send_unsupported_data, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

            // Missing text, or text longer than 1,048,576 characters, is rejected before the regex
            // scan runs over it.
            if (sharedText == null || sharedText.length() > 1048576) {
                Toast.makeText(this, R.string.intent_action_send_data_too_big, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // if valid url is contained in shared text, use it
            Matcher matcher = Patterns.WEB_URL.matcher(sharedText);
            if (matcher.find()) {receivedIntentUrl = matcher.group();}
        }

        ActivityAddLinkBinding binding = ActivityAddLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setFinishOnTouchOutside(true);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The window is 80% of the screen width, for example 864 px on a 1080 px wide screen; the
        // height wraps the content.
        int width = (int) (displayMetrics.widthPixels * 0.8);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(width, height);
        binding.linkUrlTextInput.addTextChangedListener(new ErrorTextWatcher(binding.linkUrlInputLayout));

        if (receivedIntentUrl != null) {
            binding.linkUrlTextInput.setText(receivedIntentUrl);
        }

        // Collections setup
        String defaultCollection = getString(R.string.default_collection);
        ArrayAdapter<String> adapterCollections = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapterCollections.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The default entry is always at index 0, before any fetched names, and onItemSelected
        // maps it to null.
        adapterCollections.add(defaultCollection);
        binding.spinnerCollection.setAdapter(adapterCollections);

        // Tags setup
        ArrayAdapter<String> adapterTags = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        adapterTags.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.textfieldTagName.setAdapter(adapterTags);
        ChipGroup chipGroupTags = binding.tagsList;
        // Starts with no chips so the group matches the empty selectedTags list.
        chipGroupTags.removeAllViews();

        binding.buttonDetails.setOnClickListener(btn -> {
            // Visibility follows the toggle on every click, even though the fetch below runs only
            // once.
            int visibility = ((MaterialButton) btn).isChecked() ? View.VISIBLE : View.GONE;
            binding.layoutDetails.setVisibility(visibility);
            // The lists are fetched on the first click only, so their entries are added once
            if (detailsFetched) {
                return;
            }
            detailsFetched = true;
            // Both fetches subscribe on the same shared single-thread scheduler. They deliver
            // items on SchedulerProvider.ui(), where the adapters are changed.
            Scheduler backgroundScheduler = Schedulers.single();

            compositeDisposable.add(new CollectionsSource(this).fetchItems()
                            .observeOn(SchedulerProvider.ui()).subscribeOn(backgroundScheduler)
                            .subscribe(collection -> adapterCollections.add(collection.getName()),
                                    err -> Toast.makeText(this, getString(R.string.error_fetching_collections,
                                            err.getLocalizedMessage()), Toast.LENGTH_SHORT).show()));

            compositeDisposable.add(new TagsSource(this).fetchItems()
                            .observeOn(SchedulerProvider.ui()).subscribeOn(backgroundScheduler)
                            .subscribe(tag -> adapterTags.add(tag.getName()),
                                    err -> Toast.makeText(this, getString(R.string.error_fetching_tags,
                                            err.getLocalizedMessage()), Toast.LENGTH_SHORT).show()));
        });

        binding.spinnerCollection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A fetched collection whose name equals the default entry's text is also treated
                // as no collection.
                if (adapterCollections.getCount() > 0 && !adapterCollections.getItem(i).equals(defaultCollection)) {
                    selectedCollection = adapterCollections.getItem(i);
                } else {
                    selectedCollection = null;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        binding.buttonAddTag.setOnClickListener(btn -> {
            MaterialAutoCompleteTextView textfieldTagName = binding.textfieldTagName;

            if (textfieldTagName.getText() != null && textfieldTagName.getText().length() > 0) {
                String userTagInput = textfieldTagName.getText().toString().trim();
                // The check runs on the trimmed text, so " work " and "work" count as the same
                // tag.
                if (selectedTags.contains(userTagInput)) {
                    Toast.makeText(this, R.string.info_tag_already_added, Toast.LENGTH_SHORT).show();
                    return;
                }
                Chip chip = new Chip(chipGroupTags.getContext());
                chip.setText(userTagInput);
                chip.ensureAccessibleTouchTarget(10);
                chip.setCloseIconVisible(true);
                // The lambda captures this chip's own text, so closing it removes exactly that
                // name from selectedTags.
                chip.setOnCloseIconClickListener(closedChip -> {
                    chipGroupTags.removeView(closedChip);
                    selectedTags.remove(userTagInput);
                });
                chipGroupTags.addView(chip);
                selectedTags.add(userTagInput);
                // Clearing the field readies it for the next tag.
                textfieldTagName.setText("");
                unsavedChanges = true;
            }
        });

        binding.buttonCancel.setOnClickListener(btn -> finish());

        binding.buttonSave.setOnClickListener(btn -> {
            Editable title = binding.linkTitleTextInput.getText();
            if (title == null) {
                // Swaps a null title for an empty Editable so title.toString() below yields ""
                // instead of failing.
                binding.linkTitleTextInput.setText("");
                title = binding.linkTitleTextInput.getText();
            }
            Editable url = binding.linkUrlTextInput.getText();

            if (url == null || url.length() == 0) {
                binding.linkUrlInputLayout.setError(getString(R.string.link_url_please_provide));
                return;
            } else if(!url.toString().startsWith("http")) {
                // The prefix goes into the field's own Editable, so the user sees it, and it stays
                // even if validation below fails. Text such as "httpbin" already starts with
                // "http" and gets no prefix.
                url.insert(0, "https://");
            }

            // Now validate url format
            URL urlObj = null;
            try {
                // A malformed URL puts the exception message into the field's error and leaves the
                // screen open for correction.
                urlObj = new URL(url.toString());
            } catch (MalformedURLException e) {
                binding.linkUrlInputLayout.setError(getString(R.string.link_url_incorrect, e.getMessage()));
                return;
            }

            Link link;
            // The four-argument constructor is used only when a collection or at least one tag is
            // chosen; otherwise the two-argument form is used.
            if (!selectedTags.isEmpty() || selectedCollection != null) {
                List<ListObject> userSelectedCollection;
                if (selectedCollection != null) {
                    // At most one collection is sent, wrapped by name in a ListObject.
                    userSelectedCollection = Collections.singletonList(new ListObject(selectedCollection));
                } else {
                    userSelectedCollection = Collections.emptyList();
                }
                List<Tag> mappedTags = selectedTags
                        .stream().map(Tag::new).collect(Collectors.toList());

                link = new Link(title.toString(), urlObj, userSelectedCollection, mappedTags);
            } else {
                link = new Link(title.toString(), urlObj);
            }

            // Create work request and data for link serialization
            Gson gson = new Gson();
            String completedLink = gson.toJson(link);
            Data data = new Data.Builder()
                    .putString("new_link", completedLink)
                    .build();

            OneTimeWorkRequest linkWriteToServerWork =
                    new OneTimeWorkRequest.Builder(LinkCreationWorker.class)
                            .setInputData(data)
                            .setConstraints(
                                    new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                            .build()
                            ).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .build();

            WorkManager workManager = WorkManager.getInstance(getApplicationContext());
            // The observer is registered before enqueue and tied to this activity's lifecycle, so
            // updates stop once it is destroyed. Each save click creates a new request and a new
            // observer.
            workManager.getWorkInfoByIdLiveData(linkWriteToServerWork.getId())
                    .observe(this, workInfo -> {
                        if (workInfo != null) {
                            switch (workInfo.getState()) {
                                case SUCCEEDED:
                                    Toast
                                            .makeText(this, R.string.link_saved_successfully, Toast.LENGTH_SHORT)
                                            .show();
                                    // After success the screen stays open, with the save button
                                    // enabled again.
                                    savingInProgress(binding, false);
                                    break;
                                case FAILED:
                                case CANCELLED:
                                    // Reads the failure text the worker stores under
                                    // "exception_message", falling back to a generic string when
                                    // it is absent.
                                    String msg = workInfo.getOutputData().getString("exception_message");
                                    if (msg == null) {
                                        msg = getString(R.string.empty_response_lowercase);
                                    }
                                    Log.w(TAG, "Adding link failed with reason: " + msg);
                                    binding.progressTextInfo
                                            .setText(getString(R.string.could_not_save_link, msg));
                                    binding.progressTextInfo.setVisibility(View.VISIBLE);
                                    savingInProgress(binding, false);
                                    break;
                                case BLOCKED:
                                // BLOCKED and ENQUEUED both show the waiting-for-network text and
                                // keep save disabled.
                                case ENQUEUED:
                                    Log.d(TAG, "Worker is blocked");
                                    displayProgressText(binding, R.string.waiting_for_network_connection);
                                    savingInProgress(binding, true);
                                    break;
                                case RUNNING:
                                    Log.d(TAG, "Link saving worker running");
                                    // Passing null hides any waiting or failure text while the
                                    // worker runs.
                                    displayProgressText(binding, null);
                                    savingInProgress(binding, true);
                                    break;
                            }
                        }
                    });
            workManager.enqueue(linkWriteToServerWork);
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing the fetch subscriptions stops their callbacks from reaching the adapters after
        // this screen is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    // Touching outside the popup asks for confirmation when there are unsaved changes.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While unsavedChanges is true, every touch reaching the activity is consumed, so the
        // outside-touch close never fires; only the dialog's OK finishes.
        if (unsavedChanges) {
            if (activeDialog == null) {
                activeDialog = new AlertDialog.Builder(this)
                        .setIcon(R.drawable.round_warning_24)
                        .setTitle(R.string.title_discard_changes)
                        .setMessage("You have unsaved changes. Are you sure you want to quit?")
                        .setPositiveButton(android.R.string.ok,
                                   (dialogInterface, i) -> finish())
                        .setNegativeButton(android.R.string.cancel,
                                    ((dialogInterface, i) -> activeDialog = null))
                        .show();
            } else if (!activeDialog.isShowing()) {
                // Covers a dialog dismissed without its buttons, such as by back or an outside
                // tap; activeDialog is still set, so the same dialog is shown again.
                activeDialog.show();
            }
            return true;
        }
        // With no unsaved changes, the default handling applies, and setFinishOnTouchOutside(true)
        // makes a touch outside close the screen.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Clears the layout's error as soon as the field holds text; emptying the field again does not
     * restore the error.
     */
    private static class ErrorTextWatcher implements TextWatcher {
        TextInputLayout textInputLayout;
        public ErrorTextWatcher(TextInputLayout textInputLayout) {
            this.textInputLayout = textInputLayout;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                textInputLayout.setError(null);
            }
        }
    }

    /**
     * True disables the save button, switches its label to the saving text and shows the progress
     * indicator; false reverses all three. The work-state observer calls it on every state change.
     */
    private void savingInProgress(ActivityAddLinkBinding binding, boolean visible) {
        if (visible) {
            binding.buttonSave.setEnabled(false);
            binding.buttonSave.setText(R.string.button_save_saving);
            binding.progressIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.buttonSave.setEnabled(true);
            binding.buttonSave.setText(R.string.button_save);
            binding.progressIndicator.setVisibility(View.GONE);
        }
    }

    private void displayProgressText(ActivityAddLinkBinding binding, Integer message) {
        // Null or a non-positive id hides the status text, which is how RUNNING clears an earlier
        // message.
        if (message != null && message > 0) {
            binding.progressTextInfo.setText(message);
            binding.progressTextInfo.setVisibility(View.VISIBLE);
        } else {
            binding.progressTextInfo.setVisibility(View.GONE);
        }
    }

}
