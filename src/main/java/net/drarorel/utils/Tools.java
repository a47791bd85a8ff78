/*
 * Small helpers for the UI layer: showing toasts from any thread, reading and setting TextView
 * text, taking clamped substrings, building text request bodies and finding the device's IPv4
 * address.
 */
package net.drarorel.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 常用的界面与文本工具
 */
public class Tools {

    /**
     * 显示短提示；在后台线程调用时转到主线程显示
     */
    public static void showToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        // A Toast needs a Looper thread, so when called off the main thread the same call is
        // posted to the main looper instead of running here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 输入框中去掉首尾空白的文字
     */
    public static String getEditText(TextView textView) {
        // The view must not be null, and input made only of whitespace comes back as an empty
        // string.
        return textView.getText().toString().trim();
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return TextUtils.isEmpty(getEditText(editText));
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 设置文字，null 显示为空
     */
    public static void setTextSafe(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * 截取 [start, end) 的子串，越界时截到两端，null 返回 ""
     */
    public static String splitString(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        // Both bounds are clamped to [0, length] and end is raised to at least start. So "abcdef"
        // with (-2, 10) gives "abcdef", and with (4, 2) gives an empty string.
        int s = Math.max(0, Math.min(start, text.length()));
        int e = Math.max(s, Math.min(end, text.length()));
        return text.substring(s, e);
    }

    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * 本机的 IPv4 地址（第一个非回环地址），没有时返回 "127.0.0.1"
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and their addresses are walked in enumeration order. The first address
            // that is not loopback and whose raw form is 4 bytes long, meaning IPv4, is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        // Reached when no interface has such an address or when enumeration throws.
        return "127.0.0.1";
    }
}
