package net.drarorel.stubserver;

/** The endpoints of the app's start area. */
public class StartEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
