// Stand-in for librestreaming (camera capture + RTMP push, native, not served): keeps the configuration and the state so the code runs.
package me.lake.librestreaming.client;

import android.graphics.SurfaceTexture;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.model.RESConfig;

/**
 * Prepares with a config that names an rtmp:// address, "pushes" between start() and stop()
 * (reporting the opened and closed connection to the listener) and keeps the preview and filter.
 */
public class RESClient {
    private RESConfig config;
    private RESConnectionListener listener;
    private BaseHardVideoFilter hardVideoFilter;
    private boolean streaming;
    private boolean frontCamera = true;
    private boolean flashOn;
    private SurfaceTexture preview;

    public boolean prepare(RESConfig config) {
        if (config == null || config.getRtmpAddr() == null || !config.getRtmpAddr().startsWith("rtmp://")) {
            return false;
        }
        this.config = config;
        return true;
    }

    public void start() {
        if (config == null) throw new IllegalStateException("not prepared");
        streaming = true;
        // No RTMP connection is opened: the listener hears 0 at once, on the calling thread.
        if (listener != null) listener.onOpenConnectionResult(0);
    }

    public void stop() {
        if (streaming && listener != null) listener.onCloseConnectionResult(0);
        streaming = false;
    }

    public void destroy() {
        streaming = false;
        config = null;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public String getRtmpAddr() {
        return config == null ? null : config.getRtmpAddr();
    }

    /**
     * Only keeps the texture; nothing is drawn to it, and updatePreview does nothing, whereas the
     * library renders camera frames into the preview.
     */
    public void createPreview(SurfaceTexture surfaceTexture, int width, int height) {
        preview = surfaceTexture;
    }

    public void updatePreview(int width, int height) {
    }

    public void destroyPreview() {
        preview = null;
    }

    public boolean swapCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    public boolean toggleFlashLight() {
        flashOn = !flashOn;
        return flashOn;
    }

    public void setConnectionListener(RESConnectionListener listener) {
        this.listener = listener;
    }

    public void setHardVideoFilter(BaseHardVideoFilter filter) {
        hardVideoFilter = filter;
    }

    public BaseHardVideoFilter getHardVideoFilter() {
        return hardVideoFilter;
    }
}
