package me.ananas.hyperlinkknapsack.data;

import java.util.List;

/**
 * One page of items, with the paging figures the server gave for it.
 *
 * @param <T> Type of the items.
 */
public class PagedResponse<T> {
    private final List<T> data;
    private final int total;
    private final int currentPage;
    private final int lastPageNumber;

    public PagedResponse(List<T> data, int total, int currentPage, int lastPageNumber) {
        this.data = data;
        this.total = total;
        this.currentPage = currentPage;
        this.lastPageNumber = lastPageNumber;
    }

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPageNumber() {
        return lastPageNumber;
    }
}
