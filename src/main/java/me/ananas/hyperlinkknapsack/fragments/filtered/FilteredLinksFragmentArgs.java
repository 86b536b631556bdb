/*
 * Carries the single required navigation argument "data_filter", a DataFilter, for the filtered
 * links screen. It converts that argument to and from a Bundle and a SavedStateHandle. Values are
 * kept in a raw HashMap keyed by the argument name. Both factory methods reject a missing key or a
 * null value with IllegalArgumentException. Builder creates new instances or copies existing ones,
 * and equality depends only on the filter.
 */
package me.ananas.hyperlinkknapsack.fragments.filtered;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import me.ananas.hyperlinkknapsack.data.parameter.DataFilter;

public class FilteredLinksFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FilteredLinksFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FilteredLinksFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FilteredLinksFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilteredLinksFragmentArgs __result = new FilteredLinksFragmentArgs();
    // The Bundle needs the app's class loader to rebuild a DataFilter, because that class is not
    // available to the framework's loader.
    bundle.setClassLoader(FilteredLinksFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("data_filter")) {
      // Reading is allowed only if DataFilter implements Parcelable or Serializable. Otherwise an
      // UnsupportedOperationException is thrown even though the key exists.
      if (Parcelable.class.isAssignableFrom(DataFilter.class) || Serializable.class.isAssignableFrom(DataFilter.class)) {
        DataFilter dataFilter = (DataFilter) bundle.get("data_filter");
        if (dataFilter == null) {
          throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("data_filter", dataFilter);
      } else {
        throw new UnsupportedOperationException(DataFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"data_filter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FilteredLinksFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FilteredLinksFragmentArgs __result = new FilteredLinksFragmentArgs();
    // SavedStateHandle returns stored objects directly, so no class loader or type check is needed
    // here.
    if (savedStateHandle.contains("data_filter")) {
      DataFilter dataFilter = savedStateHandle.get("data_filter");
      if (dataFilter == null) {
        throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("data_filter", dataFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"data_filter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DataFilter getDataFilter() {
    return (DataFilter) arguments.get("data_filter");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("data_filter")) {
      DataFilter dataFilter = (DataFilter) arguments.get("data_filter");
      // Parcelable is tried before Serializable. A null value also takes the Parcelable branch and
      // is stored as null under the key.
      if (Parcelable.class.isAssignableFrom(DataFilter.class) || dataFilter == null) {
        __result.putParcelable("data_filter", Parcelable.class.cast(dataFilter));
      } else if (Serializable.class.isAssignableFrom(DataFilter.class)) {
        __result.putSerializable("data_filter", Serializable.class.cast(dataFilter));
      } else {
        throw new UnsupportedOperationException(DataFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("data_filter")) {
      DataFilter dataFilter = (DataFilter) arguments.get("data_filter");
      if (Parcelable.class.isAssignableFrom(DataFilter.class) || dataFilter == null) {
        __result.set("data_filter", Parcelable.class.cast(dataFilter));
      } else if (Serializable.class.isAssignableFrom(DataFilter.class)) {
        __result.set("data_filter", Serializable.class.cast(dataFilter));
      } else {
        throw new UnsupportedOperationException(DataFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FilteredLinksFragmentArgs that = (FilteredLinksFragmentArgs) object;
    // Two instances differ when only one of them holds the key, even if both filters read back as
    // null.
    if (arguments.containsKey("data_filter") != that.arguments.containsKey("data_filter")) {
      return false;
    }
    // Null-safe comparison: the filters must both be null or be equal by DataFilter.equals.
    if (getDataFilter() != null ? !getDataFilter().equals(that.getDataFilter()) : that.getDataFilter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the result is 31 plus the filter's hash, so a null filter gives 31. This
    // matches equals, which also looks only at the filter.
    result = 31 * result + (getDataFilter() != null ? getDataFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FilteredLinksFragmentArgs{"
        + "dataFilter=" + getDataFilter()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so later setDataFilter calls on this builder leave the original
     * unchanged.
     */
    public Builder(FilteredLinksFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DataFilter dataFilter) {
      if (dataFilter == null) {
        throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data_filter", dataFilter);
    }

    @NonNull
    public FilteredLinksFragmentArgs build() {
      // The new instance copies the builder's map with putAll, so later changes to the builder do
      // not reach args that were already built.
      return new FilteredLinksFragmentArgs(arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDataFilter(@NonNull DataFilter dataFilter) {
      if (dataFilter == null) {
        throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data_filter", dataFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DataFilter getDataFilter() {
      return (DataFilter) arguments.get("data_filter");
    }
  }
}
