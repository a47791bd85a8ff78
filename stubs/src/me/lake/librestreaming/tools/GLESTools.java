// Stand-in for librestreaming (camera capture + RTMP push, native, not served): keeps the configuration and the state so the code runs.
package me.lake.librestreaming.tools;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GLESTools {
    /** Reads a raw resource (a shader source) as text. */
    public static String readTextFile(Resources res, int resId) {
        try (InputStream in = res.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
