// Stand-in for librestreaming (camera capture + RTMP push, native, not served): keeps the configuration and the state so the code runs.
package me.lake.librestreaming.model;

public class RESConfig {
    public static class DirectionMode {
        public static final int FLAG_DIRECTION_FLIP_HORIZONTAL = 0x01;
        public static final int FLAG_DIRECTION_FLIP_VERTICAL = 0x02;
        public static final int FLAG_DIRECTION_ROATATION_0 = 0x10;
        public static final int FLAG_DIRECTION_ROATATION_90 = 0x20;
        public static final int FLAG_DIRECTION_ROATATION_180 = 0x40;
        public static final int FLAG_DIRECTION_ROATATION_270 = 0x80;
    }

    private int filterMode;
    private int renderingMode;
    private int defaultCamera;
    private int bitRate;
    private Size targetVideoSize;
    private String rtmpAddr;
    private int frontCameraDirectionMode;
    private int backCameraDirectionMode;

    public static RESConfig obtain() {
        return new RESConfig();
    }

    /**
     * Only the address is ever read back, by RESClient.prepare; the other settings are stored but
     * unused, whereas the library sets up capture and encoding from them.
     */
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setRenderingMode(int renderingMode) {
        this.renderingMode = renderingMode;
    }

    public void setDefaultCamera(int defaultCamera) {
        this.defaultCamera = defaultCamera;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setTargetVideoSize(Size targetVideoSize) {
        this.targetVideoSize = targetVideoSize;
    }

    public void setRtmpAddr(String rtmpAddr) {
        this.rtmpAddr = rtmpAddr;
    }

    public String getRtmpAddr() {
        return rtmpAddr;
    }

    public void setFrontCameraDirectionMode(int mode) {
        this.frontCameraDirectionMode = mode;
    }

    public void setBackCameraDirectionMode(int mode) {
        this.backCameraDirectionMode = mode;
    }
}
