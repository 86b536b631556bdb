/*
 * Holds the paging stream of all links, keeping it alive across view recreation. The constructor
 * builds a Pager whose factory creates a fresh LinksSource whenever one is needed, and caches the
 * resulting PagingData in the view model scope so new subscribers reuse loaded pages.
 * Subscriptions handed to disposeLater are collected and disposed together in onCleared, when the
 * scope that holds the cache is also cancelled.
 */
package me.ananas.hyperlinkknapsack.fragments.home;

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

public class AllLinksViewModel extends AndroidViewModel implements FlowableViewModel<Hyperlink> {
    private final Flowable<PagingData<Hyperlink>> flowable;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AllLinksViewModel(@NonNull Application application) {
        super(application);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // PagingConfig here means page size 20, prefetch distance 20, placeholders on and an
        // initial load of 20 items.
        flowable = PagingRx.cachedIn(
                PagingRx.getFlowable(
                        new Pager<>(
                                new PagingConfig(20, 20, true, 20),
                                () -> new LinksSource(getApplication().getApplicationContext())
                        )), scope
        );
        Log.d("HyperlinksListViewModel", "Flowable created: " + flowable);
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
        // clear disposes every added subscription and leaves the container usable.
        this.compositeDisposable.clear();
        super.onCleared();
    }

    @Override
    public Flow<PagingData<Hyperlink>> getFlow() {
        return null;
    }
}
