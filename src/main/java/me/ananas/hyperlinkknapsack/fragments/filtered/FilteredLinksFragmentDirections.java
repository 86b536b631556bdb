/*
 * Supplies the argument-free navigation action from the filtered links list to the link details
 * screen, as a NavDirections holding only the action id.
 */
package me.ananas.hyperlinkknapsack.fragments.filtered;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import me.ananas.hyperlinkknapsack.R;

public class FilteredLinksFragmentDirections {
  private FilteredLinksFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLinkDetails() {
    return new ActionOnlyNavDirections(R.id.action_link_details);
  }
}
