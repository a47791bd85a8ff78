/*
 * Base class for tests that talk to the StubServer. One server runs per test class, started before
 * the class and stopped after it. The JVM proxy properties point HTTP and HTTPS traffic at it, so
 * the app's own client code reaches it unchanged. Subclasses pump the main looper with idleUntil
 * while replies arrive on background threads, and use loginAs to install a seeded account the way
 * the login flow does.
 */
package net.drarorel.tCloud;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.stubserver.AccountEndpoints;
import net.drarorel.stubserver.StubServer;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;
import net.drarorel.utils.SharedPfUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the stand-in server runs in-process and the app reaches it as its HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // An empty list means no host, not even localhost, bypasses the proxy.
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive on io threads), failing after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, so the 10 s includes time spent running looper tasks.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the posted main-thread work before each check, so a condition that already
            // holds returns after a single idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                // The short sleep gives background threads time to deliver before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Logs in the seeded account with this phone (account.json: 13800138000 with magazine M001, 13900139000 with
     * none) the way LoginActivityPresenter does after a login: prefs, LoginUser, current magazine, saved user.
     */
    public static LoginUser loginAs(String phone) {
        Context ctx = RuntimeEnvironment.getApplication();
        LoginUser user = new Gson().fromJson(AccountEndpoints.loginBody(server.state(), phone), LoginUser.class);
        SharedPfUtil.setParam(ctx, "user_name", phone);
        SharedPfUtil.setParam(ctx, "token", user.token);
        SharedPfUtil.setParam(ctx, "user_id", user.userID);
        LoginUser.setLoginUser(user);
        LoginUserHelp.getInstance().update();
        // Only the magazine whose id matches currentMagazineID, ignoring case, becomes current.
        // With no match or an empty list, nothing is set.
        for (Magazine m : user.magazineList) {
            if (m.magazineId.equalsIgnoreCase(user.currentMagazineID)) {
                LoginUserHelp.getInstance().setCurrentMagazineInfo(m);
            }
        }
        // Saved last, so the stored copy is written after every step above.
        SerializeUtil.serializeObjectInGson(ctx, user);
        return user;
    }
}
