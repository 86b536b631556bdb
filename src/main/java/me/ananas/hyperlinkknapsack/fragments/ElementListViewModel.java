package me.ananas.hyperlinkknapsack.fragments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared view model for each fragment containing a recycler view.
 */
public class ElementListViewModel extends ViewModel {

	/**
	 * Post a value to this, to refresh the currently displayed data of a recycler view.
	 */
	private final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();

	/**
	 * Second event channel in this shared view model, given to the selection observer along with
	 * the refresh event.
	 */
	private final MutableLiveData<Boolean> shareSelectedEvent = new MutableLiveData<>();

	/**
	 * Returned as mutable so any fragment sharing this view model can post a refresh, not only
	 * observe one.
	 */
	public MutableLiveData<Boolean> getRefreshEvent() {
		return refreshEvent;
	}

	public MutableLiveData<Boolean> getShareSelectedEvent() {
		return shareSelectedEvent;
	}
}
