/*
 * Builds the navigation targets that lead away from the collections screen. One factory returns a
 * bare action with no arguments. The other wraps a required DataFilter in ActionShowFilteredView,
 * which keeps it in a map under the key "data_filter" and copies it into a Bundle only when
 * getArguments is called. Equality and hashing of that action depend on the filter and the action
 * id, so two actions with equal filters compare equal.
 */
package me.ananas.hyperlinkknapsack.fragments.collections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.data.parameter.DataFilter;

public class CollectionsFragmentDirections {
	private CollectionsFragmentDirections() {
	}

	@NonNull
	public static NavDirections actionNastedCollection() {
		return new ActionOnlyNavDirections(R.id.action_nasted_collection);
	}

	@NonNull
	public static ActionShowFilteredView actionShowFilteredView(@NonNull DataFilter dataFilter) {
		return new ActionShowFilteredView(dataFilter);
	}

	public static class ActionShowFilteredView implements NavDirections {
		private final HashMap arguments = new HashMap();

		private ActionShowFilteredView(@NonNull DataFilter dataFilter) {
			// The annotation is not checked at run time, so a null filter is rejected here before
			// it can reach the arguments map.
			if (dataFilter == null) {
				throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("data_filter", dataFilter);
			}
		}

		@NonNull
		public CollectionsFragmentDirections.ActionShowFilteredView setDataFilter(
				@NonNull DataFilter dataFilter) {
			// Same null rule as the constructor; it returns this so that calls can be chained.
			if (dataFilter == null) {
				throw new IllegalArgumentException("Argument \"data_filter\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("data_filter", dataFilter);
				return this;
			}
		}

		@Override
		@NonNull
		public Bundle getArguments() {
			Bundle __outBundle = new Bundle();
			if (this.arguments.containsKey("data_filter")) {
				DataFilter dataFilter = (DataFilter) this.arguments.get("data_filter");
				// The test is on the declared class, not on the value, so a Parcelable DataFilter
				// is stored as Parcelable. A null value also takes this branch, because casting
				// null succeeds.
				if (Parcelable.class.isAssignableFrom(DataFilter.class) || dataFilter == null) {
					__outBundle.putParcelable("data_filter", Parcelable.class.cast(dataFilter));
				} else {
					// A type that is neither Parcelable nor Serializable cannot be put in a
					// Bundle, so getArguments throws.
					if (!Serializable.class.isAssignableFrom(DataFilter.class)) {
						throw new UnsupportedOperationException(DataFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
					}

					__outBundle.putSerializable("data_filter", Serializable.class.cast(dataFilter));
				}
			}

			return __outBundle;
		}

		@Override
		public int getActionId() {
			return R.id.action_show_filtered_view;
		}

		@NonNull
		public DataFilter getDataFilter() {
			return (DataFilter) this.arguments.get("data_filter");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object != null && this.getClass() == object.getClass()) {
				CollectionsFragmentDirections.ActionShowFilteredView that = (CollectionsFragmentDirections.ActionShowFilteredView) object;
				if (this.arguments.containsKey("data_filter") != that.arguments.containsKey("data_filter")) {
					return false;
				} else {
					if (this.getDataFilter() != null ? !this.getDataFilter().equals(that.getDataFilter()) : that.getDataFilter() != null) {
						return false;
					} else {
						return this.getActionId() == that.getActionId();
					}
				}
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			int result = 1;
			// For example, with a filter hash of 2 and an action id of 5, the result is 31 * (31 +
			// 2) + 5 = 1028.
			result = 31 * result + (this.getDataFilter() != null ? this.getDataFilter().hashCode() : 0);
			return 31 * result + this.getActionId();
		}

		@Override
		public String toString() {
			return "ActionShowFilteredView(actionId=" + this.getActionId() + "){dataFilter=" + this.getDataFilter() + "}";
		}
	}
}
