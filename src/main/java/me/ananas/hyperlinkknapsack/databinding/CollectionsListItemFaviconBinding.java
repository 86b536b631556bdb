/*
 * Gives typed access to one collection row: a card, a thumbnail, a name and a date, inside a
 * FrameLayout root. inflate delegates to bind, which resolves the four children by id in a fixed
 * order. It stops at the first missing child and reports its resource name in a
 * NullPointerException. All fields are final and set once by the private constructor.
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
public final class CollectionsListItemFaviconBinding implements ViewBinding {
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

  /**
   * Private, so a binding exists only after bind has found all four child views.
   */
  private CollectionsListItemFaviconBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView itemDate, @NonNull TextView itemName,
      @NonNull ImageView itemThumbnail) {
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

  /**
   * Without a parent, the row root's layout_width and layout_height have no parent to apply
   * against.
   */
  @NonNull
  public static CollectionsListItemFaviconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionsListItemFaviconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.collections_list_item_favicon, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsListItemFaviconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // After a break, id holds the id of the lookup that failed, since it is assigned just before
    // each search.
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

      // The FrameLayout cast throws ClassCastException if the row layout's root is a different
      // type, even when all four children are present.
      return new CollectionsListItemFaviconBinding((FrameLayout) rootView, card, itemDate, itemName,
          itemThumbnail);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
