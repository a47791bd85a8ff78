package net.drarorel.stubserver;

/** The endpoints of the app's home area. */
public class HomeEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
