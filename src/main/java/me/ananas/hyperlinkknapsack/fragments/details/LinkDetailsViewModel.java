/*
 * Holds the hyperlink for the details screen in a LiveData. One screen can set it and another can
 * read it through a shared instance.
 */
package me.ananas.hyperlinkknapsack.fragments.details;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import me.ananas.hyperlinkknapsack.data.record.Hyperlink;

/**
 * A simple view model class that keeps track of a single hyperlink item.
 */
public class LinkDetailsViewModel extends ViewModel {
    private final MutableLiveData<Hyperlink> hyperlinkMutable;

    public LinkDetailsViewModel() {
        hyperlinkMutable = new MutableLiveData<>();
    }

    /**
     * Returns null until setHyperlink has been called.
     */
    public Hyperlink getHyperlink() {
        return hyperlinkMutable.getValue();
    }

    /**
     * LiveData.setValue must run on the main thread.
     */
    public void setHyperlink(Hyperlink hyperlink) {
        this.hyperlinkMutable.setValue(hyperlink);
    }

    public MutableLiveData<Hyperlink> getHyperlinkMutable() {
        return hyperlinkMutable;
    }
}
