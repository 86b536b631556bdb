/*
 * Binds the favicon tag list item, rooted in a FrameLayout, to a card, a thumbnail and the
 * itemDate and itemName text views. inflate and bind follow the same path as the link item
 * bindings. The layout is inflated and optionally attached, then four required ids are looked up
 * in order, and the first one that is absent causes a failure.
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
public final class TagsListItemFaviconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemThumbnail;

  private TagsListItemFaviconBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull TextView itemDate, @NonNull TextView itemName, @NonNull ImageView itemThumbnail) {
    this.rootView = rootView;
    this.card = card;
    this.itemDate = itemDate;
    this.itemName = itemName;
    this.itemThumbnail = itemThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsListItemFaviconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsListItemFaviconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params for that parent while keeping
    // the returned view as the item's own root.
    View root = inflater.inflate(R.layout.tags_list_item_favicon, parent, false);
    // attachToParent true with a null parent calls addView on null, so callers must supply a
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsListItemFaviconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks card, item_date, item_name, then item_thumbnail, and id holds the one being tried. A
    // layout lacking only item_name therefore reports item_name, and item_thumbnail is never
    // looked up.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      // The FrameLayout cast expects that root type for this layout; another root type throws
      // ClassCastException here.
      return new TagsListItemFaviconBinding((FrameLayout) rootView, card, itemDate, itemName,
          itemThumbnail);
    }
    // Resolves the id left by the break into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
