/*
 * Builds a paged RxJava stream of hyperlinks read from LinksSource and caches it in the view
 * model's coroutine scope. A fragment that subscribes again after being recreated therefore gets
 * the pages already loaded, and loading does not start over. Disposables handed to disposeLater
 * are collected and disposed when the view model is cleared.
 */
package me.ananas.hyperlinkknapsack.fragments.favorites;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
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

import me.ananas.hyperlinkknapsack.data.linkace.source.LinksSource;
import me.ananas.hyperlinkknapsack.data.record.Hyperlink;
import me.ananas.hyperlinkknapsack.fragments.FlowableViewModel;

public class FavoriteLinksViewModel extends AndroidViewModel implements FlowableViewModel<Hyperlink> {
    private final Flowable<PagingData<Hyperlink>> flowable;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FavoriteLinksViewModel(@NonNull Application application) {
        super(application);

        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);

        // Pages hold 20 items, loading is triggered 20 items before the edge, placeholders are
        // enabled and the first load fetches 20 items. The factory builds a fresh LinksSource
        // whenever the pager needs a new source, for example after invalidation.
        Flowable<PagingData<Hyperlink>> linksFlowable = PagingRx.getFlowable(
                new Pager<>(
                        new PagingConfig(20, 20, true, 20),
                        () -> new LinksSource(getApplication().getApplicationContext())));

        // The cache lives in viewModelScope, which is cancelled when the view model is cleared, so
        // cached pages last as long as this view model.
        flowable = PagingRx.cachedIn(linksFlowable, coroutineScope);

        Log.d("HyperlinksListViewModel", "Flowable created: " + flowable);
    }

    @Override
    public Flow<PagingData<Hyperlink>> getFlow() {
        return null;
    }

    @Override
    public Flowable<PagingData<Hyperlink>> getFlowable() {
        return flowable;
    }

    @Override
    public void disposeLater(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        Log.d("HyperlinksListViewModel", "onCleared executing");
        // Clearing disposes every subscription added through disposeLater.
        compositeDisposable.clear();
        super.onCleared();
    }

}
