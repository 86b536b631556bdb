/*
 * Wraps the link-details layout, whose root is a NestedScrollView, by holding direct references to
 * its seventeen named child views so callers can reach them without repeated lookups. Both inflate
 * overloads lead to bind, which looks up each required id under the root in a fixed order. If
 * every view is found, bind builds the instance through the private constructor; otherwise it
 * throws on the first id it cannot find. Callers get the scroll view from getRoot to hand to the
 * host, and read or change the public final view fields directly; none of those references can be
 * reassigned after construction.
 */
package me.ananas.hyperlinkknapsack.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.ananas.hyperlinkknapsack.R;

@SuppressLint("VisibleForTests")
public final class FragmentLinkDetailsBinding implements ViewBinding {
  /**
   * Kept private and typed as the concrete NestedScrollView so getRoot can return that type
   * instead of a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final MaterialButton buttonOpenInBrowser;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final TextView itemCollection;

  @NonNull
  public final TextView itemCreationDate;

  @NonNull
  public final TextView itemIsPrivate;

  @NonNull
  public final LinearLayout itemProperties;

  @NonNull
  public final TextView itemUpdateDate;

  @NonNull
  public final TextView linkInformation;

  @NonNull
  public final TextInputEditText noteTextField;

  @NonNull
  public final TextInputLayout noteTextLayout;

  @NonNull
  public final ChipGroup tagsChipGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  /**
   * Only reachable through bind, which has already checked that every argument is a non-null view
   * found under rootView.
   */
  private FragmentLinkDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout actionButtons, @NonNull MaterialButton buttonOpenInBrowser,
      @NonNull MaterialButton buttonShare, @NonNull TextView description,
      @NonNull MaterialDivider divider, @NonNull MaterialDivider divider2,
      @NonNull TextView itemCollection, @NonNull TextView itemCreationDate,
      @NonNull TextView itemIsPrivate, @NonNull LinearLayout itemProperties,
      @NonNull TextView itemUpdateDate, @NonNull TextView linkInformation,
      @NonNull TextInputEditText noteTextField, @NonNull TextInputLayout noteTextLayout,
      @NonNull ChipGroup tagsChipGroup, @NonNull TextView title, @NonNull TextView url) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.buttonOpenInBrowser = buttonOpenInBrowser;
    this.buttonShare = buttonShare;
    this.description = description;
    this.divider = divider;
    this.divider2 = divider2;
    this.itemCollection = itemCollection;
    this.itemCreationDate = itemCreationDate;
    this.itemIsPrivate = itemIsPrivate;
    this.itemProperties = itemProperties;
    this.itemUpdateDate = itemUpdateDate;
    this.linkInformation = linkInformation;
    this.noteTextField = noteTextField;
    this.noteTextLayout = noteTextLayout;
    this.tagsChipGroup = tagsChipGroup;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The ViewBinding interface only promises a View, so returning the narrowed NestedScrollView
    // type lets callers use scroll-view methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentLinkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // suited to that parent without adding the view. Attachment, if wanted, happens just below, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_link_details, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so when a lookup yields null the break leaves id
    // naming exactly that view, and the order here decides which id is reported. For example, if
    // both description and url are absent, the block is left at description and url is never
    // looked up.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.button_open_in_browser;
      MaterialButton buttonOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.button_share;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.item_collection;
      TextView itemCollection = ViewBindings.findChildViewById(rootView, id);
      if (itemCollection == null) {
        break missingId;
      }

      id = R.id.item_creation_date;
      TextView itemCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (itemCreationDate == null) {
        break missingId;
      }

      id = R.id.item_is_private;
      TextView itemIsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (itemIsPrivate == null) {
        break missingId;
      }

      id = R.id.item_properties;
      LinearLayout itemProperties = ViewBindings.findChildViewById(rootView, id);
      if (itemProperties == null) {
        break missingId;
      }

      id = R.id.item_update_date;
      TextView itemUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateDate == null) {
        break missingId;
      }

      id = R.id.link_information;
      TextView linkInformation = ViewBindings.findChildViewById(rootView, id);
      if (linkInformation == null) {
        break missingId;
      }

      id = R.id.note_text_field;
      TextInputEditText noteTextField = ViewBindings.findChildViewById(rootView, id);
      if (noteTextField == null) {
        break missingId;
      }

      id = R.id.note_text_layout;
      TextInputLayout noteTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteTextLayout == null) {
        break missingId;
      }

      id = R.id.tags_chip_group;
      ChipGroup tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a root of another type would throw
      // ClassCastException here, after all seventeen lookups had succeeded.
      return new FragmentLinkDetailsBinding((NestedScrollView) rootView, actionButtons,
          buttonOpenInBrowser, buttonShare, description, divider, divider2, itemCollection,
          itemCreationDate, itemIsPrivate, itemProperties, itemUpdateDate, linkInformation,
          noteTextField, noteTextLayout, tagsChipGroup, title, url);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the problem as a NullPointerException rather than returning a partly filled binding,
    // so every public field of a built instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
