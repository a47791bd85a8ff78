/*
 * Brightens the camera image with a fixed curve. onInit builds a program from the shared VERTEX
 * source and this filter's own fragment shader, and onDraw reuses SkinBlurHardVideoFilter.draw,
 * sets uLevel and draws the strip.
 */
package com.drarorel.android.live.filter.hard;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * 美白：按对数曲线提亮每个颜色通道
 */
public class WhiteningHardVideoFilter extends BaseHardVideoFilter {
    /**
     * Maps each channel c to log(c(L-1)+1)/log(L), which keeps 0 at 0 and 1 at 1 and lifts the
     * middle. With L 3, c 0.5 becomes log 2 / log 3, about 0.63. Alpha passes through unchanged.
     */
    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying mediump vec2 vTextureCoord;\n"
            + "uniform sampler2D uCamTexture;\n"
            + "uniform float uLevel;\n"
            + "void main(){\n"
            + "    vec4 color = texture2D(uCamTexture, vTextureCoord);\n"
            + "    vec3 white = log(color.rgb * (uLevel - 1.0) + 1.0) / log(uLevel);\n"
            + "    gl_FragColor = vec4(white, color.a);\n"
            + "}";

    private int program;
    /**
     * Must stay above 1, because at 1 both logarithms are zero.
     */
    private float level = 3f;

    @Override
    public void onInit(int width, int height) {
        super.onInit(width, height);
        program = SkinBlurHardVideoFilter.createProgram(SkinBlurHardVideoFilter.VERTEX, FRAGMENT);
    }

    @Override
    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textureBuffer) {
        SkinBlurHardVideoFilter.draw(program, cameraTexture, targetFrameBuffer, shapeBuffer, textureBuffer);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uLevel"), level);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void onDestroy() {
        GLES20.glDeleteProgram(program);
    }
}
