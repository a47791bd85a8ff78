/*
 * Pairs a ContactEntity with a checked flag that starts false.
 */
package net.drarorel.network.api.response.entities;

public class SelectableContactEntity {
    public ContactEntity contact;
    public boolean isChecked;
}
