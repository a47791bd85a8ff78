/*
 * Carries one action string, set at construction and read back through its getter.
 */
package net.drarorel.tCloud.view.event;

public class FeeEvent {

    private String action;

    public FeeEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
