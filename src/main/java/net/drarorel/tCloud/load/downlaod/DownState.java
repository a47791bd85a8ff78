/*
 * States a download can be in, from start to finish or error.
 */
package net.drarorel.tCloud.load.downlaod;

/**
 * 下载状态
 */
public enum DownState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
