package net.drarorel.stubserver;

/** The endpoints of the app's live area. */
public class LiveEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
