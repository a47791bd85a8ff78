package net.drarorel.stubserver;

/** The endpoints of the app's scholar area. */
public class ScholarEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
