/*
 * Callbacks for one request, split by outcome: subscription, each delivered value, completion, a
 * generic error, and separate hooks for connection, JSON parsing, HTTP, I/O, login and other
 * APIException failures. Every callback except onLoginException carries postCode and data, so one
 * implementation can tell requests apart.
 */
package com.norsarix.library.http;

import io.reactivex.disposables.Disposable;

/**
 * The callbacks of one request: its start, result, end and each kind of error.
 */
public interface IRequestResult {
    void onConnectException(int postCode, Object data, Throwable e);

    void onJsonParseException(int postCode, Object data, Throwable e);

    void onLoginException();

    void onHttpException(int postCode, Object data, Throwable e);

    void onIOException(int postCode, Object data, Throwable e);

    void doOnSubscribe(int postCode, Object data, Disposable disposable);

    void onCompleted(int postCode, Object data);

    void onError(int postCode, Object data, Throwable e);

    <T> void onNext(int postCode, T t, Object data);

    void otherException(int postCode, Object data, APIException exception);
}
