/*
 * Subscribes the request on the io scheduler and hands results to the observer on the main thread.
 */
package com.norsarix.library.base;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on a background thread and delivers its result on the main thread.
 */
public class IModel {

    public <T> void request(Observable<T> observable, Consumer<? super Disposable> onSubscribe,
                            Observer<? super T> observer) {
        // Because doOnSubscribe sits after subscribeOn, onSubscribe runs on the calling thread
        // before the work starts, so it can show a loading view or keep the Disposable for
        // cancelling.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
