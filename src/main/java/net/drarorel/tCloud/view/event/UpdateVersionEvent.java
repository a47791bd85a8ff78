/*
 * Carries one action string, set at construction and read back through its getter, as an event.
 */
package net.drarorel.tCloud.view.event;

public class UpdateVersionEvent {

    private String action;

    public UpdateVersionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
