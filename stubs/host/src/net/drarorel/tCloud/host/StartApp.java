/*
 * The start command's runner (host side only): under Robolectric it starts the stand-in server, launches the
 * app's launcher intent, follows the screens the app opens (agreeing to a consent dialog on the way), and prints
 * each screen's activity and visible texts; a PNG of each screen goes to target/screens/ (-Dscreens.dir) when
 * Robolectric's native graphics draw it. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package net.drarorel.tCloud.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.drarorel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 8;
    private static final long WAIT_MS = 8000;

    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
    private int shot;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                idle();
                System.out.println("== screen " + n + ": " + activity.getClass().getName());
                System.out.println("   texts: " + texts(activity.getWindow().getDecorView()));
                png(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
                intent = next(activity);
            }
            System.out.println("== no further screen");
        } finally {
            server.stop();
        }
    }

    /** Waits for the next started screen; shows any dialog on the way and agrees to a consent dialog. */
    private Intent next(Activity activity) throws Exception {
        Dialog seen = null;
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != seen && dialog.isShowing()) {
                seen = dialog;
                View root = dialog.getWindow().getDecorView();
                System.out.println("   dialog " + dialog.getClass().getSimpleName() + ": " + texts(root));
                png(root, activity.getClass().getSimpleName() + "-" + dialog.getClass().getSimpleName());
                int agree = activity.getResources().getIdentifier("tv_sure", "id", activity.getPackageName());
                View sure = agree == 0 ? null : root.findViewById(agree);
                if (sure != null) {
                    System.out.println("   -> click \"" + ((TextView) sure).getText() + "\"");
                    sure.performClick();
                    end = System.currentTimeMillis() + WAIT_MS;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private void png(View view, String name) {
        try {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            screens.mkdirs();
            File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   png: " + file);
        } catch (Throwable e) {
            System.out.println("   (no png: " + e + ")");
        }
    }
}
