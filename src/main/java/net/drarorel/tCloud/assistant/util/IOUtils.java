/*
 * Buffers a whole stream into a byte array in 8 KB chunks.
 */
package net.drarorel.tCloud.assistant.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class IOUtils {

    /** Reads the stream to its end and closes it; null when the stream is null or unreadable. */
    public static byte[] getBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        // Declaring in as a resource closes it on both success and failure.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
