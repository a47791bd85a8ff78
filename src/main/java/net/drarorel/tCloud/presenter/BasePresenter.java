/*
 * Minimal presenter contract with a single start() entry point.
 */
package net.drarorel.tCloud.presenter;

public interface BasePresenter {
    void start();
}
