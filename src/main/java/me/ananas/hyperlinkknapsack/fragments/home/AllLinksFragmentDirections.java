/*
 * Builds the navigation action from the all-links list to the link details screen; it carries no
 * arguments.
 */
package me.ananas.hyperlinkknapsack.fragments.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import me.ananas.hyperlinkknapsack.R;

public class AllLinksFragmentDirections {
  private AllLinksFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLinkDetails() {
    return new ActionOnlyNavDirections(R.id.action_link_details);
  }
}
