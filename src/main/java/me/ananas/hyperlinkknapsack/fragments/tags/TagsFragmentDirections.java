/*
 * Builds the navigation action that opens the filtered view from the tags screen, carrying one
 * required DataFilter argument. The factory and setter store the filter in a map under
 * "data_filter", rejecting null at run time. getArguments copies it into a Bundle, choosing
 * Parcelable or Serializable storage from the DataFilter type. equals, hashCode and toString work
 * on the action id and the stored filter, so two actions with equal filters count as equal.
 */
package me.ananas.hyperlinkknapsack.fragments.tags;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.data.parameter.DataFilter;

public class TagsFragmentDirections {
  private TagsFragmentDirections() {
  }

  @NonNull
  public static ActionShowFilteredView actionShowFilteredView(@NonNull DataFilter dataFilter) {
    return new ActionShowFilteredView(dataFilter);
  }

  public static class ActionShowFilteredView implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionShowFilteredView(@NonNull DataFilter dataFilter) {
      if (dataFilter == null) {
        // The annotation alone does not stop a null, so it is checked here and the argument is
        // never stored as null.
        throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data_filter", dataFilter);
    }

    @NonNull
    public ActionShowFilteredView setDataFilter(@NonNull DataFilter dataFilter) {
      if (dataFilter == null) {
        throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data_filter", dataFilter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("data_filter")) {
        DataFilter dataFilter = (DataFilter) arguments.get("data_filter");
        // The type test is on the class itself, so the branch is the same on every call;
        // Parcelable takes priority when DataFilter implements both.
        if (Parcelable.class.isAssignableFrom(DataFilter.class) || dataFilter == null) {
          __result.putParcelable("data_filter", Parcelable.class.cast(dataFilter));
        } else if (Serializable.class.isAssignableFrom(DataFilter.class)) {
          __result.putSerializable("data_filter", Serializable.class.cast(dataFilter));
        } else {
          // Reached only if DataFilter is neither Parcelable nor Serializable, which makes every
          // navigation with this action fail.
          throw new UnsupportedOperationException(DataFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_show_filtered_view;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DataFilter getDataFilter() {
      return (DataFilter) arguments.get("data_filter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionShowFilteredView that = (ActionShowFilteredView) object;
      // Key presence is compared first, then the filters by equals, then the action ids.
      if (arguments.containsKey("data_filter") != that.arguments.containsKey("data_filter")) {
        return false;
      }
      if (getDataFilter() != null ? !getDataFilter().equals(that.getDataFilter()) : that.getDataFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same formula as equals' fields: for a filter hash h and action id a the result is 31 * (31
      // + h) + a, that is 961 + 31h + a.
      result = 31 * result + (getDataFilter() != null ? getDataFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionShowFilteredView(actionId=" + getActionId() + "){"
          + "dataFilter=" + getDataFilter()
          + "}";
    }
  }
}
