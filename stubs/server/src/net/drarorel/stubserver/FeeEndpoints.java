package net.drarorel.stubserver;

/** The endpoints of the app's fee area. */
public class FeeEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
