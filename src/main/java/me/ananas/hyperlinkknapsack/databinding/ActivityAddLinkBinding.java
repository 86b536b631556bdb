/*
 * Holds typed references to the views of the add-link form, whose root is a ScrollView. inflate
 * builds the view tree, optionally attaches it to a parent, then passes it to bind. bind looks up
 * each required child by id in a fixed order and fails fast with the resource name of the first
 * one it can't find. The constructor is private, so a binding exists only once all thirteen child
 * views have been found; every field is final and set once.
 */
package me.ananas.hyperlinkknapsack.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.ananas.hyperlinkknapsack.R;

/**
 * Silences the VisibleForTests lint check raised by the lookup calls below.
 */
@SuppressLint("VisibleForTests")
public final class ActivityAddLinkBinding implements ViewBinding {
  /**
   * The layout root is exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonAddTag;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonDetails;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final TextInputEditText linkTitleTextInput;

  @NonNull
  public final TextInputLayout linkUrlInputLayout;

  @NonNull
  public final TextInputEditText linkUrlTextInput;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextInfo;

  @NonNull
  public final Spinner spinnerCollection;

  @NonNull
  public final ChipGroup tagsList;

  @NonNull
  public final MaterialAutoCompleteTextView textfieldTagName;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAddLinkBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonAddTag,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonDetails,
      @NonNull MaterialButton buttonSave, @NonNull LinearLayout layoutDetails,
      @NonNull TextInputEditText linkTitleTextInput, @NonNull TextInputLayout linkUrlInputLayout,
      @NonNull TextInputEditText linkUrlTextInput,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressTextInfo,
      @NonNull Spinner spinnerCollection, @NonNull ChipGroup tagsList,
      @NonNull MaterialAutoCompleteTextView textfieldTagName) {
    this.rootView = rootView;
    this.buttonAddTag = buttonAddTag;
    this.buttonCancel = buttonCancel;
    this.buttonDetails = buttonDetails;
    this.buttonSave = buttonSave;
    this.layoutDetails = layoutDetails;
    this.linkTitleTextInput = linkTitleTextInput;
    this.linkUrlInputLayout = linkUrlInputLayout;
    this.linkUrlTextInput = linkUrlTextInput;
    this.progressIndicator = progressIndicator;
    this.progressTextInfo = progressTextInfo;
    this.spinnerCollection = spinnerCollection;
    this.tagsList = tagsList;
    this.textfieldTagName = textfieldTagName;
  }

  /**
   * The covariant ScrollView return type lets callers use the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no parent to be applied against.
   */
  @NonNull
  public static ActivityAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params here; attaching
    // happens by hand below, and only when asked.
    View root = inflater.inflate(R.layout.activity_add_link, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.button_add_tag;
      // The search covers rootView's descendants, so the root's own id is never matched.
      MaterialButton buttonAddTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTag == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_details;
      MaterialButton buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_details;
      // A view of another type under this id fails here with ClassCastException rather than the
      // missing-view error.
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.link_title_text_input;
      TextInputEditText linkTitleTextInput = ViewBindings.findChildViewById(rootView, id);
      if (linkTitleTextInput == null) {
        break missingId;
      }

      id = R.id.link_url_input_layout;
      TextInputLayout linkUrlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkUrlInputLayout == null) {
        break missingId;
      }

      id = R.id.link_url_text_input;
      TextInputEditText linkUrlTextInput = ViewBindings.findChildViewById(rootView, id);
      if (linkUrlTextInput == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_text_info;
      TextView progressTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressTextInfo == null) {
        break missingId;
      }

      id = R.id.spinner_collection;
      Spinner spinnerCollection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCollection == null) {
        break missingId;
      }

      id = R.id.tags_list;
      ChipGroup tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.textfield_tag_name;
      // This is the last lookup; reaching the return below means all thirteen views were found.
      MaterialAutoCompleteTextView textfieldTagName = ViewBindings.findChildViewById(rootView, id);
      if (textfieldTagName == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ScrollView; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityAddLinkBinding((ScrollView) rootView, buttonAddTag, buttonCancel,
          buttonDetails, buttonSave, layoutDetails, linkTitleTextInput, linkUrlInputLayout,
          linkUrlTextInput, progressIndicator, progressTextInfo, spinnerCollection, tagsList,
          textfieldTagName);
    }
    // getResourceName returns the full package:type/name form, for example
    // me.ananas.hyperlinkknapsack:id/button_save, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; it marks a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
