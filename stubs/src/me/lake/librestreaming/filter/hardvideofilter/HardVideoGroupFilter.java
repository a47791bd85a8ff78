// Stand-in for librestreaming (camera capture + RTMP push, native, not served): keeps the configuration and the state so the code runs.
package me.lake.librestreaming.filter.hardvideofilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/** Runs its filters one after another. */
public class HardVideoGroupFilter extends BaseHardVideoFilter {
    private final List<BaseHardVideoFilter> filters;

    public HardVideoGroupFilter(List<BaseHardVideoFilter> filters) {
        this.filters = new ArrayList<>(filters);
    }

    public List<BaseHardVideoFilter> getFilters() {
        return filters;
    }

    @Override
    public void onInit(int width, int height) {
        super.onInit(width, height);
        for (BaseHardVideoFilter f : filters) f.onInit(width, height);
    }

    @Override
    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textureBuffer) {
        // Every filter draws the same camera texture to the same target, so nothing chains; the
        // library feeds each filter the previous one's output.
        for (BaseHardVideoFilter f : filters) f.onDraw(cameraTexture, targetFrameBuffer, shapeBuffer, textureBuffer);
    }

    @Override
    public void onDestroy() {
        for (BaseHardVideoFilter f : filters) f.onDestroy();
    }
}
