/*
 * Runs RxJava requests for a view that is an RxAppCompatActivity or an RxFragment, and turns their
 * outcome into IRequestResult callbacks on the main thread. bindView must come first. request then
 * binds the stream to the owner's DESTROY event and passes it through request2 to the lazily
 * created IModel. The observer hides the progress indicator, drops results once the activity's
 * fragment manager is destroyed, and otherwise runs onNext, analyError or onCompleted on the UI
 * thread. analyError sorts failures by type into overridable handlers.
 */
package com.norsarix.library.base;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParseException;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.IRequestResult;
import com.norsarix.library.utils.LogUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;


public abstract class IPresenter implements IRequestResult {
    /**
     * bindView sets this field and every callback reads it; it must be an RxAppCompatActivity or
     * RxFragment, because request and onLoginException cast it to one of them.
     */
    public IView mView;
    private IModel mModel;
    /**
     * These HTTP status values serve only as case labels in onHttpException.
     */
    private static final int FORBIDDEN = 403;
    private static final int BAD_GATEWAY = 502;
    private static final int NOT_FOUND = 404;
    private static final int UNAUTHORIZED = 401;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int REQUEST_TIMEOUT = 408;

    public IModel getModel() {
        // The model is created on first use and reused for every later request of this presenter.
        if (mModel == null) {
            mModel = new IModel();
        }
        return mModel;
    }

    public void bindView(IView iView) {
        this.mView = iView;
    }


    protected <T> void request(int postCode, Observable<T> observable, Object extras) {
        // Any view that is not an RxAppCompatActivity reaches the RxFragment cast, so a view of
        // neither type fails here.
        if (mView instanceof RxAppCompatActivity) {
            requestA((RxAppCompatActivity) mView, postCode, getObservable(mView, observable), extras);
        } else {
            requestF((RxFragment) mView, postCode, getObservable(mView, observable), extras);
        }
    }

    protected <T> void requestA(final RxAppCompatActivity activity, final int postCode,
                                Observable<T> observable, final Object data) {
        request2(activity, postCode, getObservable(activity, observable), data);

    }

    protected <T> void requestF(final RxFragment fragment, final int postCode,
                                Observable<T> observable, final Object data) {

        // The stream is bound to the fragment's lifecycle, but UI-thread posting and the destroyed
        // check use its host activity.
        request2((AppCompatActivity) fragment.getActivity(), postCode, getObservable(fragment, observable), data);


    }

    protected <T> void request2(final AppCompatActivity activity, final int postCode,
                                Observable<T> observable, final Object data) {

        // At subscription the consumer receives the Disposable and passes it to doOnSubscribe,
        // posting to the UI thread when it is called from another thread.
        getModel().request(observable, new Consumer<Disposable>() {
            @Override
            public void accept(final Disposable disposable) throws Exception {

                if (Looper.myLooper() == Looper.getMainLooper()) {
                    doOnSubscribe(postCode, data, disposable);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doOnSubscribe(postCode, data, disposable);
                        }
                    });
                }
            }
        }, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final T t) {
                // The indicator is hidden before the destroyed check, so it is dismissed even when
                // the result is dropped.
                mView.dimissProLoading();
                // Once the activity's fragment manager is destroyed, the result is discarded so no
                // callback reaches a torn-down screen.
                if (activity.getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    IPresenter.this.onNext(postCode, t, data);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IPresenter.this.onNext(postCode, t, data);
                        }
                    });
                }

            }

            @Override
            public void onError(final Throwable e) {
                mView.dimissProLoading();
                if (activity.getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    analyError(postCode, data, e);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            analyError(postCode, data, e);
                        }
                    });
                }

            }

            @Override
            public void onComplete() {
                mView.dimissProLoading();
                if (activity.getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    onCompleted(postCode, data);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCompleted(postCode, data);
                        }
                    });
                }

            }
        });
    }


    /**
     * For an activity or fragment this composes bindUntilEvent(DESTROY), which ends the stream
     * when the owner is destroyed; any other object gets the request back unchanged.
     */
    protected <T> Observable<T> getObservable(Object thiz, Observable<T> actualRequest) {
        if (thiz instanceof RxAppCompatActivity) {
            return actualRequest.compose(((RxAppCompatActivity) thiz)
                    .<T>bindUntilEvent(ActivityEvent.DESTROY));
        } else if (thiz instanceof RxFragment) {
            return actualRequest.compose(((RxFragment) thiz)
                    .<T>bindUntilEvent(FragmentEvent.DESTROY));
        }
        return actualRequest;
    }

    private void analyError(int postCode, Object data,
                            Throwable e) {
        try {
            // Order matters here: ConnectException is itself an IOException, so it has to be
            // tested before the general IOException branch.
            if (e instanceof HttpException) {

                onHttpException(postCode, data, e);
            } else if (e instanceof ConnectException) {

                onConnectException(postCode, data, e);
            } else if (e instanceof IOException) {

                onIOException(postCode, data, e);
            } else if (e instanceof JsonParseException || e instanceof JSONException
                    || e instanceof ParseException) {

                onJsonParseException(postCode, data, e);
            } else if (((APIException) e).isLoginExpired()) {

                onLoginException();
            } else if (((APIException) e).getCode().equals("1015")) {
                onNext(postCode, null, data);
            } else {

                otherException(postCode, data, (APIException) e);
            }
        } catch (Exception e1) {
            // This runs when the cast fails or when a handler throws, and the view gets a fallback
            // message with code 2000.
            mView.showErrorMessage(2000, "-200", e.getMessage());
        }

    }


    @Override
    public void onConnectException(int postCode, Object data, Throwable e) {
        mView.showConnenctError();
    }

    @Override
    public void onJsonParseException(int postCode, Object data, Throwable e) {
        mView.showJsonParseError();
    }

    @Override
    public void onLoginException() {
        // Shows the expiry message, then sends a login_out broadcast from the activity, or from
        // the fragment's host activity, for receivers to act on.
        mView.showErrorMessage(1000, APIException.LOGIN_EXPIRED, "登录信息已过期,请重新登录");
        if (mView instanceof RxAppCompatActivity) {
            Intent intent = new Intent("login_out");
            ((RxAppCompatActivity) mView).sendBroadcast(intent);
        } else {
            Intent intent = new Intent("login_out");
            ((RxFragment) mView).getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onHttpException(int postCode, Object data, Throwable e) {
        HttpException httpException = (HttpException) e;
        int code = httpException.code();
        // Every case falls through to default, so each status, listed or not, is only logged
        // before showNetError.
        switch (code) {
            case UNAUTHORIZED:


            case FORBIDDEN:


            case NOT_FOUND:


            case REQUEST_TIMEOUT:


            case GATEWAY_TIMEOUT:


            case INTERNAL_SERVER_ERROR:


            case BAD_GATEWAY:


            case SERVICE_UNAVAILABLE:


            default:
                LogUtil.e("LogUtil", e.getMessage());
                break;
        }

        mView.showNetError();
    }

    @Override
    public void onIOException(int postCode, Object data, Throwable e) {
        LogUtil.e("LogUtil", e.getMessage());
        mView.showNetError();
    }

    /**
     * These hooks are empty defaults for subclasses to override; onNext must also accept the null
     * result of code 1015.
     */
    @Override
    public void doOnSubscribe(int postCode, Object data, Disposable disposable) {
    }

    @Override
    public void onCompleted(int postCode, Object data) {
    }

    @Override

    public void onError(int postCode, Object data, Throwable e) {
    }

    @Override

    public <T> void onNext(int postCode, T t, Object data) {
    }

    @Override
    public void otherException(int postCode, Object data, APIException exception) {

    }
}
