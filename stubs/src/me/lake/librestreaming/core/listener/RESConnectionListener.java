// Stand-in for librestreaming (camera capture + RTMP push, native, not served): keeps the configuration and the state so the code runs.
package me.lake.librestreaming.core.listener;

public interface RESConnectionListener {
    void onOpenConnectionResult(int result);

    void onWriteError(int errno);

    void onCloseConnectionResult(int result);
}
