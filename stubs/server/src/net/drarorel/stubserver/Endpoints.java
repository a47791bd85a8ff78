/*
 * Implementations add their routes to the given Router.
 */
package net.drarorel.stubserver;

/** One area's routes on the stand-in server. */
public interface Endpoints {
    void register(Router r);
}
