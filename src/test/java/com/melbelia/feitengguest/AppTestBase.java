/*
 * Every app test runs under Runner, which starts StandInServer before any Application code reads
 * the host settings and keeps the server's classes out of Robolectric's sandbox class loaders, so
 * all tests see the same server state. The base class adds helpers that drive the main looper
 * until a condition holds, read SMS codes from the server, log in through LoginActivity, cut the
 * network through proxy properties and answer permission prompts.
 */
package com.melbelia.feitengguest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.norsarix.library.http.HttpHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * Base of the app's tests: one stand-in server for the whole JVM, which the app reaches through its host settings
 * before its Application starts.
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    /** Loads the stand-in server outside Robolectric's sandboxes, so every test class shares one server. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                // A failure here becomes InitializationError, so JUnit reports the class as unable
                // to start instead of running its tests with no server.
                StandInServer.forApp(); // before any sandbox's Application reads the host settings
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Classes under standin. are loaded by the outer class loader, not by each sandbox's,
            // so their static fields, and the answers smsCode gives, exist once for every test
            // class.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("standin.").build();
        }
    }

    /**
     * Runs what the app posts to its main thread, at least once (ButterKnife re-enables clicks there), until the
     * condition holds, for at most thirty seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        // idle runs only the work that is already due and does not move the clock, so delayed
        // posts need a condition that calls idleFor itself, as logIn does.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Real time for the app's background threads, such as network calls, to post their
                // results to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The code that the stand-in SMS gateway last sent to this phone. */
    protected static String smsCode(String phone) {
        return StandInServer.lastCode(phone);
    }

    /**
     * Logs in on LoginActivity's own screen: types the phone and password, taps login and lets the app's clock run
     * until the screen closes, which it does once the login is stored.
     */
    protected static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> {
            // Moving the clock 100 ms on each check lets the delayed main-thread steps between the
            // tap and the screen closing run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return login.isFinishing();
        });
    }

    /** From here on every connection goes through a proxy that does not answer, as when the network is down, until online(). */
    protected static void offline() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        // An empty list overrides the JVM default that skips the proxy for localhost, so calls to
        // the local server are cut as well.
        System.setProperty("http.nonProxyHosts", "");
        // Pooled connections are reused without asking the proxy selector, so they have to be
        // evicted; evictAll leaves connections in use alone, hence the wait for running calls to
        // end first.
        waitFor(() -> HttpHelper.mClient.dispatcher().runningCallsCount() == 0); // no open connection is in use
        HttpHelper.mClient.connectionPool().evictAll();
    }

    @After
    public void online() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    /** Allows what the screen last asked for at the system's prompt and hands the result to the screen, as the system does. */
    protected static void allowAtPrompt(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Pops the prompt from both lists of started activities, so the next started activity a
        // test reads is one the screen started itself.
        shadowOf(activity).getNextStartedActivityForResult(); // the prompt, which the user answers
        shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so every permission is
        // reported as granted; the screen must have asked first, or request is null.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED
        shadowOf(Looper.getMainLooper()).idle();
    }
}
