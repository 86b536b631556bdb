package me.ananas.hyperlinkknapsack.fragments.collections;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava3.PagingRx;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import me.ananas.hyperlinkknapsack.data.linkace.source.CollectionsSource;
import me.ananas.hyperlinkknapsack.data.record.Collection;
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel;

/**
 * View model to get all collections for an user. Used on the collections fragment to get the
 * bookmark collections.
 */
public class CollectionsViewModel extends AndroidViewModel implements FlowableViewModel<Collection> {

	/**
	 * Cached in the view model scope, so a new subscriber after a view recreation gets the loaded
	 * pages instead of starting a new load.
	 */
	private final Flowable<PagingData<Collection>> flowable;

	private final CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * Takes only the Application, as the default AndroidViewModel factory requires.
	 */
	public CollectionsViewModel(
			Application application
	) {
		super(application);
		// This scope is cancelled when the view model is cleared, which ends the cached flowable.
		// The pager factory creates a fresh CollectionsSource each time the data is invalidated.
		CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);

		// create the paging data with a page size of 30 items, also cache the loading in the view model scope
		flowable = PagingRx.cachedIn(
				PagingRx.getFlowable(
						new Pager<>(
								new PagingConfig(30, 30, true, 30),
								() -> new CollectionsSource(getApplication().getApplicationContext())
						)
				), coroutineScope
		);

		Log.d("CollectionsViewModel", "Flowable created: " + flowable);

	}

	public Flowable<PagingData<Collection>> getFlowable() {
		return flowable;
	}

	/**
	 * Subscriptions added here live until onCleared.
	 */
	@Override
	public void disposeLater(Disposable disposable) {
		compositeDisposable.add(disposable);
	}

	/**
	 * clear disposes everything added so far and leaves the composite usable for later additions.
	 */
	@Override
	protected void onCleared() {
		// dispose all disposables created here
		compositeDisposable.clear();
		super.onCleared();
	}

	@Override
	public Flow<PagingData<Collection>> getFlow() {
		return null;
	}
}
