/*
 * Supplies the argument-free navigation action that hides the link details screen, as a
 * NavDirections carrying only the action id.
 */
package me.ananas.hyperlinkknapsack.fragments.details;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import me.ananas.hyperlinkknapsack.R;

public class LinkDetailsFragmentDirections {
  private LinkDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHideLinkDetails() {
    return new ActionOnlyNavDirections(R.id.action_hide_link_details);
  }
}
