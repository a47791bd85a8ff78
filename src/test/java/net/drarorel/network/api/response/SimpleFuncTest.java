/*
 * Calls the login endpoint through the app's shared HttpManager against the StubServer that
 * ServerTest starts, maps the reply with SimpleFunc, and expects the CustomException that
 * SimpleFunc throws for a failed reply, carrying the server's description as its message.
 */
package net.drarorel.network.api.response;

import android.app.Application;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** A reply whose Head.RspCode is not "200" becomes an error carrying the server's RspDesc. */
@Config(application = Application.class)
public class SimpleFuncTest extends ServerTest {

    @Test
    public void loginOfUnknownPhoneFailsWithServerMessage() {
        try {
            HttpManager.getInstance().tCloutApiService
                    .loginAppV2("13900000999", "secret1", "1.0", "", "android")
                    .map(new SimpleFunc<>())
                    .blockingFirst();
            // Reached only if blockingFirst returns a value, meaning the mapping accepted the
            // reply as a success.
            fail("a failed login must not yield a user");
        } catch (SimpleFunc.CustomException e) {
            assertEquals("该手机号未注册", e.getMessage());
        }
    }
}
