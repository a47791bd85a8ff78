// Stand-in for the face SDK's JNI bridge (its native libraries are not served): no detector runs,
// handles are plain numbers and every detection finds no face.
package com.talvolio.api;

import android.content.Context;
import android.graphics.Bitmap;

public class Native {
    private static int nextHandle = 1;

    public static int init(Context context, String key) {
        return 0;
    }

    public static synchronized int createDTHandle() {
        return nextHandle++;
    }

    public static synchronized int createDTResult() {
        return nextHandle++;
    }

    public static void release(Context context, int handle, int result) {
    }

    public static int setTrackingMode(int handle, boolean tracking) {
        return 0;
    }

    public static int setMinFaceSize(int handle, int size) {
        return 0;
    }

    public static int setHighAccuracy(int handle, boolean highAccuracy) {
        return 0;
    }

    public static float[] detectFaceFromGraybyte(int handle, int result, byte[] nv21, int width, int height) {
        return new float[0];
    }

    public static float[] detectFaceFromBitmap(int handle, int result, Bitmap bitmap) {
        return new float[0];
    }
}
