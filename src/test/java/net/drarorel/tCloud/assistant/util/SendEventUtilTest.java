/*
 * Sends one usage event through SendEventUtil and waits until the StubServer records an event with
 * the same device token.
 */
package net.drarorel.tCloud.assistant.util;

import net.drarorel.tCloud.ServerTest;

import org.junit.Test;

public class SendEventUtilTest extends ServerTest {

    @Test
    public void aUsageEventReachesTheServer() {
        SendEventUtil.getInstance().sendEventData("{\"event\":\"login\",\"appId\":\"10001\"}", "device-1");
        idleUntil(() -> server.state().find("home", "events", "deviceToken", "device-1") != null);
    }
}
