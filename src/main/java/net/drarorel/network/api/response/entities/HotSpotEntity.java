/*
 * Holds a code, a name and an int Count, which defaults to 0 when unset.
 */
package net.drarorel.network.api.response.entities;

public class HotSpotEntity {

    public String Code;
    public int Count;
    public String Name;

}
