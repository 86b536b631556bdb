/*
 * Binds the big-image link list item, whose root is a FrameLayout, to its card, its thumbnail
 * image and four text views. inflate builds the hierarchy and passes it to bind, which finds each
 * of the six required ids under the root in order. It throws with the name of the first absent id;
 * otherwise the private constructor stores every reference once.
 */
package me.ananas.hyperlinkknapsack.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.ananas.hyperlinkknapsack.R;

@SuppressLint("VisibleForTests")
public final class LinksListItemBigimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView itemCollection;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemHyperlink;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final TextView itemTitle;

  private LinksListItemBigimageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView itemCollection,
      @NonNull TextView itemDate, @NonNull TextView itemHyperlink,
      @NonNull ImageView itemThumbnail, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.card = card;
    this.itemCollection = itemCollection;
    this.itemDate = itemDate;
    this.itemHyperlink = itemHyperlink;
    this.itemThumbnail = itemThumbnail;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinksListItemBigimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinksListItemBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done explicitly below, so bind
    // always receives this item's root and never the parent.
    View root = inflater.inflate(R.layout.links_list_item_bigimage, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinksListItemBigimageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before every lookup so a break carries the view that failed. For example, with
    // card and item_collection present but item_date missing, the message names item_date and the
    // later lookups never run.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.item_collection;
      TextView itemCollection = ViewBindings.findChildViewById(rootView, id);
      if (itemCollection == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_hyperlink;
      TextView itemHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (itemHyperlink == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails with
      // ClassCastException here.
      return new LinksListItemBigimageBinding((FrameLayout) rootView, card, itemCollection,
          itemDate, itemHyperlink, itemThumbnail, itemTitle);
    }
    // Turns the failing numeric id into its resource name for the exception text, so a missing
    // view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
