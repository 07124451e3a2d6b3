/*
 * Checks how IPresenter sends a failed request to its view callbacks, using a TestActivity built
 * on MBaseActivity so the presenter is wired up as the library wires it. TestPresenter fires
 * request code 7 with an Observable that fails at once and records what reaches onNext and
 * otherException; TestActivity records the IView error callbacks. setUp makes the IO scheduler a
 * trampoline, so a request runs on the calling thread. send() then idles the main looper, so
 * main-thread delivery has happened before the records are read. Both records grow across sends
 * within one test.
 */
package com.norsarix.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.norsarix.library.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.APIException;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.adapter.rxjava2.HttpException;
import retrofit2.Response;

/** How IPresenter routes a failed request to its view, through a real MBaseActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IPresenterTest {

    public static class TestPresenter extends IPresenter {
        final List<String> calls = new ArrayList<>();

        void send(Throwable error) {
            // Request code 7 with null extra data, so every record names 7.
            request(7, Observable.error(error), null);
        }

        @Override
        public <T> void onNext(int postCode, T t, Object data) {
            calls.add("onNext " + postCode + " " + t);
        }

        @Override
        public void otherException(int postCode, Object data, APIException e) {
            calls.add("other " + postCode + " " + e.getCode() + " " + e.getDisplayMessage());
        }
    }

    public static class TestActivity extends MBaseActivity<TestPresenter> implements IView {
        final List<String> calls = new ArrayList<>();

        TestPresenter presenter() {
            return presenter;
        }

        @Override
        protected int getViewId() {
            // Any layout in the library will do; the screen only hosts the presenter.
            return R.layout.dialog_loading;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }

        @Override
        protected void initListener() {
        }

        @Override
        public void showProLoading() {
        }

        @Override
        public void dimissProLoading() {
        }

        @Override
        public void showErrorMessage(int requestCode, String code, String message) {
            calls.add("error " + requestCode + " " + code + " " + message);
        }

        @Override
        public void showConnenctError() {
            calls.add("connect");
        }

        @Override
        public void showJsonParseError() {
            calls.add("json");
        }

        @Override
        public void showNetError() {
            calls.add("net");
        }
    }

    private TestActivity activity;

    @Before
    public void setUp() {
        // With a trampoline the request runs on the calling thread, so nothing is left running
        // between sends.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resets the scheduler hooks so the trampoline and the main-thread override do not carry
        // over into other tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private List<String> send(Throwable error) {
        activity.presenter().send(error);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.calls;
    }

    @Test
    public void httpAndIoErrorsShowNetError() {
        send(new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        send(new IOException("reset"));
        // An HTTP 500 and an IOException both end in showNetError.
        assertEquals("[net, net]", activity.calls.toString());
    }

    @Test
    public void anErrorArrivingOffTheMainThreadIsHandledOnIt() throws Exception {
        // Delivery moves to a background thread, so the loop polls up to 300 times at 10 ms,
        // idling the main looper each time, until the presenter records a call.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.single());
        activity.presenter().send(new APIException("4000001", "手机号已注册"));
        for (int i = 0; i < 300 && activity.presenter().calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[other 7 4000001 手机号已注册]", activity.presenter().calls.toString());
    }

    @Test
    public void loginExpiredShowsMessageAndBroadcastsLoginOut() {
        assertEquals("[error 1000 5000102 登录信息已过期,请重新登录]",
                send(new APIException("5000102", "expired")).toString());
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "login_out".equals(i.getAction())));
    }

    @Test
    public void otherServerErrorsReachOtherException() {
        send(new APIException("4000001", "手机号已注册"));
        send(new APIException("1015", "ok"));
        send(new IllegalStateException("boom"));
        // Code 1015 reaches onNext with a null value, and a non-API exception goes to
        // showErrorMessage as code -200 under request code 2000 with its message.
        assertEquals("[other 7 4000001 手机号已注册, onNext 7 null]", activity.presenter().calls.toString());
        assertEquals("[error 2000 -200 boom]", activity.calls.toString());
    }
}
