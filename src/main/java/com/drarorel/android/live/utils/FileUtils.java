/*
 * Reads a whole file into memory as one byte array.
 */
package com.drarorel.android.live.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * 读出文件的全部字节；读不到时返回空数组
     */
    public static byte[] File2byte(String filePath) {
        // try-with-resources closes the stream on both the normal and the failing path.
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns how many bytes it filled, so only that many are copied; -1 marks the
            // end.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file gives an empty array, never null, so callers cannot
            // tell it apart from an empty file.
            return new byte[0];
        }
    }
}
