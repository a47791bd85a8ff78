package net.drarorel.stubserver;

/** The endpoints of the app's manuscript area. */
public class ManuscriptEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
