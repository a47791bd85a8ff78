// Stand-in for XRecyclerView's ProgressStyle constants (library not served). The stand-in draws
// every style as the same plain text line.
package com.jcodecraeer.xrecyclerview;

public final class ProgressStyle {
    public static final int SysProgress = -1;
    public static final int BallSpinFadeLoader = 22;
    public static final int BallPulse = 0;
    public static final int LineSpinFadeLoader = 19;
    public static final int BallRotate = 7;

    private ProgressStyle() {
    }
}
