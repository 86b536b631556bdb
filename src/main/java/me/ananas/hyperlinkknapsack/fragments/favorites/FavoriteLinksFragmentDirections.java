/*
 * Supplies the argument-free navigation action from the favorites list to the link details screen,
 * as a NavDirections holding only the action id.
 */
package me.ananas.hyperlinkknapsack.fragments.favorites;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import me.ananas.hyperlinkknapsack.R;

public class FavoriteLinksFragmentDirections {
  private FavoriteLinksFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLinkDetails() {
    return new ActionOnlyNavDirections(R.id.action_link_details);
  }
}
