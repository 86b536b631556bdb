package me.ananas.hyperlinkknapsack;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The schedulers the app observes and subscribes on.
 */
public class SchedulerProvider {
    private SchedulerProvider() {
    }

    /**
     * The Android main thread, where views may be touched.
     */
    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * The pool for blocking work such as network requests.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
