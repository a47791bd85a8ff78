/*
 * Runs one full-frame pass of a caller-supplied fragment shader over the camera texture. onInit
 * links the program from the shared VERTEX source and that shader. onDraw binds the inputs through
 * draw(), sets xStep and yStep, and draws a four-vertex strip into the target frame buffer.
 * onDestroy deletes the program. The whitening filter reuses draw and createProgram.
 */
package com.drarorel.android.live.filter.hard;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * 磨皮：用给定的片元着色器（R.raw.skinblurgl）对相机纹理做一次绘制，着色器按 xStep/yStep 取邻近像素
 */
public class SkinBlurHardVideoFilter extends BaseHardVideoFilter {
    /**
     * Passes positions through unchanged and forwards texture coordinates. The fragment shader
     * must declare the varying vTextureCoord and the sampler uCamTexture that draw() binds.
     */
    static final String VERTEX = ""
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main(){\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = aTextureCoord;\n"
            + "}";

    private final String fragmentShader;
    protected int program;

    public SkinBlurHardVideoFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    @Override
    public void onInit(int width, int height) {
        super.onInit(width, height);
        program = createProgram(VERTEX, fragmentShader);
    }

    @Override
    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textureBuffer) {
        draw(program, cameraTexture, targetFrameBuffer, shapeBuffer, textureBuffer);
        // glUniform applies to the program currently in use, so these uniforms must be set after
        // draw() has called glUseProgram. One step is one texel: for a 720-wide frame, xStep is
        // 1/720, about 0.00139.
        int xStep = GLES20.glGetUniformLocation(program, "xStep");
        int yStep = GLES20.glGetUniformLocation(program, "yStep");
        GLES20.glUniform1f(xStep, 1f / SIZE_WIDTH);
        GLES20.glUniform1f(yStep, 1f / SIZE_HEIGHT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Rebinding frame buffer 0 leaves the default target active for whatever draws next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void onDestroy() {
        GLES20.glDeleteProgram(program);
    }

    /** Binds the program, the target frame buffer, the vertex and texture coordinates and the texture. */
    static void draw(int program, int texture, int frameBuffer, FloatBuffer shape, FloatBuffer coords) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glUseProgram(program);
        int pos = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(pos);
        // Two floats per vertex with an 8-byte stride, so shape and coords each hold four x,y
        // pairs for the strip.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 8, shape);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, coords);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Texture unit 0 was just made active, so the sampler uCamTexture is pointed at unit 0.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uCamTexture"), 0);
    }

    static int createProgram(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertex));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
