/*
 * Immutable event carrying one list position, which the receiver reads with getPosition.
 */
package net.drarorel.tCloud.feature.ui.email;

/**
 * Event holding the list position of a mail that was opened, so the mailbox marks it as read.
 */
public class RefreshItemEvent {
    private final int position;

    public RefreshItemEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
