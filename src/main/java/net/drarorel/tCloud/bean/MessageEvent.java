/*
 * Immutable pair of a message string and an optional file. The one-argument constructor leaves the
 * file null, so receivers must check it.
 */
package net.drarorel.tCloud.bean;

import java.io.File;

/**
 * EventBus message between screens. "try_install" carries the downloaded APK file that the top
 * activity installs (ActivityController.tryInstall).
 */
public class MessageEvent {
    private String message;
    private File file;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, File file) {
        this.message = message;
        this.file = file;
    }

    public String getMessage() {
        return message;
    }

    public File getFile() {
        return file;
    }
}
