package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.ShopBackend;
import com.google.gson.JsonObject;
import config.AppConfig;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the tests that run the app against the backend stand-in: one backend per test class,
 * and the app's config pointed at it.
 */
public abstract class AppTest {
    protected static ShopBackend backend;
    private JsonObject savedState;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ShopBackend.start();
        System.setProperty(AppConfig.API_BASE_URL_PROPERTY, backend.baseUrl());
    }

    /** Each test starts from the state the one before it started from. */
    @Before
    public void keepBackendState() {
        savedState = backend.state().deepCopy();
    }

    @After
    public void restoreBackendState() {
        backend.restore(savedState);
    }

    /**
     * Lets the app's background work that is still under way post its results to the main thread,
     * and runs them while this test's app is still there, so that none lands in the next test.
     */
    @After
    public void settleMainThread() {
        if (Looper.getMainLooper() == null) return; // a plain JUnit test, no Android main thread
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 2_000;
        while (System.currentTimeMillis() - quietSince < 100 && System.currentTimeMillis() < end) {
            if (!main.isIdle()) {
                main.idle();
                quietSince = System.currentTimeMillis();
            }
            pause();
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(AppConfig.API_BASE_URL_PROPERTY);
    }

    /** Signs the member in as the app does after a login answer: a session token the backend knows. */
    public static void signIn(int memberId) {
        String token = "token-" + memberId;
        backend.state().getAsJsonObject("sessions").addProperty(token, memberId);
        app.helper.LoginHelper.INSTANCE.login(token);
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds (the
     * app's IO work runs on other threads).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
