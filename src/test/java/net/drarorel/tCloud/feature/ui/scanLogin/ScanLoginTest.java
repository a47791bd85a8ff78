/*
 * Drives scan-to-log-in end to end against the test server. An entrance screen opened with a
 * type-8 dic extra starts the capture screen, a decoded code leads to NewScanResultActivity, and
 * confirming there marks that code confirmed for the logged-in user. Each screen is built by hand
 * from the intent the previous one started, because Robolectric records started activities without
 * launching them. The final checks read the qrCodes record in the server's manuscript area.
 */
package net.drarorel.tCloud.feature.ui.scanLogin;

import android.content.Intent;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.MagazineCaptureActivity;
import net.drarorel.tCloud.view.activity.ScanEntranceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanLoginTest extends ServerTest {

    @Test
    public void scanningAPlatformCodeAndConfirmingLogsTheWebPlatformIn() {
        login(magazine("M001", "示例学报", "U1001", false));
        Intent entry = new Intent().setClassName("net.drarorel.tCloud", ScanEntranceActivity.class.getName())
                .putExtra("dic", "{\"type\":8}").putExtra("paperId", "M001");
        ScanEntranceActivity entrance = Robolectric.buildActivity(ScanEntranceActivity.class, entry).setup().get();
        entrance.findViewById(R.id.scan_btn).performClick();
        Intent capture = shadowOf(entrance).getNextStartedActivity();
        assertEquals(MagazineCaptureActivity.class.getName(), capture.getComponent().getClassName());

        MagazineCaptureActivity scanner = Robolectric.buildActivity(MagazineCaptureActivity.class, capture).setup().get();
        scanner.handleDecode("QR-LOGIN-1");   // what the camera decoder reports for the code
        // The result screen may not be started within handleDecode itself, so the test waits for a
        // started intent before taking it. Peek leaves the intent queued, so the next line can
        // still take it.
        idleUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(NewScanResultActivity.class.getName(), result.getComponent().getClassName());

        NewScanResultActivity confirm = Robolectric.buildActivity(NewScanResultActivity.class, result).setup().get();
        confirm.findViewById(R.id.scan_btn).performClick();
        // Both checks find the qrCodes record by the decoded code. Its userId must be U1001, the
        // account set up by the login at the top of the test.
        idleUntil(() -> "confirmed".equals(server.state().find("manuscript", "qrCodes", "code", "QR-LOGIN-1").get("state").getAsString()));
        assertEquals("U1001", server.state().find("manuscript", "qrCodes", "code", "QR-LOGIN-1").get("userId").getAsString());
    }
}
