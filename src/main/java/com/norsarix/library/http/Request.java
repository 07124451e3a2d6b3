/*
 * Fire-and-forget request helper. Subclasses override the empty onNext and onError hooks. request
 * subscribes the observable on the io scheduler, resubscribes after failures, and relays each
 * value or the final error to those hooks on the main thread, together with the caller's action
 * and other values.
 */
package com.norsarix.library.http;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A request with no screen behind it: it runs on a background thread, is tried again up to
 * retryCount times on failure, and reports to onNext/onError on the main thread.
 */
public class Request {

    public <T> void onNext(int action, T t, Object other) {
    }

    public void onError(int action, Object other, Throwable t) {
    }

    public <T> void request(final int action, Observable<T> observable, final Object other, int retryCount) {
        observable.subscribeOn(Schedulers.io())
                .retry(retryCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        Request.this.onNext(action, t, other);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Request.this.onError(action, other, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
